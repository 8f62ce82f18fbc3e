/*
 * Holds one grid cell's chapter, its 1-based episode number and a status that selects how the cell
 * is drawn.
 */
package com.pelvedex.xgjc.ui.selfplay.pickerview

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.net.loader.ApiClient

class VideoDramaNormalBean(
    var drama: ApiClient.BookChapter,
    var index: Int = 0,
    var status: Int = 0, // 0 选中 1 可点 2 不可点（锁）
    private var hasHb: Int = 0
) : BaseVm()
