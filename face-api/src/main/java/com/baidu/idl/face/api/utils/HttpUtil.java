/*
 * Shared instance whose post starts a new thread for each call. That thread serialises the params
 * to JSON, POSTs them, reads the body and sorts it into a String or a FaceException. The outcome
 * is then handed to a main-looper Handler, so the listener always runs on the main thread,
 * whichever thread called post.
 */
package com.baidu.idl.face.api.utils;

import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.api.OnResultListener;
import com.baidu.idl.face.api.exception.FaceException;
import com.baidu.idl.face.api.manager.FaceConst;
import com.baidu.idl.face.api.model.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts request params as a JSON body off the main thread and answers on the main thread.
 */
public class HttpUtil {

    /**
     * The same 10-second limit applies separately to connecting and to reading.
     */
    private static final int TIMEOUT_MS = 10000;
    private static final HttpUtil INSTANCE = new HttpUtil();

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The response text goes to onResult; a response whose error_code is not 0 goes to onError
     * with that code and error_msg; a failed connection goes to onError as a network error.
     */
    public void post(final String url, final RequestParams params, final OnResultListener<String> listener) {
        // The Handler is bound to the main looper, so post may be called from a thread that has no
        // looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object outcome;
                try {
                    String result = request(url, new JSONObject(params.getStringParams()).toString());
                    // Bodies from HTTP error statuses are checked for error_code too.
                    FaceException serverError = getServerError(result);
                    outcome = serverError != null ? serverError : result;
                } catch (IOException e) {
                    // Any IOException, including a timeout or a refused connection, becomes the
                    // fixed network error code and message.
                    outcome = new FaceException(FaceConst.ILLEGAL_NETWORK_ERROR, FaceConst.MESSAGE_NETWORK_ERROR);
                }
                // A final copy is needed because the inner Runnable captures it.
                final Object answer = outcome;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer instanceof FaceException) {
                            listener.onError((FaceException) answer);
                        } else {
                            listener.onResult((String) answer);
                        }
                    }
                });
            }
        }).start();
    }

    private static String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // A status below 400 is read from the input stream and anything else from the error
            // stream, so a 404 body that holds error_code still reaches getServerError.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // The error stream can be null when there is no body, and the result is then an empty
            // string.
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            return text.toString("UTF-8");
        } finally {
            // The connection is disconnected in finally, even when writing the body fails.
            connection.disconnect();
        }
    }

    private static FaceException getServerError(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // A missing error_code counts as 0, meaning success. For example,
            // {"error_code":7,"error_msg":"x"} gives FaceException(7, "x"), while an empty or
            // non-JSON body returns null and goes to onResult as it is.
            int errorCode = json.optInt("error_code", 0);
            if (errorCode != 0) {
                return new FaceException(errorCode, json.optString("error_msg"));
            }
        } catch (JSONException e) {
            // Not JSON: handed on as it is.
        }
        return null;
    }
}
