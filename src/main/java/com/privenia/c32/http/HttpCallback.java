/*
 * OkHttp callback that turns the server's JSON envelope into outcomes on the main thread. Network
 * failures show a toast. A response is read on the OkHttp thread, then parsed on the main looper
 * and split by code: 0 passes the data entries to onSuccess, 700 routes to login with msg, and any
 * other code toasts msg.
 */
package com.privenia.c32.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privenia.c32.jsReader.utils.ToastUtils;
import com.privenia.c32.utils.RouteUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback implements Callback {

    public abstract void onSuccess(int code, String msg, String[] data);

    @Override
    public void onFailure(Call call, IOException e) {
        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show("网络错误：" + e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read here, off the main thread, because string() blocks on I/O and the body can be
        // consumed only once.
        String body = response.body().string();
        new Handler(Looper.getMainLooper()).post(() -> {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            int code = json.get("code").getAsInt();
            String msg = json.get("msg").getAsString();
            if (code == 0) {
                JsonArray array = json.getAsJsonArray("data");
                String[] data = new String[array.size()];
                for (int i = 0; i < data.length; i++) {
                    JsonElement element = array.get(i);
                    // Primitives become plain text and objects or arrays become JSON text, so
                    // ["ok", {"id":1}] gives "ok" and {"id":1} for callers to parse with Gson.
                    data[i] = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                }
                onSuccess(code, msg, data);
            } else if (code == 700) {
                RouteUtil.forwardLoginInvalid(msg);
            } else {
                ToastUtils.show(msg);
            }
        });
    }
}
