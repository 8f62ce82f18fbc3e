/*
 * Holds the logged-in user's session and saves it through Pref under one key, the class name.
 * getInstance loads the stored object or falls back to a new empty one. setSession fills every
 * field from login data, derives userId from accessKey, tags crash reports and saves. The with*
 * setters change the object in memory only, so it is not saved until remember() is called. logout
 * clears the fields and removes the saved copy.
 */
package com.pelvedex.xgjc.business.application

import android.view.View
import android.widget.TextView
import com.android.base.util.StringUtil2
import com.android.base.helper.Pref
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale

class User private constructor() : Pref.Rememberable {

    /**
     * The fully qualified class name is the key, so only one User is ever stored.
     */
    override fun getKey(): String {
        return User::class.java.name
    }

    override fun remember(): Pref.Rememberable {
        return Pref.remember(this)
    }

    /**
     * Stays true until setSession supplies a value.
     */
    var isRestricted = true
        private set

    var mobile: String? = null
        private set

    private var nickName: String? = null

    var photoUrl: String? = null
        private set

    var wxCode: String? = null
        private set
    var userId: String? = null
        private set
    var accessKey: String? = null
        private set
    var isNewUser: Boolean = false
        private set

    private var createTime: Long = 0

    /**
     * Falls back to userId when the nickname is empty, and is null if both are missing.
     */
    val displayName: String?
        get() = if (StringUtil2.isNotEmpty(nickName)) nickName else userId

    fun withNickName(nickName: String?): User {
        this.nickName = nickName
        return this
    }

    fun withPhotoUrl(photoUrl: String?): User {
        this.photoUrl = photoUrl
        return this
    }

    fun withWxCode(wxCode: String?): User {
        this.wxCode = wxCode
        return this
    }

    fun withAccessKey(accessKey: String): User {
        this.accessKey = accessKey
        if (StringUtil2.isNotEmpty(accessKey)) {
            // userId is the second underscore-separated part of the key, so "abc_123_x" gives
            // "123"; the key must contain at least one underscore.
            userId = accessKey.split("_").toTypedArray()[1]
        }
        return this
    }

    fun withNewUser(newUser: Boolean): User {
        isNewUser = newUser
        return this
    }

    fun bindNickName(vNickname: TextView): User {
        vNickname.text = nickName
        return this
    }

    fun bindUserId(vId: TextView): User {
        // Only a GONE view is made visible; an INVISIBLE view keeps its state.
        if (vId.visibility == View.GONE) vId.visibility = View.VISIBLE
        vId.text = String.format(Locale.CHINA, "%s", userId)
        return this
    }

    fun setSession(accessKey: String,  mobile: String?, photoUrl: String?, nickName: String?, createTime: Long,  isRestricted: Boolean) {
        userId = accessKey.split("_").toTypedArray()[1]
        this.nickName = nickName
        this.mobile = mobile
        this.photoUrl = photoUrl
        this.accessKey = accessKey
        this.createTime = createTime
        this.isRestricted = isRestricted

        // Crash reports are tagged with the user only when an id was derived.
        if (StringUtil2.isNotEmpty(userId)) {
            CrashReport.setUserId(userId)
        }
        // Saved after every field is assigned, so the stored copy matches the whole session.
        Pref.remember(this)
    }

    fun logout() {
        this.clearFields()
        Pref.forget(this)
    }

    /**
     * mobile, createTime, isRestricted and isNewUser are left as they are, and nothing is saved
     * here; logout adds the removal from Pref.
     */
    fun clearFields() {
        userId = null
        accessKey = null
        photoUrl = null
        nickName = null
        wxCode = null
    }

    companion object {

        @JvmStatic
        fun getInstance(): User {
            // Returns a new empty User when Pref holds none.
            return Pref.getObject(User::class.java) ?: User()
        }
    }

}
