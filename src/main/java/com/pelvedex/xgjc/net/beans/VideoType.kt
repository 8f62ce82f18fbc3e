package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import java.io.Serializable

class VideoType : BaseVm(), Serializable {
    var type = 0
    var desc: String = ""
}
