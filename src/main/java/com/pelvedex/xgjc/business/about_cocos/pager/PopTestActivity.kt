/*
 * Shows a vertical list of buttons, one per label in items, where each tap either calls one API
 * endpoint or opens a popup. Positions flow from a tapped button through ButtonAdapter to the
 * Callback2 that initData installs, and a when block there maps each index to its action. The
 * network actions launch lifecycle-bound coroutines that build a JSON body, wrap it with getBody,
 * and send it with the common parameters through ApiClient. DividerDecoration outlines each row.
 * The click listener must be set before any tap, because onButtonClick dereferences it with !!.
 */
package com.pelvedex.xgjc.business.about_cocos.pager

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.base.application.AppInfo
import com.android.base.callback.Callback2
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.agreement.AgreementUrls
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.utils.TokenBuilder
import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import com.pelvedex.xgjc.ui.view.popup.TipViews
import com.rnxun.wyjc.R
import okhttp3.MediaType
import okhttp3.RequestBody

// Debug screen: each button triggers a single API call or popup.
class PopTestActivity : BaseAdaptActivity() {

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Button labels in display order; a label's index is the position the click dispatcher
     * switches on, so reordering this list changes which action each button fires.
     */
    private val items = listOf(
        "cosos/init",
        "转圈小红包-小",
        "转圈小红包-大",
        "添加积分",
        "红包提现信息",
        "红包提现",
        "红包提现记录",
        "邀请提现信息",
        "邀请提现",
        "邀请提现记录",
        "开视频跳过",
        "看视频发红包",
        "弹窗-提现奖励",
        "Decode Toast",
        "首次打开提示",
        "红包比例奖励"
    )

    override fun getLayoutId(): Int {
        return R.layout.pop_test
    }
    /**
     * Wraps a JSON string as an OkHttp 3 request body with the application/json media type, for
     * the endpoints that take a body.
     */
    fun getBody(json: String): RequestBody {
        return RequestBody.create(MediaType.parse("application/json"), json)
    }

    override fun initData() {
        val adapter = ButtonAdapter(StringDiffCallback())

        // This local shadows the field and is copied into it below.
        val recyclerView = findView(R.id.recyclerview) as RecyclerView
          recyclerView.addItemDecoration(DividerDecoration())

        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.adapter = adapter
        this.recyclerView = recyclerView
        ViewUtils.setup(recyclerView)
        adapter.submitList(items)
        // Set after submitList, which is fine because a position can only reach this callback once
        // the user taps a bound button.
        adapter.clickListener =
            Callback2{
                // The branches are not in index order; each index matches the entry at the same
                // position in items, e.g. 14 is the first-open prompt.
                when(it){
                    0->{
                        test1()
                    }
                    1->{
                        test2()
                    }
                    2->{
                        test3()
                    }
                    14->{
                        // onOk opens the privacy policy and onCancel opens the user agreement,
                        // each in BrowserActivity with a bundled asset path as the last argument,
                        // and each reports the click under the same event name.
                        val onProtocolCallback = object : PopupDialogs.ProtocolCallback {
                            override fun onOk() {
                                BrowserActivity.launch(
                                    this@PopTestActivity,
                                    AgreementUrls.getPrivacyUrl(),
                                    "隐私政策",
                                    "file:android_asset/local_privacy.html"
                                )
                                EventReporter.reportAppClick("首次打开提示", "隐私政策")
                            }

                            override fun onCancel() {
                                BrowserActivity.launch(
                                    this@PopTestActivity,
                                    AgreementUrls.getAgreementUrl(),
                                    "用户协议",
                                    "file:android_asset/local_agreement.html"
                                )
                                EventReporter.reportAppClick("首次打开提示", "用户协议")
                            }
                        }
                        PopupDialogs.showFirstOpenPop(this@PopTestActivity,
                            onProtocolCallback,
                            {
                                onPrivacyDone()
                            })
                    }
                    15->{
                        test13()
                    }
                    3->{
                        test4()
                    }
                    4->{
                        test5()
                    }
                    5->{
                        test6()
                    }
                    6->{
                        test7()
                    }
                    7->{
                        test8()
                    }
                    8->{
                        test9()
                    }
                    9->{
                        test10()
                    }
                    10->{
                        test11()
                    }
                    11->{
                        test12()
                    }
                    12->{
                        PopupHelper.showSuccessReward(this, 10000L) {
                            onDelayElapsed()
                        }
                    }
                    13->{
                        TipViews.showRewardTip(2,12003)
                    }
                }
            }

    }
    fun test1(){
        // launchWhenStarted runs the block only while the activity is at least STARTED and cancels
        // it when the lifecycle is destroyed, so a request started here dies with the screen.
        lifecycleScope.launchWhenStarted {
            val put = JsonRequest.createBaseRequest().put("videoId", 70007)
           val response=  ApiClient.shared.apiService.getEpisodeList(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }

    fun test2(){
        lifecycleScope.launchWhenStarted {
            // Same endpoint as test3; the two differ only in isBig, "0" here and "1" there, and
            // both sign with the encrypted user token.
            val put = JsonRequest.createBaseRequest().put("isBig","0").put("sign", TokenBuilder.encryptUserToken())
            ApiClient.shared.apiService.addRedBag(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }
    fun test3(){
        lifecycleScope.launchWhenStarted {
            val put = JsonRequest.createBaseRequest().put("isBig","1").put("sign", TokenBuilder.encryptUserToken())
            ApiClient.shared.apiService.addRedBag(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }

    fun test4(){
        lifecycleScope.launchWhenStarted {
            // Both values are sent as JSON strings, not numbers, because they are put as string
            // literals.
            val put = JsonRequest.createBaseRequest().put("videoId","6").put("episodes","1")
            ApiClient.shared.apiService.recordVideo(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }
    fun test5(){
        lifecycleScope.launchWhenStarted {

            // This endpoint takes only the common parameters and no JSON body; test7, test8 and
            // test10 follow the same shape.
            ApiClient.shared.apiService.getWithdrawInfo(CommonParams.getCommonParams())
        }
    }
    fun test6(){
        lifecycleScope.launchWhenStarted {
            // Builds the withdrawal payload from the stored wechatId, a fresh signed token and
            // productId "1".
            val put = JsonRequest.createBaseRequest().put("wechatId", AppInfo.getInstance().wechatId).put("sign",
                TokenBuilder.encryptUserToken()
            ).put("productId","1")
            ApiClient.shared.apiService.withdrawRedBag(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }
    fun test7(){
        lifecycleScope.launchWhenStarted {

            ApiClient.shared.apiService.gameWithdrawHistory(CommonParams.getCommonParams())
        }
    }
    fun test8(){
        lifecycleScope.launchWhenStarted {

            ApiClient.shared.apiService.getInviteWithdrawInfo(CommonParams.getCommonParams())
        }
    }
    fun test9(){
        lifecycleScope.launchWhenStarted {
            // Same payload as test6 minus productId, sent to the invite withdrawal endpoint.
            val put = JsonRequest.createBaseRequest().put("wechatId", AppInfo.getInstance().wechatId).put("sign",
                TokenBuilder.encryptUserToken()
            )
            ApiClient.shared.apiService.withdrawInvite(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }
    fun test10(){
        lifecycleScope.launchWhenStarted {

            ApiClient.shared.apiService.inviteWithdrawHistory(CommonParams.getCommonParams())
        }
    }
    fun test11(){
        lifecycleScope.launchWhenStarted {
            // Sends skip 1 and withPerson 0; test12 hits the same endpoint with skip 0 and no
            // withPerson key, so the two buttons differ only in those fields.
            val put = JsonRequest.createBaseRequest().put("ecpm",500)
                .put("sign",TokenBuilder.encryptUserToken())
                .put("skip",1)
                .put("lvType",1)
                .put("withPerson",0)
            ApiClient.shared.apiService.lookVideo(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }
    fun test12(){
        lifecycleScope.launchWhenStarted {
            val put = JsonRequest.createBaseRequest().put("ecpm",500)
                .put("sign",TokenBuilder.encryptUserToken())
                .put("skip",0)
                .put("lvType",1)
            ApiClient.shared.apiService.lookVideo(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }
    fun test13(){
        lifecycleScope.launchWhenStarted {
            // Sends a fixed numeric id of 123 in the body.
            val put = JsonRequest.createBaseRequest().put("id",123)
            ApiClient.shared.apiService.redBagRatioReward(CommonParams.getCommonParams(), getBody(put.toJsonString()))
        }
    }
    private fun onPrivacyDone() {

    }
    private fun onDelayElapsed() {

    }
    /**
     * Because both checks always return false, DiffUtil matches no old item to a new one and
     * treats every entry in a submitted list as a removal plus an insertion.
     */
    private class StringDiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: String, newItem: String
        ): Boolean {
            return false
        }
    }

    private inner class ButtonAdapter(diffCallback: DiffUtil.ItemCallback<String>) :
        ListAdapter<String, ButtonHolder>(diffCallback) {

        var clickListener: Callback2<Int>?=null

        /**
         * Forwards the adapter position to the listener; the !! throws if no listener was
         * assigned.
         */
        private fun onButtonClick(position: Int, view: View) {
            clickListener!!.back(position)
        }

        /**
         * Builds each row in code instead of inflating a layout: a full-width white Button with
         * 10dp padding, an 18sp fake-bold label and a 10dp top margin that leaves the gap between
         * rows.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
            val button = Button(this@PopTestActivity)
            button.setPadding(ViewUtils.dp2px(10), ViewUtils.dp2px(10), ViewUtils.dp2px(10), ViewUtils.dp2px(10))
            button.textSize = 18f
            button.setBackgroundColor(Color.WHITE)
            // 设置字体加粗
            button.paint.isFakeBoldText = true
            button.gravity = Gravity.CENTER
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = ViewUtils.dp2px(10)
            button.layoutParams = layoutParams
            return ButtonHolder(button)
        }

        override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
            holder.button.text = getItem(position)
            // The position is captured when the row is bound, which matches the tapped label as
            // long as the submitted list does not change.
            holder.button.setOnClickListener { v: View -> onButtonClick(position, v) }
        }
    }

    // 定义 ViewHolder
    private class ButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button

        init {
            // The cast holds because onCreateViewHolder always passes a Button.
            button = itemView as Button
        }
    }

    /**
     * An inner class so that it can read the activity's resources for the stroke color.
     */
    private inner class DividerDecoration : RecyclerView.ItemDecoration() {

        // 画笔，用于描边
        private val paint =
            Paint(Paint.ANTI_ALIAS_FLAG)

        init {
            // A stroke-only paint at 2dp, so drawRect outlines each row instead of filling it.
            paint.color = resources.getColor(R.color.color_blue)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ViewUtils.dp2px(2).toFloat()
        }

        /**
         * RecyclerView calls onDraw before its children are drawn, so these outlines sit beneath
         * the white buttons.
         */
        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 遍历每个 item，绘制描边
            val childCount = parent.childCount
            // Only attached children are visited, so only rows currently on screen are outlined.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // Each rectangle spans the full parent width and runs from the child's top to its
                // bottom, so the 10dp top margin stays outside the outline.
                val bounds = child.top.toFloat();
                canvas.drawRect(
                    0f,
                    bounds,
                    parent.width.toFloat(),
                    child.bottom.toFloat(),
                    paint
                )
            }
        }
    }
    companion object{
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context, PopTestActivity::class.java)
            context.startActivity(intent)
        }
    }

}
