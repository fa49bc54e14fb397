/*
 * Turns a request class's arguments into a JSON body, runs the call through MyOkHttp and decodes
 * the server's envelope of code, msg and data. enqueue is the asynchronous path used by the
 * ResultPostExecute subclasses, and execute is the blocking path that returns raw text. params and
 * toBody build the body, and all of them share one Gson.
 */
package com.belvinex.jiaoyou.net.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import app.constant.ApiUrls;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a request class's JSON body to a path of ApiUrls through MyOkHttp and hands the answer
 * to its ResultPostExecute on the main thread: data of a code 200 envelope to onPostExecute,
 * any other envelope to onErrorResult, a failed call (or an unreadable answer) to requestFailure.
 */
public class RequestExecutor {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final int CODE_OK = 200;

    /**
     * Gson instances are thread-safe, so this one serves both the network threads that decode
     * answers and the callers that build bodies.
     */
    public static final Gson gson = new Gson();
    /**
     * OkHttp runs its callbacks on its own threads, so every result is posted through this handler
     * to reach the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Enqueues the call and returns it, so that the caller may cancel it.
     */
    public static <T> Call enqueue(String path, Object body, Type resultType, ResultPostExecute<T> result) {
        Call call = MyOkHttp.request(ApiUrls.url(path), toBody(body));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> result.requestFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    JsonObject envelope = JsonParser.parseString(responseBody.string()).getAsJsonObject();
                    // Only the envelope's code decides the outcome; the HTTP status is never read.
                    // A body that is not a JSON object, or that lacks code, throws and ends in
                    // requestFailure.
                    int code = envelope.get("code").getAsInt();
                    if (code == CODE_OK) {
                        JsonElement data = envelope.get("data");
                        // Missing or JSON-null data gives null, so a Boolean request can receive
                        // null. Example: {"code":200,"data":true} with Boolean.class posts true.
                        T value = data == null || data.isJsonNull() ? null : gson.fromJson(data, resultType);
                        mainHandler.post(() -> result.onPostExecute(value));
                    } else {
                        JsonElement msg = envelope.get("msg");
                        // Example: {"code":406,"msg":"x"} posts ErrorResult(406, "x"); when msg is
                        // absent, the message is null.
                        ErrorResult error = new ErrorResult(code, msg == null || msg.isJsonNull() ? null : msg.getAsString());
                        mainHandler.post(() -> result.onErrorResult(error));
                    }
                } catch (Exception e) {
                    // A Gson type mismatch or a null body is wrapped here, so requestFailure
                    // always receives an IOException.
                    IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    mainHandler.post(() -> result.requestFailure(call, failure));
                }
            }
        });
        return call;
    }

    /**
     * Runs the call on this thread and returns the raw envelope.
     */
    public static String execute(String path, Object body) throws IOException {
        try (Response response = MyOkHttp.request(ApiUrls.url(path), toBody(body)).execute()) {
            return response.body().string();
        }
    }

    /**
     * A JSON object of name/value pairs, for requests whose arguments are plain values.
     */
    public static JsonObject params(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        // Pairs are read two at a time. With an odd count the last name is ignored, so ("page", 1,
        // "size") gives {"page":1}. A name that is not a String throws ClassCastException.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], gson.toJsonTree(namesAndValues[i + 1]));
        }
        return object;
    }

    public static RequestBody toBody(Object body) {
        // A null body becomes {}, so requests without arguments still send a JSON object.
        return RequestBody.create(JSON, gson.toJson(body == null ? new JsonObject() : body));
    }
}
