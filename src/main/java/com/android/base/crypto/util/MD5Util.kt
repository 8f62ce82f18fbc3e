package com.android.base.crypto.util

import java.security.MessageDigest

object MD5Util {
    fun md5(text: String): ByteArray = MessageDigest.getInstance("MD5").digest(text.toByteArray())
}
