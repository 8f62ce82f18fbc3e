/*
 * Describes one withdrawal record and turns its numeric status into display text from the app's
 * string resources, reached through the Application returned by BaseApp.instance(). Status 5 can
 * add the seq value to its text when seq is positive. seq is the only var among the public fields,
 * so it can be set after construction. equals and hashCode cover all eight fields, including the
 * private ones.
 */
package com.pelvedex.xgjc.net.beans

import android.app.Application
import com.android.base.application.BaseApp
import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.rnxun.wyjc.R

@Suppress("MemberVisibilityCanBePrivate")
class WithdrawRecord : BaseVm() {

    val amount: Long = 0
    private var channel: Long = 0
    val createTime: String? = null
    val status = 0
    private var title: String? = null
    private var subtype = 0
    private var updateTime: String? = null
    var seq: Int = 0

    /**
     * Maps the status code to a string resource with a when expression; only status 5 builds its
     * text from more than one piece.
     */
    fun getStatusText(): String {
        val application: Application = BaseApp.instance()
        return when (status) {
            // Statuses 0 and 1 use the same text as any unknown status.
            0 -> application.getString(R.string.withdraw_staus_no)
            1 -> application.getString(R.string.withdraw_staus_no)
            2 -> application.getString(R.string.withdraw_staus_2)
            3 -> application.getString(R.string.withdraw_staus_3)
            4 -> application.getString(R.string.withdraw_staus_4)
            5 -> {
                val buffer = StringBuffer()
                // With seq 3, the text is the status-5 string in 【】 brackets followed by
                // malldraw_info formatted with "3". With seq 0 or below, only the status-5 string
                // is shown.
                if (seq > 0) {
                    buffer.append("【")
                    buffer.append(application.getString(R.string.withdraw_staus_5))
                    buffer.append("】")
                    buffer.append(
                        application.getString(
                            R.string.malldraw_info,
                            seq.toString()
                        )
                    )
                } else {
                    buffer.append(application.getString(R.string.withdraw_staus_5))
                }
                buffer.toString()
            }

            6 -> application.getString(R.string.withdraw_staus_6)
            7 -> application.getString(R.string.withdraw_staus_7)
            else -> application.getString(R.string.withdraw_staus_no)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawRecord) return false

        // The private channel, title, subtype and updateTime are compared as well, so records that
        // differ only in those are not equal.
        if (amount != other.amount) return false
        if (channel != other.channel) return false
        if (createTime != other.createTime) return false
        if (status != other.status) return false
        if (title != other.title) return false
        if (subtype != other.subtype) return false
        if (updateTime != other.updateTime) return false
        if (seq != other.seq) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier scheme as the other beans, and nullable strings add 0 when
        // null.
        var result = amount.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + subtype
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + seq
        return result
    }


    override fun toString(): String {
        return "WithdrawRecord(amount=$amount, channel=$channel, createTime=$createTime, status=$status, title=$title, subtype=$subtype, updateTime=$updateTime, seq=$seq)"
    }


}
