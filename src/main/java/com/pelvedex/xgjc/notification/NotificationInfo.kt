/*
 * Holds the title and subtitle of the persistent notification in one mutable, process-wide
 * instance.
 */
package com.pelvedex.xgjc.notification

class NotificationInfo private constructor() {
    companion object {
        private val INSTANCE = NotificationInfo()
        fun getInstance(): NotificationInfo {
            return INSTANCE
        }
    }

    var title: String = ""
    var subTitle: String = ""

    override fun toString(): String {
        return """
           title : $title
           subTitle : $subTitle
        """
    }
}
