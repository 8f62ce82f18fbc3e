/*
 * Fills a level-and-withdraw status popup from a SobInfoResult and binds its four click targets.
 * With no levelInfo it returns before touching any text or listener. Otherwise it takes the first
 * product as the requirement and compares the user's level with it. Below that level, the texts
 * show the required level, the current level and the episodes left, and the redeem and invite
 * buttons are hidden. At or above it, the texts come from friendInfo. Highlighted parts are
 * colored by fixed character offsets.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.net.beans.SobInfoResult
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

class SobInfoPopupBinder(
    private val sobInfoResult: SobInfoResult,
    private val duihuan: () -> Unit,
    private val goOnEarn: () -> Unit,
    private val inviteFriend: () -> Unit,
    private val close: () -> Unit
) : (PopupDialog, View, CompositeDisposable) -> Unit {
    override fun invoke(popup: PopupDialog, view: View, dispose: CompositeDisposable) {
        val tvNumAmount = view.findViewById<TextView>(R.id.tv_num_amount)
        val tvWithdrawHint = view.findViewById<TextView>(R.id.tv_withdraw_hint)
        val tvNumInviteFriend = view.findViewById<TextView>(R.id.tv_num_invite_friend)
        val tvNumAmountYuji = view.findViewById<TextView>(R.id.tv_num_amount_yuji)
        val btnDuihuan = view.findViewById<TextView>(R.id.btn_duihuan)
        val btnEarn = view.findViewById<TextView>(R.id.btn_earn)
        val tvInviteBtn = view.findViewById<TextView>(R.id.tv_invite_btn)

        //没有等级数据，不显示
        if (sobInfoResult.levelInfo == null) {
            return
        }

        // Stays a default instance when sobInfo is null or has no products, and then its level is
        // what the comparison below uses.
        var productDto = SobInfoResult.ProductDtoInfo()
        sobInfoResult.sobInfo?.let { sobInfo ->
            sobInfo.sob?.let { sob ->
                tvNumAmount.text = MoneyFormat.format(sob).toString()
            }

            if (sobInfo.productDtos.size > 0) {
                productDto = sobInfo.productDtos[0]
            }


        }




        val level = sobInfoResult.levelInfo!!.level
        //等级低于最低可兑换等级
        if (level < productDto.level) {
            // 30 is the length of the fixed text before levelStr, so only the level, such as 5级,
            // is colored. Editing that text means updating the offset, as with 7, 9, 38 and 8
            // below.
            val levelStr = "${productDto.level}级"
            val tips = "由于微信账号管控，大额提需增加您在该应用中的活跃度。账号达到${levelStr}，微信立即审核到账。"
            tvWithdrawHint.text = SpanBuilder
                .of(tips).color(Color.parseColor("#FF4739"), 30, 30 + levelStr.length).build()

            //绑定当前等级
            val friendLevelStr = "${sobInfoResult.levelInfo!!.level}级"
            val inviteFriendTips = "【当前状态】:${friendLevelStr}"
            tvNumInviteFriend.text = SpanBuilder
                .of(inviteFriendTips).color(Color.parseColor("#FF4739"), 7, 7 + friendLevelStr.length).build()

            //绑定需要观看的短剧的集数
            val needWatchEpisode = sobInfoResult.levelInfo!!.nextNumber - sobInfoResult.totalEpisodes
            // Episodes left are nextNumber minus totalEpisodes. For example, 20 and 15 give 再看5集,
            // and the color spans the two characters 5集 starting at offset 9.
            val watchEpisodeTips = "【升级进展】:再看${needWatchEpisode}集短剧可升级"
            tvNumAmountYuji.text = SpanBuilder
                .of(watchEpisodeTips).color(
                    Color.parseColor("#FF4739"), 9, 9 + "${needWatchEpisode}集".length
                ).build()


            //未完成升级前，隐藏掉btn_duihuan的入口
            ViewUtils.gone(btnDuihuan, tvInviteBtn)
        } else {
            // With no friendInfo this branch sets no text, leaving the layout's own strings, and
            // the buttons keep whatever visibility the layout gives them.
            sobInfoResult.friendInfo?.let { friendInfo ->
                val Tips = "账号存在风险，资金已托管，大额提现需好友验证辅助提现，每位有效好友可辅助提现${friendInfo.each.toString()}元。"
                tvWithdrawHint.text = SpanBuilder
                    .of(Tips).color(Color.parseColor("#FF4739"), 38, 38 + "${friendInfo.each.toString()}元。".length).build()
                //绑定成为徒弟的内容
                val surplusStr = friendInfo.validPrentice.toString() + "人"
                val surplusTips = "【剩余有效好友】:$surplusStr"
                tvNumInviteFriend.text = SpanBuilder
                    .of(surplusTips).color(Color.parseColor("#FF4739"), 9, 9 + surplusStr.length).build()
                //绑定预计可兑换金额
                val friendCountStr = MoneyFormat.format(friendInfo.amount).toString() + "元"
                val friendCountTips = "【预计可兑换】:$friendCountStr"
                tvNumAmountYuji.text = SpanBuilder
                    .of(friendCountTips).color(
                        Color.parseColor("#FF4739"), 8, 8 + friendCountStr.length
                    ).build()
            }
        }
        // These listeners take the callback first and the popup second.
        ClickUtils.onClick(btnDuihuan, RedeemClickListener(duihuan, popup))
        ClickUtils.onClick(btnEarn, GoOnEarnClickListener(goOnEarn, popup))
        ClickUtils.onClick(tvInviteBtn, InviteFriendClickListener(inviteFriend, popup))
        val close_layout = view.findViewById<View>(R.id.close)
        ClickUtils.onClick(close_layout, CloseClickListener(close, popup))
    }
}
