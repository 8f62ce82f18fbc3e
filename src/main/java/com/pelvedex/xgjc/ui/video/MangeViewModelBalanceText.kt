/*
 * Writes the formatted balance with a yuan suffix into the fragment's amount view.
 */
package com.pelvedex.xgjc.ui.video

import com.android.base.helper.MoneyFormat
import com.pelvedex.xgjc.ui.utils.DataManager

internal class `MangeViewModelBalanceText`(
    private val fragment: VideoPagePageFragment,
) {
    suspend operator fun invoke(it: Long) {
        // Reads DataManager.balance and ignores the emitted value.
        fragment.binding.tvAmount1.text = "${MoneyFormat.format(DataManager.balance)}元"
    }
}
