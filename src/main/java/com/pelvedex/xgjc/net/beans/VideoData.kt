/*
 * Room entity for table jz_dj_data, keyed by id, with defaults on every mutable field.
 */
package com.pelvedex.xgjc.net.beans

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import java.io.Serializable

@Entity(tableName = "jz_dj_data")
class VideoData : BaseVm(), Serializable {
    var desc: String = "" //描述

    @PrimaryKey
    var id: Long = 0

    var source: Int = 0
    var stagePhoto: String = ""
    var status: Int = 0
    var title: String = ""
    var total: Int = 0
    var videoId: Long = 0
    var videoType: Int = 0

    /**
     * currentId starts at 1 and, having no ignore annotation, is stored as a column too.
     */
    var currentId =1L
}
