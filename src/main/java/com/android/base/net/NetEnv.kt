package com.android.base.net

import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.rnxun.wyjc.R

/**
 * The backend: one server for every request, R.string.server_url unless the system property
 * server.url names another. The environment name (production, staging, ...) is kept in Pref "apiEnv".
 */
object NetEnv {
    const val PROPERTY = "server.url"

    /** The server URL, ending with "/". */
    fun baseUrl(): String {
        val url = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: home()
        return if (url.endsWith("/")) url else "$url/"
    }

    fun testBaseUrl(): String = baseUrl()

    /** The app's own host: clients built once keep it, and each request is sent on to the server set at that time. */
    fun api(): String = home()

    fun getSensorsUrl(): String = baseUrl() + "sa"

    fun getEnv(): String = Pref.getString("apiEnv", "production")

    /** The app's own backend address, which absolute URLs in the code name. */
    internal fun home(): String = BaseApp.instance().getString(R.string.server_url)
}
