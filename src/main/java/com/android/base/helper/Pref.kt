package com.android.base.helper

import android.content.Context
import android.content.SharedPreferences
import com.android.base.application.BaseApp

/** The app's preferences, and objects remembered in them as JSON under their key. */
object Pref {
    private val sp: SharedPreferences get() = BaseApp.instance().getSharedPreferences("pref", Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, def: String = ""): String = sp.getString(key, def) ?: def

    @JvmOverloads
    fun getInt(key: String, def: Int = 0): Int = sp.getInt(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    @JvmStatic
    fun edit(): SharedPreferences.Editor = sp.edit()

    /** The object remembered under the class name, or null. */
    fun <T> getObject(clazz: Class<T>): T? = sp.getString(clazz.name, null)?.let { Json.gson().fromJson(it, clazz) }

    fun remember(r: Rememberable): Rememberable {
        edit().putString(r.getKey(), Json.gson().toJson(r)).apply()
        return r
    }

    fun forget(r: Rememberable) {
        edit().remove(r.getKey()).apply()
    }

    /** An object kept in Pref; its key is its class name, which getObject reads. */
    interface Rememberable {
        fun getKey(): String

        fun remember(): Rememberable = Pref.remember(this)
    }
}
