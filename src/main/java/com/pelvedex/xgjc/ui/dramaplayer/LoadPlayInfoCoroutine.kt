/*
 * Adds score for the open drama and its current episode, both ids converted to Int; a null drama
 * item or null current id sends nothing.
 */
package com.pelvedex.xgjc.ui.dramaplayer

class LoadPlayInfoCoroutine(
    private val activity: DramaApiDetailActivity
) {
    suspend operator fun invoke() {
        activity.dramaItem?.let { drama ->
            val df = drama.id
            val currentId = activity.playInfo?.currentId?.toInt() ?: return
            activity.pageViewModel.addScore(df.toInt(), currentId)
        }
    }
}
