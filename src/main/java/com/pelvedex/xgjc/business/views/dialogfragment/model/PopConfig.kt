/*
 * Holds the options for a pop-up dialog (title, optional message, whether a close button shows and
 * whether it can be cancelled) and carries them across a Parcel. Instances come only from
 * PopConfigBuilder.build(), which hands the builder to the private constructor, or from CREATOR
 * rebuilding one from a Parcel.
 */
package com.pelvedex.xgjc.business.views.dialogfragment.model

import android.os.Parcel
import android.os.Parcelable

class PopConfig : Parcelable {
    var showCloseButton = true
        private set
    private var title = ""
    private var message: String? = null
    var cancelable = true
        private set

    /**
     * Copies each builder value at build time, so later changes to the builder do not reach this
     * instance.
     */
    private constructor(builder: PopConfigBuilder) {
        title = builder.getTitle()
        showCloseButton = builder.getShowCloseButton()
        message = builder.getMessage()
        cancelable = builder.getCancelable()
    }

    /**
     * Writes the fields in a fixed order (title, close flag, message, cancelable) that the Parcel
     * constructor reads back in the same order. Booleans travel as one byte, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeByte((if (showCloseButton) 1 else 0).toByte())
        dest.writeString(message)
        dest.writeByte((if (cancelable) 1 else 0).toByte())
    }

    protected constructor(`in`: Parcel) {
        // A null title from the parcel falls back to "" so title stays non-null.
        title = `in`.readString() ?: ""
        showCloseButton = `in`.readByte().toInt() != 0
        message = `in`.readString()
        cancelable = `in`.readByte().toInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    class PopConfigBuilder {
        private var title = ""
        private var showCloseButton = true
        private var cancelable = true
        private var message: String? = null
        fun build(): PopConfig {
            return PopConfig(this)
        }

        fun getTitle(): String {
            return title
        }

        fun getShowCloseButton(): Boolean {
            return showCloseButton
        }

        fun getMessage(): String? {
            return message
        }

        fun getCancelable(): Boolean {
            return cancelable
        }

        fun setTitle(title: String): PopConfigBuilder {
            this.title = title
            return this
        }

        fun setShowCloseButton(showCloseButton: Boolean): PopConfigBuilder {
            this.showCloseButton = showCloseButton
            return this
        }

    }

    class PopConfigCreator : Parcelable.Creator<PopConfig> {
        override fun createFromParcel(`in`: Parcel): PopConfig {
            return PopConfig(`in`)
        }

        override fun newArray(size: Int): Array<PopConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: PopConfigCreator = PopConfigCreator()
    }
}
