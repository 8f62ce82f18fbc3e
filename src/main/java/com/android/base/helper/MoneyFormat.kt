package com.android.base.helper

import java.math.BigDecimal
import java.math.RoundingMode

/** Amounts in coin units (10000 = 1 yuan) shown as yuan, cut (not rounded) to the scale. */
object MoneyFormat {
    private val UNIT = BigDecimal(10000)

    fun format(amount: Number, scale: Int = 2): String =
        BigDecimal.valueOf(amount.toLong()).divide(UNIT, scale, RoundingMode.DOWN).toPlainString()
}

/** Fen (1/100 yuan) as yuan with two decimals: 3000 is "30.00". */
fun Long.fenToYuan(): String = BigDecimal.valueOf(this).divide(BigDecimal(100), 2, RoundingMode.DOWN).toPlainString()
