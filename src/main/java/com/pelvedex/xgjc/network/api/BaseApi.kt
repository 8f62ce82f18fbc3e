package com.pelvedex.xgjc.network.api

import com.android.base.net.NetClient
import com.android.base.net.NetEnv

/**
 * Base API class for network definitions
 */
open class BaseApi {

    companion object {
        @JvmStatic
        protected fun getApiUrl(path: String): String {
            return NetEnv.baseUrl() + path
        }

        @JvmStatic
        protected fun getTestApiUrl(path: String): String {
            return NetEnv.testBaseUrl() + path
        }
    }

    /**
     * Get API service
     * @param tClass API service class
     * @return Corresponding service instance
     */
    fun <T> getService(tClass: Class<T>): T {
        // Services come from NetClient's shared instance.
        return NetClient.instance().getApiService(tClass)
    }
}
