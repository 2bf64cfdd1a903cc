/*
 * Single shared OkHttp client that builds requests against the base URL given to init. get and
 * post return an HttpRequest that collects ordered parameters and sends them as multipart, as
 * form-encoded or, for a plain GET, not at all. execute adds the stored token as the Authorization
 * header and enqueues the call asynchronously.
 */
package com.privenia.c32.http;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private String mUrl;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any execute; paths are appended with no separator, so base + "common/config"
     * needs the base to end in a slash.
     */
    public void init(String url) {
        mUrl = url;
    }

    public HttpRequest get(String url, Object tag) {
        return new HttpRequest(url, false);
    }

    public HttpRequest post(String url, Object tag) {
        return new HttpRequest(url, true);
    }

    public final class HttpRequest {

        private final String mPath;
        private final boolean mPost;
        /**
         * Insertion order is kept in the body; a repeated key replaces the earlier value but keeps
         * its first position.
         */
        private final Map<String, String> mParams = new LinkedHashMap<>();
        private boolean mMultipart;

        HttpRequest(String path, boolean post) {
            mPath = path;
            mPost = post;
        }

        public HttpRequest params(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        public HttpRequest params(String key, int value) {
            return params(key, String.valueOf(value));
        }

        public HttpRequest isMultipart(boolean multipart) {
            mMultipart = multipart;
            return this;
        }

        public void execute(HttpCallback callback) {
            Request.Builder request = new Request.Builder().url(mUrl + mPath);
            // Multipart takes precedence over the method flag, so even a get request with
            // isMultipart(true) is sent as a POST.
            if (mMultipart) {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                mParams.forEach(body::addFormDataPart);
                request.post(body.build());
            } else if (mPost) {
                FormBody.Builder body = new FormBody.Builder();
                mParams.forEach(body::add);
                request.post(body.build());
            }

            // Read on every execute, so a token saved after login applies to the next request.
            String token = MMKV.defaultMMKV().decodeString("token");
            if (!TextUtils.isEmpty(token)) {
                request.header("Authorization", token);
            }
            mOkHttpClient.newCall(request.build()).enqueue(callback);
        }
    }
}
