package com.pelvedex.xgjc.ui.dramaplayer.k

/**
 *
 *
 * Drama title type
 * @param title text
 * @param selected whether the title is highlighted
 *
 * */
data class DramaTitleBean(
    val title: String,
    var selected: Boolean,
    val start: Int,
    val end: Int
)
