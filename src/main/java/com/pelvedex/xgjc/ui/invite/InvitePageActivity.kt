/*
 * Runs the invite-friends earnings screen. On create it styles the system bars, inflates the
 * layout, writes the user's invite code and the earnings rule, and wires the static click
 * handlers. On every resume it asks the view model for the earnings page and fills in the amounts,
 * the friend counts and the inviter block. A null result resets every figure to zero and shows the
 * invite entry in place of the inviter block. Withdraw handlers are attached only after a non-null
 * result arrives, and the invite-entry popup reloads the data when its callback runs.
 */
package com.pelvedex.xgjc.ui.invite

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.base.application.BaseApp
import com.android.base.glide.GlideApp
import com.android.base.helper.ClipboardHelper
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.pelvedex.xgjc.business.application.App
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.onClick
import com.pelvedex.xgjc.business.utils.share.ShareHelper
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.net.beans.EarningsPageResult
import com.pelvedex.xgjc.ui.allwithdraw.AllWithdrawActivity
import com.pelvedex.xgjc.ui.inviterecord.InviteRecordActivity
import com.pelvedex.xgjc.ui.profile.ProfileRecordActivity
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.rnxun.wyjc.R
import me.jessyan.autosize.internal.CustomAdapt

class InvitePageActivity : AppCompatActivity(), CustomAdapt {
    /**
     * Used with isBaseOnWidth, this has AutoSize scale the layout so that the screen width equals
     * a 360dp design width.
     */
    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * The view model is created lazily on first access and is scoped to this activity, so it
     * outlives configuration changes.
     */
    val pageViewModel by viewModels<InvitePageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ImmersionBar is configured before setContentView inflates the layout.
        initImmersionBar()
        setContentView(R.layout.activity_invite)
        bindInviteCode()
        initListeners()
    }

    private fun initImmersionBar() {
        // Hides the navigation bar and draws the content full screen, with a dark status bar font.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .navigationBarEnable(true)
            .fullScreen(true)
            .navigationBarAlpha(0.2f)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Loading on each resume refreshes the figures when the user returns from the withdraw,
        // record or popup flows this screen opens.
        loadData()
    }

    /**
     * Formats the invite line from a string resource and the user id. The earnings rule text
     * replaces the layout's text only when the shared config has a non-null value.
     */
    private fun bindInviteCode() {
        val userId = App.userId()
        findViewById<TextView>(R.id.tv_invite_code).text =
            BaseApp.instance().getString(R.string.invite_first_invite, userId)
        val tvEarnRule = findViewById<TextView>(R.id.tv_earn_rule)
        if (VmConf.getShared().earnPageRule != null) {
            tvEarnRule.text = VmConf.getShared().earnPageRule
        }
    }

    /**
     * Fills every figure from the result, or with zero placeholders when the result is null. In
     * both cases the invite entry is shown only when there is no inviter info.
     */
    private fun bindEarnings(earningsPageResult: EarningsPageResult?) {
        // There is no data, so counts show "0 人" and money fields show "0.00元". The inviter avatar
        // and detail are hidden, and no withdraw listeners are attached.
        if (earningsPageResult == null) {
            val Logo = findViewById<ImageView>(R.id.logo)
            val invitedetail = findViewById<TextView>(R.id.tv_invite_detail)
            findViewById<View>(R.id.tv_invite_enter).visibility = View.VISIBLE
            Logo.visibility = View.GONE
            invitedetail.visibility = View.GONE
            findViewById<TextView>(R.id.tv_invite_first_money).text =
                "0元"
            findViewById<TextView>(R.id.tv_invite_person).text =
                String.format("0 人")
            findViewById<TextView>(R.id.tv_friend_item1).text = String.format("0 人")
            findViewById<TextView>(R.id.tv_friend_item2).text = String.format("0 人")
            findViewById<TextView>(R.id.tv_friend_item3).text = String.format("0 人")
            findViewById<TextView>(R.id.tv_pannel_total).text = String.format("0.00元")
            findViewById<TextView>(R.id.tv_pannel_remain).text = String.format("0.00元")
            findViewById<TextView>(R.id.tv_profile_item1).text = String.format("0.00元")
            findViewById<TextView>(R.id.tv_profile_item2).text = String.format("0.00元")
            findViewById<TextView>(R.id.tv_profile_item3).text = String.format("0.00元")

        } else {
            val Logo = findViewById<ImageView>(R.id.logo)
            val invitedetail = findViewById<TextView>(R.id.tv_invite_detail)

            // There is an inviter, so its avatar is loaded with Glide and the detail sentence is
            // shown in place of the invite entry.
            if (earningsPageResult!!.masterInfo != null) {
                findViewById<View>(R.id.tv_invite_enter).visibility = View.GONE
                Logo.visibility = View.VISIBLE
                invitedetail.visibility = View.VISIBLE
                GlideApp.with(this)
                    .load(earningsPageResult!!.masterInfo!!.photoUrl)
                    .into(Logo)
                val key0 = earningsPageResult.masterInfo!!.userId.toString()
                val key1 = MoneyFormat.format(earningsPageResult.masterInfo!!.total)
                // Two parts of the formatted sentence are colored red. One runs from the first
                // occurrence of the inviter id up to, but not including, the first full-width
                // comma. The other runs from the last occurrence of the amount plus "元" to the
                // end. For example, with key0 "1024" and key1 "3.50", the text from "1024" up to
                // "，" is colored, and so is the final "3.50元". Both ranges assume the rendered
                // template has the id before a full-width comma and ends with the amount.
                val template = BaseApp.instance().getString(R.string.invite_content, key0, "${key1}元")
                val comma = "，"
                val c0Index = template.indexOf(key0, 0, false)
                val c1Index = template.indexOf(comma, 0, false)
                // lastIndexOf picks the trailing amount even if the same digits also appear
                // earlier in the sentence.
                val c2Index = template.lastIndexOf("${key1}元")
                val start = c0Index
                val end1 = c1Index
                val end2 = c2Index
                invitedetail.text = SpanBuilder.of(template)
                    .color(Color.parseColor("#FF4739"), start, end1)
                    .color(Color.parseColor("#FF4739"), end2, template.length)
                    .build()
            } else {
                findViewById<View>(R.id.tv_invite_enter).visibility = View.VISIBLE
                Logo.visibility = View.GONE
                invitedetail.visibility = View.GONE
            }


            // The total is written both here and to tv_pannel_total. friendZ likewise fills both
            // tv_invite_person and tv_friend_item1.
            findViewById<TextView>(R.id.tv_invite_first_money).text =
                MoneyFormat.format(
                    earningsPageResult.total
                ) + "元"
            findViewById<TextView>(R.id.tv_invite_person).text =
                String.format("${earningsPageResult.friendZ} 人")
            findViewById<TextView>(R.id.tv_friend_item1).text =
                String.format("${earningsPageResult.friendZ} 人")
            findViewById<TextView>(R.id.tv_friend_item2).text =
                String.format("${earningsPageResult.friendK} 人")
            findViewById<TextView>(R.id.tv_friend_item3).text =
                String.format("${earningsPageResult.friendJ} 人")
            findViewById<TextView>(R.id.tv_pannel_total).text =
                MoneyFormat.format(
                    earningsPageResult.total
                ) + "元"
            findViewById<TextView>(R.id.tv_pannel_remain).text =
                MoneyFormat.format(
                    earningsPageResult.current
                ) + "元"
            // The three profile items read from dailyInfo rather than from the overall totals.
            findViewById<TextView>(R.id.tv_profile_item1).text =
                MoneyFormat.format(
                    earningsPageResult.dailyInfo.total
                ) + "元"
            findViewById<TextView>(R.id.tv_profile_item2).text =
                MoneyFormat.format(
                    earningsPageResult.dailyInfo.friendZA
                ) + "元"
            findViewById<TextView>(R.id.tv_profile_item3).text =
                MoneyFormat.format(
                    earningsPageResult.dailyInfo.friendKA
                ) + "元"

            // These withdraw targets get their handlers only here, so they have none until a
            // non-null result has been bound.
            findViewById<View>(R.id.tv_invite_withdraw).onClick {
                AllWithdrawActivity.start(this)
            }
            findViewById<View>(R.id.tv_pannel_remain).onClick {
                AllWithdrawActivity.start(
                    this
                )
            }
            findViewById<View>(R.id.tv_withdraw).onClick {
                AllWithdrawActivity.start(
                    this
                )
            }
        }



    }

    private fun loadData() {
        // launchWhenStarted runs the block only while the activity is at least started, and the
        // coroutine is tied to the lifecycle. Each resume launches a fresh load, and its result is
        // bound when the view model call returns.
        lifecycleScope.launchWhenStarted {
            val earningsPageResult = pageViewModel.loadEarningsPage()
            bindEarnings(earningsPageResult)
        }
    }

    private fun initListeners() {

        // Copies the user id as the invite code, confirms with a toast and reports the click
        // event.
        findViewById<View>(R.id.tv_invite_copy).onClick {
            val userId = App.userId()
            ClipboardHelper.copy(userId)
            ToastHelper.show("已复制邀请码")
            EventReporter.reportAppClick("我的", "邀请好友")
        }
        findViewById<View>(R.id.iv_back).onClick {
            finish()
        }
        // Shares to the "wechat" target with the "share_invite_bg.png" image.
        findViewById<View>(R.id.tv_invite_invite).onClick { ShareHelper.share(this, "wechat","share_invite_bg.png", 0) }
        val tvInviteRule = findViewById<TextView>(R.id.tv_invite_rule)
        tvInviteRule.onClick {
            PopupHelper.showInviteRule(this) { }
        }
        // Reads the rule label's text from the layout and rewraps it with an underline across its
        // whole length.
        val ruleText = tvInviteRule.text
        tvInviteRule.text = SpanBuilder.of(ruleText.toString())
            .underline(0, ruleText.length)
            .build()
        findViewById<View>(R.id.tv_invite_invite_big).onClick { ShareHelper.share(this, "wechat","share_invite_bg.png", 0) }
        findViewById<View>(R.id.tv_invite_invite_big).onClick { ShareHelper.share(this, "wechat","share_invite_bg.png", 0) }
        // The friend items pass 1, 2 and 3 to InviteRecordActivity. The remain and person counters
        // also pass 1.
        findViewById<View>(R.id.tv_friend_item1_hot).onClick {
            InviteRecordActivity.start(this, 1)
        }
        findViewById<View>(R.id.tv_friend_item2_hot).onClick {
            InviteRecordActivity.start(this, 2)
        }
        findViewById<View>(R.id.tv_friend_item3_hot).onClick {
            InviteRecordActivity.start(this, 3)
        }
        findViewById<View>(R.id.tv_pannel_total_c).onClick { ProfileRecordActivity.start(this) }
        findViewById<View>(R.id.tv_pannel_remain_c).onClick {
            InviteRecordActivity.start(this, 1)
        }
        findViewById<View>(R.id.tv_invite_first_money_c).onClick { ProfileRecordActivity.start(this) }
        findViewById<View>(R.id.tv_invite_person_c).onClick {
            InviteRecordActivity.start(this, 1)
        }
        findViewById<View>(R.id.tv_profile_item1_c).onClick { ProfileRecordActivity.start(this) }
        findViewById<View>(R.id.tv_profile_item2_c).onClick { ProfileRecordActivity.start(this) }
        findViewById<View>(R.id.tv_profile_item3_c).onClick { ProfileRecordActivity.start(this) }
        // The popup's callback calls loadData, so the inviter block can replace this entry once
        // the screen has been refreshed.
        findViewById<View>(R.id.tv_invite_enter).onClick {
            PopupDialogs.showInvitePop(
                this
            ) { loadData() }
        }
    }

    companion object {
        /**
         * Starts this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InvitePageActivity::class.java))
        }
    }
}
