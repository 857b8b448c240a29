/*
 * Wraps one private SharedPreferences file, named by NAME, behind a lazily created singleton.
 * Plain values go through the get and put methods, and objects are stored as Gson JSON strings
 * under their key.
 */
package com.drarovik.main.chaosw.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarovik.main.chaosw.base.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared preferences; objects are stored as JSON.
 */
public class SharedPrefUtil {
    private static final String NAME = "chaosw";
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SharedPrefUtil instance;
    private final Gson gson = new Gson();

    public static SharedPrefUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPrefUtil.class) {
                if (instance == null) instance = new SharedPrefUtil();
            }
        }
        return instance;
    }

    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        sp().edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * Writes the object as JSON; null removes the key.
     */
    public void write(String key, Object value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    public <T> T read(String key, Class<T> clz) {
        String json = sp().getString(key, null);
        // Returns null when the key is absent; text that is not valid JSON for clz makes Gson
        // throw.
        return json == null ? null : gson.fromJson(json, clz);
    }

    /**
     * The stored list, or an empty one.
     */
    public <T> List<T> readList(String key, Class<T> clz) {
        String json = sp().getString(key, null);
        // getParameterized builds List<clz>, so elements come back as clz and not as generic maps;
        // a stored "null" also gives null here, which becomes an empty list.
        List<T> list = json == null ? null : gson.fromJson(json, TypeToken.getParameterized(List.class, clz).getType());
        return list == null ? new ArrayList<>() : list;
    }
}
