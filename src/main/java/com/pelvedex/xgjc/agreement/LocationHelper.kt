package com.pelvedex.xgjc.agreement

import com.android.base.application.BaseApp
import com.android.base.helper.Logger
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.pelvedex.xgjc.business.application.App

object LocationHelper {

    private var locationClient: LocationClient? = null
    var latitude: Double = 0.0
        private set
    var longitude: Double = 0.0
        private set
    var address: Address? = null
        private set

    /**
     * One receiver is shared by every client created in start.
     */
    private val receiver = LocationReceiver()
    /**
     * Listeners stay until their filter returns true.
     */
    private val listeners: MutableList<LocationFilter> = ArrayList()

    private fun configureClient() {
        val option = LocationClientOption().apply {
            setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
            setIsNeedAddress(true)
            setCoorType("bd09ll")
            // A scan span of 0 asks for a single fix. The receiver also stops the client after a
            // success.
            setScanSpan(0)
            setOpenGps(true)
            setLocationNotify(true)
            setIgnoreKillProcess(false)
            SetIgnoreCacheException(true)
            // Five minutes in milliseconds, 300000.
            setWifiCacheTimeOut(5 * 60 * 1000)
            setEnableSimulateGps(false)
        }
        locationClient?.setLocOption(option)
    }

    /**
     * result is true when locType is 62 or both coordinates are 0.0. Return true to drop the
     * listener.
     */
    fun interface LocationFilter {
        fun shouldRemove(latitude: Double, longitude: Double, result: Boolean): Boolean
    }

    @JvmStatic
    fun start(): LocationHelper {
        try {
            locationClient = LocationClient(BaseApp.instance()).also {
                it.registerLocationListener(receiver)
            }
            configureClient()
            locationClient?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    @JvmStatic
    fun clearListeners() {
        try {
            listeners.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stop() {
        locationClient?.let { client ->
            client.stop()
            locationClient = null
        }
    }

    fun setLocatingFailed(failed: Boolean) = Unit

    @JvmStatic
    fun addListener(listener: LocationFilter?) {
        // Null and duplicate listeners are ignored.
        listener?.takeIf { it !in listeners }?.let { listeners.add(it) }
    }

    class LocationReceiver : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            val lat = bdLocation.latitude
            val lng = bdLocation.longitude
            val locType = bdLocation.locType
            when {
                // A Double.MIN_VALUE latitude is treated as failure. The previous coordinates
                // remain and are saved again below.
                lat == Double.MIN_VALUE -> {
                    setLocatingFailed(true)
                    Logger.error("定位失败, 错误码:", locType)
                }
                else -> {
                    latitude = lat
                    longitude = lng
                    address = bdLocation.address
                    setLocatingFailed(false)
                    stop()
                    Logger.log(
                        "##== lbs baidu ", latitude, longitude, locType, address?.adcode,
                        address?.province, address?.city, address?.district, address?.street,
                        "listeners: ", listeners
                    )
                }
            }
            if (latitude != 0.0 || longitude != 0.0) {
                val remb = App.configRemb()
                remb.setLat(latitude)
                remb.setLon(longitude)
                remb.remember()
            }
            // Iterates backwards so removing an entry does not shift the ones still to visit.
            var i = listeners.size - 1
            while (i >= 0) {
                val filter = listeners[i]
                if (filter.shouldRemove(latitude, longitude, locType == 62 || (latitude == 0.0 && longitude == 0.0))) {
                    listeners.remove(filter)
                }
                i--
            }
        }
    }
}
