/*
 * Stand-in for MMKV (com.tencent:mmkv), whose native library loads only on devices: the same
 * key-value calls on SharedPreferences; a bean is kept as its JSON.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class MMKV {

    private static SharedPreferences sPreferences;

    public static void initialize(Context context) {
        sPreferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    public void encode(String key, Object value) {
        // Stores every value as a string, with non-strings as Gson JSON, while real MMKV keeps
        // typed values.
        sPreferences.edit().putString(key, value instanceof String ? (String) value : new Gson().toJson(value)).apply();
    }

    public String decodeString(String key) {
        return sPreferences.getString(key, null);
    }
}
