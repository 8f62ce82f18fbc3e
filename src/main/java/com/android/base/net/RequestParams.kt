package com.android.base.net

/** Request fields or query parameters; null values are left out. */
class RequestParams private constructor() {
    private val map = LinkedHashMap<String, Any>()

    fun put(key: String, value: Any?): RequestParams {
        if (value != null) map[key] = value
        return this
    }

    fun params(): Map<String, Any> = map

    companion object {
        @JvmStatic
        fun instance() = RequestParams()
    }
}
