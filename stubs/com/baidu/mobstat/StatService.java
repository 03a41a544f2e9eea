/* Stand-in for the Baidu analytics SDK (not served): logs the page events it is given. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void onPageStart(Context context, String pageName) {
        Log.d("StatService", "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d("StatService", "page end " + pageName);
    }
}
