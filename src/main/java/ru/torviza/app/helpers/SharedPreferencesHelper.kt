/*
 * Wraps a SharedPreferences store with typed put and get calls. Each write uses apply(), which
 * commits asynchronously, and each read returns a fixed default (0, empty string or false) when
 * the key is missing.
 */
package ru.torviza.app.helpers

import android.content.SharedPreferences

class SharedPreferencesHelper(private val sharedPreferences: SharedPreferences) {
    fun putIntData(key: String?, data: Int) {
        sharedPreferences.edit().putInt(key, data).apply()
    }

    fun putStringData(key: String?, data: String?) {
        sharedPreferences.edit().putString(key, data).apply()
    }

    fun putBoolean(key: String?, data: Boolean?) {
        val editor = sharedPreferences.edit()
        // A null value throws NullPointerException here and nothing is stored.
        editor.putBoolean(key, data!!)
        editor.apply()
    }

    fun getIntData(key: String?): Int {
        return sharedPreferences.getInt(key, 0)
    }

    fun getStringData(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun getBooleanData(key: String?): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }
}
