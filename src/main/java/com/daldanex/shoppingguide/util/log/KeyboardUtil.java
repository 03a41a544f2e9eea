/*
 * Asks the input method manager to hide the soft keyboard for the window the given view belongs
 * to.
 */
package com.daldanex.shoppingguide.util.log;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtil {
    public static void hideKeyboard(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // flags go straight to hideSoftInputFromWindow. The token comes from the view's window.
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
