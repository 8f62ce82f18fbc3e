/*
 * Asks pageViewModel to unlock the given indexes for the current playInfo, then adds those indexes
 * to unlockSet.
 */
package com.pelvedex.xgjc.ui.dramaplayer

internal class UnlockIndexesWorker(
    private val activity: DramaApiDetailActivity,
    private val indexes: List<Int>,
) {
    suspend fun launch() {
        activity.playInfo?.let {
            activity.pageViewModel.requestDeLock(
                it.videoId.toInt(),
                it.title ?: "",
                it.total.toInt(),
                it.img,
                it.status,
                indexes,
            )
        }
        // This runs even when playInfo is null and no request is made.
        indexes.forEach { activity.unlockSet.add(it) }
    }
}
