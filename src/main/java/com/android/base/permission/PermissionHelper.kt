package com.android.base.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.Observable

/** Runtime permissions of an activity: checks, and requests through the system prompt. */
class PermissionHelper(private val activity: ComponentActivity) {

    fun isGranted(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Emits once whether every permission is granted; prompts only when one is missing. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        val launcher = activity.activityResultRegistry.register(
            "PermissionHelper#" + nextKey++, ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            emitter.onNext(permissions.all { results[it] == true })
            emitter.onComplete()
        }
        emitter.setCancellable { launcher.unregister() }
        launcher.launch(arrayOf(*permissions))
    }

    private companion object {
        var nextKey = 0
    }
}
