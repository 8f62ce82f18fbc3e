/*
 * Restyles a drama tab's title for its selection state: the selected branch sets 18sp text and the
 * other 14sp, while both branches turn on fake bold and set a text color.
 */
package com.pelvedex.xgjc.ui.drama

import android.graphics.Color
import android.util.TypedValue
import com.pelvedex.xgjc.binding.TabItemDramaBinding

/**
 * Each color is parsed once, on first use, and then reused for every tab that is restyled.
 */
private val normalColor by lazy {
    Color.parseColor("#191919")
}
private val selectedColor by lazy {
    Color.parseColor("#191919")
}

/**
 * 刷新剧集标题样式
 */
fun TabItemDramaBinding.applyTextStyle(selected: Boolean) {
    if (selected) {
        tvContent.setTextColor(selectedColor)
        tvContent.paint.isFakeBoldText = true
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
    } else {
        tvContent.setTextColor(normalColor)
        tvContent.paint.isFakeBoldText = true
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
    }
}
