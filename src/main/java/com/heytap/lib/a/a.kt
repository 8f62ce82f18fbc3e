package com.heytap.lib.a

import android.os.Build
import android.util.Base64

object a {
    @JvmStatic
    fun a(
        ca: String?,
        clientId: String?,
        imei: String?,
        bussiness: String?
    ): String {
        val model = Build.MODEL
        val brand = Build.BRAND
        // Fields are joined by the char with code 1, in this order: "1", imei, ca, model, brand,
        // clientId, bussiness. A null argument is written as "null".
        val sb = "1" + 1.toChar() + imei + 1.toChar() + ca + 1.toChar() + model + 1.toChar() + brand + 1.toChar() + clientId + 1.toChar() + bussiness
        val tvm = sb.toByteArray()
        // NO_WRAP keeps the Base64 output on one line with no trailing newline.
        return String(Base64.encode(tvm, Base64.NO_WRAP))
    }
}
