/*
 * Describes a video's list of episodes together with its unlock details, where each EpisodeItem
 * carries an id, sequence, video id, URL, photo, title and a lock flag. The episode list defaults
 * to empty rather than null, so callers can iterate it without a null check.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import java.io.Serializable

class VideoEpisodeResult : BaseVm() {

    val episodesList: List<EpisodeItem> = emptyList()

    private var episodesUnlockInfo: EpisodesUnlockInfo? = EpisodesUnlockInfo()

    class EpisodeItem : BaseVm(), Serializable {
        var id: Int = 0
        var seq: Int = 0
        var videoId: Long = 0
        var url: String = ""
        var stagePhoto: String = ""
        var title: String = ""
        // A new item counts as locked unless this is set to false.
        var lock: Boolean = true
    }

    class EpisodesUnlockInfo : BaseVm() {
        private var currentId = 0
        private var status = 0
        private var timestamp: Long = 0
        private var total = 0
        private var videoId: Long = 0
        private var episodes: List<Int> = emptyList()
        private var img: String = ""
        private var title: String = ""
        /**
         * Unlike episodes, this list is nullable, so code reading it must allow for null.
         */
        private var unlock: List<Int>? = emptyList()
    }
}
