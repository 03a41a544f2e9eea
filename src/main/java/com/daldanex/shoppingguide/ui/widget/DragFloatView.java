/*
 * Moves itself under the finger. A down is only remembered and left to the children. A move
 * farther than the touch slop from the down point is intercepted, after which onTouchEvent shifts
 * the view by each move's raw delta.
 */
package com.daldanex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame the finger drags around; a touch that does not move past the slop reaches its
 * children, so their clicks still work.
 */
public class DragFloatView extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because moving the view would shift its local
            // coordinates.
            downX = lastX = event.getRawX();
            downY = lastY = event.getRawY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Adding the delta since the last point and then updating that point keeps the view
            // under the finger.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }
}
