/*
 * Binds a withdraw countdown popup: the tips label first shows the full countdown, then a
 * coroutine in the given lifecycle scope lowers it by one each second and redraws it through
 * DayBucketHelper.formatCountdown. The withdraw button cancels that coroutine, dismisses the popup
 * and then runs the callback. The disposable is not used.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.android.base.callback.Callback
import com.android.base.helper.DayBucketHelper
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay

/**
 * 提现倒计时
 */
class CountdownPopupBinder(
    private val countdown: Long,
    private val scope: LifecycleCoroutineScope,
    private val call: Callback,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(
        popup: PopupDialog,
        view: View,
        disposable: CompositeDisposable,
    ) {
        val tvTip1 = ViewUtils.find<TextView>(view, R.id.tv_tips1)
        val text = DayBucketHelper.formatCountdown(countdown)
        // Local counter captured by the coroutine; one is subtracted after each 1000 ms delay, so
        // countdown is counted in seconds.
        var timeLeft = countdown
        val job = scope.launchWhenStarted {
            // A zero or negative countdown never ticks and leaves the initial text in place; with
            // countdown 3 the label goes 3, 2, 1, 0 and the loop stops.
            if (countdown <= 0) return@launchWhenStarted
            while (true) {
                delay(1000)
                timeLeft--
                tvTip1.text = DayBucketHelper.formatCountdown(timeLeft)
                if (timeLeft <= 0) break
            }
        }
        // Setting the text here is not overwritten at once, because the coroutine always waits a
        // full second before its first write.
        tvTip1.text = text
        val btn = ViewUtils.find<TextView>(view, R.id.withdraw_btn)
        ClickUtils.onClick(btn) {
            // Cancelling stops the loop from writing to the label of a popup that is being
            // dismissed.
            job.cancel()
            PopupDialog.FACTORY.dismiss(popup)
            call.call()
        }
    }
}
