/*
 * Shows each non-null balance from the main view model in the amount text, formatted to two
 * decimals with a yuan suffix.
 */
package com.pelvedex.xgjc.ui.task

import com.android.base.helper.MoneyFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun BalanceFlowCollector(
    fragment: TaskFragmentNew,
) {
    fragment.mainViewModel.zeroLongFlow.filterNotNull().collectLatest {
        it.toString()
        fragment.binding.amountText.text = MoneyFormat.format(it, 2) + "元"
    }
}
