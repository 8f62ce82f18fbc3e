package com.pelvedex.xgjc.ui.dramaplayer.k

import com.bytedance.sdk.dp.DPDrama

/**
 * Drama normal type
 *
 * @param drama drama detail
 * @param index episode number shown on the cell
 * @param status display state of the cell (0, 1 or 2)
 *
 * */
data class DramaNormalBean(
    val drama: DPDrama,
    val index: Int,
    val status: Int
)
