/*
 * Stores the search history as a JSON string array and the last clipboard keyword as plain text in
 * one private preferences file; each static method reads or writes its value whole.
 */
package com.daldanex.shoppingguide.cache.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldanex.shoppingguide.app.ShoppingGuideApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history (newest first, each keyword once) and the last clipboard keyword prompted.
 */
public class SearchKeywordStore {
    private static final String KEY_HISTORY = "history";
    private static final String KEY_CLIPBOARD = "last_clipboard";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public static List<String> getHistory() {
        // A missing key parses the "[]" default, so an unused or cleared history reads as an empty
        // list.
        List<String> history = GSON.fromJson(prefs().getString(KEY_HISTORY, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return history;
    }

    /**
     * Puts the keyword first and keeps the older entries in order after it, skipping an equal one;
     * adding "a" to the history [b, a, c] stores [a, b, c].
     */
    public static void addHistory(String keyword) {
        List<String> history = new ArrayList<>();
        history.add(keyword);
        for (String old : getHistory()) {
            if (!old.equals(keyword)) {
                history.add(old);
            }
        }
        prefs().edit().putString(KEY_HISTORY, GSON.toJson(history)).apply();
    }

    public static void clearHistory() {
        // Removing the key rather than storing an empty array lets getHistory fall back to its
        // default.
        prefs().edit().remove(KEY_HISTORY).apply();
    }

    public static String getLastClipboardKeyword() {
        return prefs().getString(KEY_CLIPBOARD, "");
    }

    public static void saveLastClipboardKeyword(String keyword) {
        // Overwrites only the clipboard value; the history is left untouched.
        prefs().edit().putString(KEY_CLIPBOARD, keyword).apply();
    }
}
