package com.pelvedex.xgjc.lock

import com.android.base.helper.Logger
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmLock
import com.pelvedex.xgjc.network.observer.BaseObserver

class LockStatusCallback internal constructor(
    private val callback: (Boolean, String, Boolean, Boolean) -> Unit
) : BaseObserver<VmLock?>(null) {
    override fun onSuccess(lock: VmLock?) {
        // A null body counts as unlocked.
        val islocked = lock?.locked ?: false
        CityLockManager.locked = islocked
        Logger.log("startup network：islocked:${CityLockManager.locked}")
        val remb = App.configRemb()
        remb.setLocked(CityLockManager.locked)
        remb.remember()
        CityLockManager.notifyLockResult(callback, islocked)
    }

    /**
     * The stored value is the previous lock state, but the reported result is locked.
     */
    override fun onApiError(apiException: ApiException) {
        val remb = App.configRemb()
        remb.setLocked(CityLockManager.locked)
        remb.remember()
        CityLockManager.notifyLockResult(callback, true)
    }
}
