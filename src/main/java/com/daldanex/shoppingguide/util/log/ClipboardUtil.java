/*
 * Reads the system clipboard through the application context. It returns null when there is no
 * service, no primary clip, no items, or no text on the first item.
 */
package com.daldanex.shoppingguide.util.log;

import android.content.ClipboardManager;
import android.content.Context;

import com.daldanex.shoppingguide.app.ShoppingGuideApplication;

/**
 * Reads the text on the clipboard.
 */
public class ClipboardUtil {
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) ShoppingGuideApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        // Only item 0 is read, so a clip with several items yields the first one's text.
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        return text == null ? null : text.toString();
    }
}
