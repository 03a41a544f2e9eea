/*
 * Groups the app's dialog builders as nested types. ConfirmDialogBuilder adds only a constructor
 * to AlertDialog.Builder.
 */
package com.daldanex.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialogs.
 */
public class Dialogs {
    /** A message with a confirm and a cancel button. */
    public static class ConfirmDialogBuilder extends AlertDialog.Builder {
        public ConfirmDialogBuilder(Context context) {
            super(context);
        }
    }
}
