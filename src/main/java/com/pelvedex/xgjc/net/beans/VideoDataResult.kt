/*
 * Wraps an optional list of VideoData items as a BaseVm result; the list is null unless one is
 * passed in.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VideoDataResult(
    val videoData: List<VideoData>? = null
) : BaseVm()
