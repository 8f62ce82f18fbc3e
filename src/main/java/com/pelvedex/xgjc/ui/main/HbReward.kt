package com.pelvedex.xgjc.ui.main

/**
 * A red-bag balance change to animate: the balance counts from [start] to [total], and [increase]
 * is the "+" amount shown. Not a data class, so two equal rewards in a row both reach a StateFlow.
 */
class HbReward(val start: Long, val increase: Long, val total: Long)
