/*
 * An abstract FrameLayout that also implements Checkable, leaving the checked-state methods to its
 * concrete subclasses.
 */
package com.daldanex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {
    public CheckableTabView(Context context) {
        super(context);
    }
}
