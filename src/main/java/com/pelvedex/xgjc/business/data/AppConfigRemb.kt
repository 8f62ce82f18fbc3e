/*
 * Holds device and location settings (coordinates, device, channel and network identifiers, plus
 * check and lock flags) as one object that Pref stores and restores. Callers get an instance
 * through load, change it with the chainable setters, and call remember to persist it. Each setter
 * returns this same object, so calls can be chained. The setters only assign fields, so nothing is
 * stored until remember runs.
 */
package com.pelvedex.xgjc.business.data

import com.android.base.helper.Pref

class AppConfigRemb : Pref.Rememberable {
    /**
     * The key is the class's fully qualified name, so it changes if the class is renamed or moved
     * to another package.
     */
    override fun getKey(): String = javaClass.name

    var isTfCheck = false; private set;
    var isLocked = false; private set;
    var lat = 0.0; private set;
    var lon = 0.0; private set;

    /**
     * Joins the two coordinates with a comma. For example, 31.2 and 121.5 give "31.2,121.5", and
     * with nothing set the result is "0.0,0.0".
     */
    val latLon: String
        get() = "$lat,$lon"

    var deviceId = ""; private set;
    var channel = ""; private set;
    var oldChannel = ""; private set;
    var androidId = ""; private set;
    /**
     * Only code inside this class can assign blackBox, and none of the setters below does.
     */
    var blackBox = ""; private set;
    var mac = ""; private set;
    var ssid = ""; private set;

    fun setLat(lat: Double): AppConfigRemb {
        this.lat = lat
        return this
    }

    fun setLon(lon: Double): AppConfigRemb {
        this.lon = lon
        return this
    }

    fun setDeviceId(deviceId: String): AppConfigRemb {
        this.deviceId = deviceId
        return this
    }

    fun setChannel(channel: String): AppConfigRemb {
        this.channel = channel
        return this
    }

    fun setOldChannel(oldChannel: String): AppConfigRemb {
        this.oldChannel = oldChannel
        return this
    }

    fun setAndroidId(androidId: String): AppConfigRemb {
        this.androidId = androidId
        return this
    }

    fun setMac(mac: String): AppConfigRemb {
        this.mac = mac
        return this
    }

    fun setTfCheck(tfCheck: Boolean): AppConfigRemb {
        isTfCheck = tfCheck
        return this
    }

    fun setLocked(locked: Boolean): AppConfigRemb {
        this.isLocked = locked
        return this
    }

    fun setSsid(wifi: String): AppConfigRemb {
        this.ssid = wifi
        return this
    }

    /**
     * The text covers the coordinates, deviceId, channel, androidId and blackBox. The flags,
     * oldChannel, mac and ssid are left out.
     */
    override fun toString(): String {
        return "AppConfigRemb{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", deviceId='" + deviceId + '\''.toString() +
                ", channel='" + channel + '\''.toString() +
                ", androidId='" + androidId + '\''.toString() +
                ", blackBox='" + blackBox + '\''.toString() +
                '}'.toString()
    }

    /**
     * Hands this object to Pref.remember and returns whatever that call returns.
     */
    override fun remember(): Pref.Rememberable {
        return Pref.remember(this)
    }

    companion object {

        @JvmStatic
        fun load(): AppConfigRemb {
            return Pref.getObject(AppConfigRemb::class.java)
                ?: AppConfigRemb()
        }
    }
}
