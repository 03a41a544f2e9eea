/*
 * Shows a clear icon at the end of the field whenever it holds text. A touch released over the
 * icon's width at the right edge clears the text.
 */
package com.daldanex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text with a clear icon at its end while it holds text; tapping the icon clears the text.
 */
public class CleanableEditText extends AppCompatEditText {
    private final Drawable clearIcon;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The bounds are half the icon's intrinsic size; setCompoundDrawables draws with the
        // bounds set here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() / 2, clearIcon.getIntrinsicHeight() / 2);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onTextChanged can run from the superclass constructor before clearIcon is assigned,
        // hence the null check.
        if (clearIcon != null) {
            setCompoundDrawables(null, null, text.length() > 0 ? clearIcon : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
