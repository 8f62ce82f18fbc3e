package com.pelvedex.xgjc.agreement

import com.android.base.application.AppInfo
import com.android.base.net.NetEnv
import com.pelvedex.xgjc.business.application.App

class UrlBuilder private constructor(private var url: String?) {

    fun addIntParam(key: String, value: Int): UrlBuilder {
        return addParam(key, value.toString())
    }

    /**
     * Null values are skipped and values are not URL-encoded. For example, "a" with os then
     * pkgId=3 gives "a?os=android&pkgId=3".
     */
    fun addParam(key: String, value: String?): UrlBuilder {
        if (value == null) return this
        url?.let { base ->
            if (!base.contains("$key=$value")) {
                url = if (base.contains("?")) "$base&$key=$value" else "$base?$key=$value"
            }
        }
        return this
    }

    fun addEnvParam(): UrlBuilder = addParam("env", NetEnv.getEnv())

    fun addOsParam(): UrlBuilder = addParam("os", "android")

    fun addPkgIdParam(): UrlBuilder = addIntParam("pkgId", AppInfo.strategy().pkgId())

    fun addUserIdParam(): UrlBuilder = addParam("userId", App.userId())

    fun build(): String? = url

    companion object {
        /**
         * Each obtain returns a new instance, so a builder held from an earlier call is not
         * changed.
         */
        @JvmStatic
        fun obtain(url: String?): UrlBuilder = UrlBuilder(url)
    }
}
