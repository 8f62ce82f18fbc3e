package com.pelvedex.xgjc.agreement

import com.android.base.crypto.util.Hex
import com.android.base.crypto.util.MD5Util

object SignatureHelper {
    private const val SIGN_SALT = "YOUR_SIGN_SALT"

    /**
     * Hashed text is salt, "_", extra, "_", value, in that order. A null argument becomes "null".
     */
    fun buildSign(value: String?, extra: String?): String =
        String(Hex.encodeHex(MD5Util.md5(SIGN_SALT + "_" + extra + "_" + value), false))
}
