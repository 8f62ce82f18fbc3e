package com.android.base.crypto.util

object Hex {
    fun encodeHex(data: ByteArray, toLowerCase: Boolean): CharArray {
        val digits = if (toLowerCase) "0123456789abcdef" else "0123456789ABCDEF"
        val out = CharArray(data.size * 2)
        data.forEachIndexed { i, b ->
            out[2 * i] = digits[(b.toInt() shr 4) and 0xF]
            out[2 * i + 1] = digits[b.toInt() and 0xF]
        }
        return out
    }
}
