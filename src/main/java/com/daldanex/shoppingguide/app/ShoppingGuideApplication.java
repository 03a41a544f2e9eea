/*
 * Stores the application context in a static field at process start, so static stores and helpers
 * can reach resources and preferences without a context of their own.
 */
package com.daldanex.shoppingguide.app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the app's static stores and utilities.
 */
public class ShoppingGuideApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
