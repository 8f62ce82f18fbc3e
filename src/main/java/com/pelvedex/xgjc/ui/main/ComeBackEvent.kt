package com.pelvedex.xgjc.ui.main

import com.pelvedex.xgjc.net.beans.VideoRecord

/** Sent on "COME_BACK_FROM_PLAY" when a player closes, carrying the record of what was watched. */
class ComeBackEvent(val result: VideoRecord.VideoRecordInfo)
