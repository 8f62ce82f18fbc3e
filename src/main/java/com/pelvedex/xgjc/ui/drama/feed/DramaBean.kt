/*
 * Carries one feed row's data; ad is filled by FeedAdHolder on first bind and then reused on later
 * binds.
 */
package com.pelvedex.xgjc.ui.drama.feed

import android.app.Activity
import android.widget.FrameLayout

import com.pelvedex.xgjc.ad.popup.ImageAdLoader
import com.pelvedex.xgjc.net.beans.VideoData

data class DramaBean(
    val drama: VideoData? = null,
    val activity: Activity? = null,
    var ad: Pair<FrameLayout, ImageAdLoader>? = null
)
