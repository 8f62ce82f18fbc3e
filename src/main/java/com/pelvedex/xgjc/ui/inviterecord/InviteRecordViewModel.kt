/*
 * Keeps the record type and page number for the invite record list and turns them into
 * apprentice-list requests. Results reach the caller through a callback, and null stands for an
 * API error. The activity advances the page before each load-more request and steps it back when
 * that request fails. Setting the type starts again from page 1.
 */
package com.pelvedex.xgjc.ui.inviterecord

import com.android.base.callback.Callback2
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.business.remote.model.VmApprenticeIndex
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.network.api.UserApi2
import com.pelvedex.xgjc.network.observer.BaseObserver
import io.reactivex.disposables.CompositeDisposable

class InviteRecordViewModel : BaseViewModel() {

    var type: Int = 1
        set(value) {
            field = value
            pageIndex = 1
        }

    private var pageIndex = 1

    private class RecordSubscriber(disposable: CompositeDisposable, private val callback: Callback2<List<VmApprenticeIndex>>) : BaseObserver<List<VmApprenticeIndex>?>(disposable) {

        override fun onApiError(e: ApiException) {
            super.onApiError(e)
            callback.back(null)
        }

        /**
         * Successful data may itself be null, which the activity handles the same way as no
         * records.
         */
        override fun onSuccess(data: List<VmApprenticeIndex>?) {
            callback.back(data)
        }
    }

    fun loadRecords(disposable: CompositeDisposable, callback: Callback2<List<VmApprenticeIndex>>) {
        UserApi2.fetchApprentices(type, pageIndex).subscribe(RecordSubscriber(disposable, callback))
    }

    fun markLoadingMore() {
        pageIndex++
    }

    // A type set while the failed page was loading has already put pageIndex back to 1.
    fun previousPage() {
        if (pageIndex > 1) pageIndex--
    }
}
