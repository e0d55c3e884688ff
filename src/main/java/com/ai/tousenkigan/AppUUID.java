/*
 * Returns an id for this install: on the first call it makes a random UUID string and stores it in
 * the private "app_uuid" preferences, and later calls read that stored value back.
 */
package com.ai.tousenkigan;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per install and kept in preferences.
 */
public class AppUUID {
    private static final String KEY = "app_uuid";

    /**
     * Synchronized on the class, so two concurrent first calls cannot each make and store a
     * different id.
     */
    public static synchronized String get(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_uuid", Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
