package com.android.base.net

/** The server's envelope: code 0 is success, result the payload. */
open class BaseResponse<T> {
    var code: Int = 0
    var message: String? = null
    val result: T? = null

    fun isSuccess(): Boolean = code == 0
}
