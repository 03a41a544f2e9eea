/*
 * Passes a page name to the Baidu Mobile Stats SDK as a page start. This class makes no matching
 * end call.
 */
package com.daldanex.shoppingguide.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * Hands a page view to the analytics SDK.
 */
public class PageTrackUtil {
    public static void trackPage(Context context, String pageName) {
        StatService.onPageStart(context, pageName);
    }
}
