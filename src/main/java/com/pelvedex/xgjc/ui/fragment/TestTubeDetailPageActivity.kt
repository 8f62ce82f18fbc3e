/*
 * Shows a KsAdSDK tube detail content page inside this activity and offers a reward-video unlock
 * when the event bus asks for one. `launch` stores the detail parameter in the intent. `onCreate`
 * reads it back, registers the unlock observer and then attaches the content page fragment. On
 * `EVENT_SHOW_UNLOCK` an unlock popup opens; confirming it plays a reward video. Every outcome is
 * reported through `DataManager.notifyReward`. Back presses go to the content page first.
 */
package com.pelvedex.xgjc.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.base.application.BaseApp
import com.android.base.callback.Callback2
import com.android.base.helper.Logger
import com.android.base.helper.ToastHelper
import com.pelvedex.xgjc.callback.RangeCallback
import com.pelvedex.xgjc.callback.ValueCallback
import com.pelvedex.xgjc.abt.AdSlotIds
import com.pelvedex.xgjc.ad.popup.VideoAdLoader
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.pelvedex.xgjc.core.channel.EventBus
import com.pelvedex.xgjc.ui.utils.DataManager
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.tube.KSTubeDetailParam
import com.rnxun.wyjc.R

class TestTubeDetailPageActivity : AppCompatActivity() {
    private var contentPage: KsContentPage? = null
    private var tubeParam: KSTubeDetailParam? = null

    companion object {
        private val TAG = "TestTubeDetailPageActivity"

        @JvmStatic
        fun launch(activity: Activity, param: KSTubeDetailParam?) {
            val intent = Intent(activity, TestTubeDetailPageActivity::class.java)
            // The key must match the one `onCreate` reads with `getSerializableExtra`. A null
            // param is stored as well, and it reaches `loadTubeContentPage` unchanged.
            intent.putExtra("KEY_PARAM", param)
            activity.startActivity(intent)
        }
    }

    /**
     * The completion listener is fixed when the loader is created. The close and error callbacks
     * are attached before `showWithKey`, so they are in place before loading starts.
     */
    private fun showRewardDialog(
        title: String, trackDay: Int,
        videoCompletionListener: ValueCallback,
        closeListener: RangeCallback,
        error: Callback2<String>,
    ) {
        val rewardDialog = VideoAdLoader.create(
            this,
            title,
            trackDay,
            AdSlotIds.getRewardPosId(),
            videoCompletionListener
        )
        rewardDialog.setCloseListener(closeListener)
        rewardDialog.setErrorCallback(error)
        rewardDialog.showWithKey(BaseApp.instance().getString(R.string.load_ad))
    }

    /**
     * Does nothing when `DataManager.contentItem` is null. Each outcome calls `notifyReward` with
     * second argument 2. The first argument is true only when the video completes, and false on
     * close, on ad error or on the popup's second callback.
     */
    private fun showUnlockDialog() {
        val contentItem = DataManager.contentItem
        if (null != contentItem) {
            val title: String = contentItem.tubeData.tubeName
            PopupDialogs.showUnlockDramaPop(
                this,
                title,
                "", 2, "5000",
                { popup ->
                    var title =
                        BaseApp.instance().getString(R.string.video_lunpan_normal)
                    showRewardDialog(title, 0, object : ValueCallback() {
                        override fun onValueChanged(current: Int, total: Int, finish: Boolean) {
                            // The popup is dismissed only after the video reports completion;
                            // close and error paths leave it open.
                            popup.dismiss()
                            ToastHelper.show("恭喜解锁" + contentItem.tubeData.unlockEpisodeCount + "集剧集")
                            DataManager.notifyReward(true, 2)
                        }

                    }, object : RangeCallback() {
                        override fun onRangeChanged(current: Int, total: Int) {
                            DataManager.notifyReward(false, 2)
                        }

                    }) { error ->
                        ToastHelper.show("广告请求失败 $error")
                        DataManager.notifyReward(false, 2)
                    }
                }) { DataManager.notifyReward(false, 2) }
            Logger.log(TAG, "dialog show end: ")
        }
    }

    private fun showContentPage() {
        try {
            // A null result attaches nothing and leaves `contentPage` null, so back presses fall
            // through to the default. Any exception here is logged and swallowed.
            val contentAlias = KsAdSDK.getLoadManager().loadTubeContentPage(tubeParam)
            contentPage = contentAlias
            if (contentAlias != null) {
                val fragment: Fragment = contentAlias.fragment
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss()
                // The block is suspended until the fragment reaches STARTED. The null check still
                // guards `FragmentHelper.setup` against a fragment that has no view.
                fragment.lifecycleScope.launchWhenStarted {
                    Logger.log("TestFunc", "launch time")
                    if (fragment.view != null) {
                        FragmentHelper.setup(fragment)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log("error", e)
        }
    }

    fun initFlow() {
        Logger.log("recieved tag: ", "initFlow")
        EventBus.observe(
            this,
            arrayOf(
                "EVENT_SHOW_UNLOCK"
            )
        ) { _: String ->
            Logger.log("recieved tag: ", "EventPageChannel.EVENT_SHOW_UNLOCK")
            // Runs on each event delivery, so repeated events can open the unlock popup more than
            // once.
            showUnlockDialog()
        }
    }

    override fun onBackPressed() {
        contentPage?.let {
            // A true return means the content page consumed the press, for example by navigating
            // within itself. The activity then stays open.
            if (it.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tubeParam = intent.getSerializableExtra("KEY_PARAM") as KSTubeDetailParam?
        setContentView(R.layout.activity_test_tube_detail_page)
        Logger.log(TAG, "onCreate", "before initFlow")
        // The observer is registered before the content page is attached.
        initFlow()
        showContentPage()
        Logger.log(TAG, "onCreate", "after initFlow")
    }
}
