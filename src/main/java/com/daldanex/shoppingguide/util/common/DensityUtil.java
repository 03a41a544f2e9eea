/*
 * Multiplies dp by the application's density and adds 0.5 before truncating, so 1.5 dp at density
 * 3 gives 5 px.
 */
package com.daldanex.shoppingguide.util.common;

import com.daldanex.shoppingguide.app.ShoppingGuideApplication;

/**
 * Converts dp to pixels with the screen density.
 */
public class DensityUtil {
    public static int dp2px(double dp) {
        return (int) (dp * ShoppingGuideApplication.getContext().getResources().getDisplayMetrics().density + 0.5);
    }
}
