/* Stand-in for the xckj analytics SDK (not served): logs the events and pages it is given. */
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatAgent", "event " + eventId + " " + label);
    }

    public static void onPageStart(String pageName) {
        Log.d("StatAgent", "page start " + pageName);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end");
    }
}
