/*
 * Tests the invite page for a signed-in master. SignIn seeds accounts and friends, open() builds
 * the activity, and text() reads a TextView by id. One test checks the counters and earnings, the
 * copy, share and rule buttons, and the jump to the friend records. The other walks the
 * invite-code popup through its input checks to a confirmed binding.
 */
package com.pelvedex.xgjc.ui.invite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelvedex.xgjc.AppRun
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.utils.share.ShareHelper
import com.pelvedex.xgjc.ui.inviterecord.InviteRecordActivity
import com.pelvedex.xgjc.ui.withdraw.SignIn
import com.pelvedex.xgjc.ui.withdraw.SignIn.popupView
import com.pelvedex.xgjc.ui.withdraw.SignIn.tap
import com.rnxun.wyjc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InvitePageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(InvitePageActivity::class.java, Intent(app, InvitePageActivity::class.java)).setup().get()

    private fun InvitePageActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A master with two friends (one valid) sees its code and earnings, copies the code, shares to WeChat, reads the rules and opens the friend records. */
    @Test
    fun invitePageShowsEarningsCopiesAndShares() {
        AppRun.start()
        // team(2, 1) returns the master's id, which is the code the page shows and copies. Two
        // friends, one of them valid, produce the counts below.
        val id = SignIn.team(2, 1)
        val a = open()
        assertTrue(AppRun.idle { a.text(R.id.tv_friend_item1) == "2 人" })
        // tv_friend_item2 and tv_friend_item3 both read 1 人, and the total and remaining panels
        // both read 7.00元 for this team.
        assertEquals(listOf("1 人", "1 人", "7.00元", "7.00元"),
            listOf(R.id.tv_friend_item2, R.id.tv_friend_item3, R.id.tv_pannel_total, R.id.tv_pannel_remain).map { a.text(it) })
        assertTrue(a.text(R.id.tv_invite_code).contains(id))

        tap(a.findViewById(R.id.tv_invite_copy))
        assertTrue(SignIn.toast("已复制邀请码"))
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clip.primaryClip!!.getItemAt(0).text.toString())

        // With no WeChat package installed, the share tap only shows a toast. Installing
        // com.tencent.mm on the package-manager shadow lets the second share button start the
        // WeChat component.
        tap(a.findViewById(R.id.tv_invite_invite))
        assertTrue(SignIn.toast("未安装微信"))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        tap(a.findViewById(R.id.tv_invite_invite_big))
        // The share starts an activity for a result, so the check reads the for-result queue and
        // polls with a longer wait.
        assertTrue(AppRun.idle(10000) { shadowOf(a).peekNextStartedActivityForResult() != null })
        assertEquals(ShareHelper.getWechatComponent(), shadowOf(a).nextStartedActivityForResult.intent.component)

        tap(a.findViewById(R.id.tv_invite_rule))
        popupView(a, R.layout.pop_invite_rule)
        tap(a.findViewById(R.id.tv_friend_item2_hot))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(InviteRecordActivity::class.java.name, next.component!!.className)
        // The friend records open on tab 2, the tab that lists valid friends.
        assertEquals(2, next.getIntExtra("tab", 0))
    }

    /** A non-digit code and an unknown master are refused; the master's code binds after confirming, and the page then shows the master. */
    @Test
    fun bindInviterByCode() {
        AppRun.start()
        // Signs in twice, so the master exists on the server and the page is then opened as the
        // friend.
        SignIn.wechat("wx-master")
        val master = App.userId()
        SignIn.wechat("wx-friend")
        val a = open()
        val enter = a.findViewById<View>(R.id.tv_invite_enter)
        assertTrue(AppRun.idle { enter.visibility == View.VISIBLE })
        tap(enter)
        val pop = popupView(a, R.layout.pop_invite)
        val input = pop.findViewById<EditText>(R.id.inputInviteCode)
        val button = pop.findViewById<View>(R.id.invite_code_button)

        // 12ab fails the digit check, 99999 is a code no user owns, and only the master's id
        // binds.
        input.setText("12ab")
        tap(button)
        assertTrue(SignIn.toast("请输入有效的验证码~"))
        input.setText("99999")
        tap(button)
        assertTrue(SignIn.toast(a.getString(R.string.invite_bind_fail)))

        input.setText(master)
        tap(button)
        val bind = popupView(a, R.layout.pop_bind)
        assertEquals("微信用户$master", bind.findViewById<TextView>(R.id.my_master_name).text.toString())
        tap(bind.findViewById(R.id.btn))
        assertTrue(SignIn.toast(a.getString(R.string.invite_bind_success)))
        // After binding, the enter link hides and the master's logo and detail link become
        // visible.
        assertTrue(AppRun.idle { enter.visibility == View.GONE })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.logo).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tv_invite_detail).visibility)
    }
}
