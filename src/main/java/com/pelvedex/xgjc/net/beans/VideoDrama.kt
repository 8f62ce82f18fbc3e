/*
 * Holds one drama entry as a serializable BaseVm: its sequence number, an integer stage photo
 * value, a title and a video URL, with zero and empty-string defaults.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import java.io.Serializable

class VideoDrama : BaseVm(), Serializable {
    var sequence = 0
    var stagePhoto = 0
    var title: String = ""
    var originalVideoUrl: String = ""
}
