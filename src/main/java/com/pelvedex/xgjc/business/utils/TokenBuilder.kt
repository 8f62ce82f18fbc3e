/*
 * Builds a user token from the user id, the current time in milliseconds and the device id, joined
 * as id_millis_deviceId. The token is encrypted by RsaUtils with an embedded key and then Base64
 * encoded.
 */
package com.pelvedex.xgjc.business.utils

import android.util.Base64
import com.android.base.application.AppInfo
import com.android.base.crypto.rsa.RsaUtils
import com.pelvedex.xgjc.business.application.App

object TokenBuilder {

    /**
     * 用户 id、时间戳与设备标识拼接后经 RSA 公钥加密，再做 URL 安全的 Base64 编码
     */
    fun encryptUserToken(): String {
        val token = "${App.user().userId}_${System.currentTimeMillis()}_${AppInfo.getInstance().getDeviceId()}"
        return try {
            // URL_SAFE swaps + and / for - and _, and NO_WRAP leaves out line breaks, so the
            // result is a single line that can go in a URL.
            Base64.encodeToString(RsaUtils.encrypt(token.toByteArray(Charsets.UTF_8), "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMQAooIXEH1Ot3XjE6CHRrsr0xUg068Bpu1kg3YhaHmrPXa4y+TR8c9he72KZeccDwxhb2nsm+HF5rnXv0omPkkCAwEAAQ=="), Base64.NO_WRAP or Base64.URL_SAFE)
        } catch (e: Exception) {
            // Any failure returns the four-character string null instead of throwing.
            e.printStackTrace()
            "null"
        }
    }
}
