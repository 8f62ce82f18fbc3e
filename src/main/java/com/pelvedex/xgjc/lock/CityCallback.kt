package com.pelvedex.xgjc.lock

import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.business.remote.model.VmCity
import com.pelvedex.xgjc.network.observer.BaseObserver

/**
 * Errors reach the callback as null, which notifyLockResult treats as having no city.
 */
class CityCallback internal constructor(
    private val callback: (VmCity?) -> Unit
) : BaseObserver<VmCity?>(null) {
    override fun onSuccess(t: VmCity?) = callback(t)
    override fun onApiError(apiException: ApiException) = callback(null)
}
