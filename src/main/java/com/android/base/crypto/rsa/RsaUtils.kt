package com.android.base.crypto.rsa

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaUtils {
    /** RSA/PKCS#1 v1.5 with a Base64 X.509 public key; throws on a bad key or too long data. */
    fun encrypt(data: ByteArray, publicKeyBase64: String): ByteArray {
        val spec = X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec))
        return cipher.doFinal(data)
    }
}
