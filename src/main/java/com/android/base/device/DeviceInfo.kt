package com.android.base.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/** The device ids the app reports; "" where one can't be read. */
@SuppressLint("HardwareIds", "MissingPermission")
object DeviceInfo {
    private var allowed = false
    var mac = ""
    var imei = ""
    var androidId = ""

    /** allowed: whether the hardware ids (imei) may be read. */
    fun init(context: Context, allowed: Boolean) {
        this.allowed = allowed
    }

    fun load(context: Context) {
        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        mac = read { wifi(context).connectionInfo?.macAddress }
        imei = if (allowed && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
            read { (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId } else ""
    }

    fun getWifiName(context: Context): String = read { wifi(context).connectionInfo?.ssid?.trim('"') }

    private fun wifi(context: Context) = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun read(get: () -> String?): String = try {
        get() ?: ""
    } catch (e: Exception) {
        ""
    }
}
