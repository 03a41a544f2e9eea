/*
 * Builds a GET URL from the base URL, a path and URL-encoded query parameters, runs it on a cached
 * thread pool, and parses the body with Gson into an ApiResponse around the caller's data type.
 * The result always comes back on the main looper, either to onSuccess with the parsed envelope or
 * to onFailure with a message, so callbacks can touch views directly. A call fails when nothing
 * was parsed, when the envelope's status is not 0, or when any exception is thrown along the way.
 */
package com.daldanex.shoppingguide.network;

import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.app.ShoppingGuideApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the app's server off the main thread and posts the parsed envelope back to it. The base
 * URL is the string resource api_base_url.
 */
public class ApiClient {
    public interface Callback<T> {
        void onSuccess(ApiResponse<T> response);

        void onFailure(String message);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static <T> void get(final String path, final Map<String, String> params, Type dataType, final Callback<T> callback) {
        // Combines ApiResponse with the data type at runtime; for a List<NormGoodsBean> data type,
        // Gson parses the envelope with a typed list in data.
        final Type responseType = TypeToken.getParameterized(ApiResponse.class, dataType).getType();
        // Read on the calling thread before the task is queued, so the worker doesn't touch the
        // context.
        final String baseUrl = ShoppingGuideApplication.getContext().getString(R.string.api_base_url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse<T> response = null;
                String error = null;
                try {
                    // Every parameter ends with '&' and only values are encoded: path "goods" with
                    // q=a gives base + "goods?q=a&", and no parameters gives "goods?".
                    StringBuilder url = new StringBuilder(baseUrl).append(path).append('?');
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        url.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    // Codes of 400 and above read the error stream, so an error body in the
                    // envelope format still gets parsed and its status reported.
                    try (Reader reader = new InputStreamReader(connection.getResponseCode() < 400
                            ? connection.getInputStream() : connection.getErrorStream(), "UTF-8")) {
                        response = GSON.fromJson(reader, responseType);
                    }
                    if (response == null || response.getStatus() != 0) {
                        // With nothing parsed the message carries the HTTP code; otherwise it
                        // carries the envelope's own nonzero status, e.g. "status 3".
                        error = "status " + (response == null ? connection.getResponseCode() : response.getStatus());
                    }
                } catch (Exception e) {
                    // Network, encoding and parse errors all end here, and the exception's text
                    // becomes the failure message.
                    error = e.toString();
                }
                final ApiResponse<T> result = response;
                final String message = error;
                // Posted on success and failure alike, so exactly one callback runs per call,
                // always on the main thread.
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(message);
                        }
                    }
                });
            }
        });
    }
}
