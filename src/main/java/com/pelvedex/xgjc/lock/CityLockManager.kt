package com.pelvedex.xgjc.lock

import com.android.base.helper.Logger
import com.android.base.helper.PackageHelper
import com.android.base.util.StringUtil2
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmCity
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.Preferences
import com.pelvedex.xgjc.network.api.AppApi

object CityLockManager {

    /**
     * Starts locked, so any failure before a server answer leaves the lock on.
     */
    var locked = true
        internal set
    var cityLimited = false
        private set
    var cityName = ""
        private set
    private var limitCity = false
    /**
     * Set only once a city has been received. After that, checkLockStatus replays the cached
     * values without any network call.
     */
    private var loaded = false

    fun checkLockStatus(callback: (Boolean, String, Boolean, Boolean) -> Unit) {
        if (loaded) {
            callback(locked, cityName, cityLimited, limitCity)
            return
        }
        try {
            // On first open an empty list is sent. Otherwise package names are joined by commas,
            // e.g. [a, b] gives "a,b".
            val pkgs = if (!Preferences.isFirstOpen())
                PackageHelper.installedPackages().let { list ->
                    val sb = StringBuilder()
                    for (pkg in list) sb.append(pkg).append(",")
                    // An empty package list makes deleteCharAt(-1) throw, which ends in the catch
                    // below and reports locked.
                    sb.deleteCharAt(sb.length - 1).toString()
                }
            else ""
            AppApi.checkPackages(pkgs).subscribe(LockStatusCallback(callback))
        } catch (e: Exception) {
            // Stores the current lock state but reports locked=true.
            val remb = App.configRemb()
            remb.setLocked(locked)
            remb.remember()
            notifyLockResult(callback, true)
        }
    }

    /**
     * The callback receives locked, city name, isOcpc and whether the city is limited. Without a
     * city, loaded stays false, so the next check retries.
     */
    fun notifyLockResult(
        callback: (Boolean, String, Boolean, Boolean) -> Unit,
        locked: Boolean
    ) = fetchCity { city ->
        if (city != null) {
            val limited = isLimitCity(city.city)
            cityLimited = city.ocpc
            cityName = city.city ?: ""
            setCityCode(city.province ?: "")
            limitCity = limited
            loaded = true
            callback(locked, cityName, city.ocpc, limited)
        } else {
            callback(locked, "", false, true)
        }
    }

    fun fetchCity(callback: (VmCity?) -> Unit) {
        try {
            AppApi.checkCity().subscribe(CityCallback(callback))
        } catch (e: Exception) {
            callback(null)
        }
    }

    private fun setCityCode(code: String) = Unit

    /**
     * A null or empty city counts as limited. Matching is by substring in either direction: city
     * "ab" and item "xaby" match. The first match returns true.
     */
    fun isLimitCity(city: String?): Boolean {
        Logger.log("isLimitCity $city")
        if (StringUtil2.isEmpty(city)) return true
        if (city != null) {
            VmConf.getShared().let { conf ->
                Logger.log("isLimitCity $city  ${conf.lockCity}")
                for (i in 0 until conf.lockCity.size) {
                    val item = conf.lockCity[i]
                    // The shorter name is looked up in the longer one
                    val limited = if (item.length >= city.length) item.contains(city) else city.contains(item)
                    Logger.log("isLimitCity $city $item  $limited")
                    if (limited) return true
                }
            }
        }
        return false
    }
}
