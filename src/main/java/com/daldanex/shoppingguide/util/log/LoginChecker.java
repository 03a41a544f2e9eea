/*
 * Saves and reads one token string in the private user_session preferences. A non-empty token
 * counts as logged in. isLoggedIn opens the file through the caller's context, and the other
 * methods use the application context, so all of them reach the same file.
 */
package com.daldanex.shoppingguide.util.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldanex.shoppingguide.app.ShoppingGuideApplication;

/**
 * The session that login keeps: the server's token in SharedPreferences.
 */
public class LoginChecker {
    private static final String PREFS = "user_session";
    private static final String KEY_TOKEN = "token";

    public static boolean isLoggedIn(Context context) {
        // A missing token defaults to the empty string, so both a never-saved token and an empty
        // saved token read as logged out.
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, "").isEmpty();
    }

    public static String getToken() {
        return session().getString(KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        // apply updates the in-memory copy at once, so a getToken right after it sees the new
        // token.
        session().edit().putString(KEY_TOKEN, token).apply();
    }

    private static SharedPreferences session() {
        return ShoppingGuideApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
