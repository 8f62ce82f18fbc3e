package com.pelvedex.xgjc.ui.profile

import com.android.base.callback.Callback2
import com.android.base.net.exception.ApiException
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.VmIncomeItem
import com.pelvedex.xgjc.network.api.UserApi
import com.pelvedex.xgjc.network.observer.BaseObserver
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow

class RecordViewModel : BaseViewModel() {
    private val recordsFlow: MutableStateFlow<List<VmIncomeItem>?> by lazy {
        MutableStateFlow(null)
    }

    /**
     * Pages start at 1 and hold 20 items; nextPage moves pageNo on and previousPage back after a
     * failed page, and nothing resets it.
     */
    private var pageNo = 1
    private var pageSize = 20

    fun loadRecords(disposable: CompositeDisposable, call: Callback2<List<VmIncomeItem>>) {
        // Each call requests the current pageNo; calling again without nextPage fetches the same
        // page.
        UserApi.fetchContributeRecords(pageNo, pageSize)
            .subscribe(RecordObserver(disposable, call))
    }

    fun nextPage() {
        pageNo++
    }

    fun previousPage() {
        pageNo--
    }

    // Passes null to the callback when the request fails.
    class RecordObserver(
        disposable: CompositeDisposable,
        val call: Callback2<List<VmIncomeItem>>
    ) : BaseObserver<List<VmIncomeItem>>(disposable) {
        override fun onApiError(apiException: ApiException) {
            super.onApiError(apiException)
            call.back(null)
        }

        override fun onSuccess(result: List<VmIncomeItem>?) {
            call.back(result)
        }
    }
}
