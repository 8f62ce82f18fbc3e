/*
 * Holds remote configuration that is stored through Pref and read back through getShared.
 * getShared loads the saved copy or a default instance. It then resets two counters kept
 * separately in Pref when the configured limits are at or above them. Finally, it fills in
 * defaults for missing lists and ad ids. The field initialisers give a fresh instance usable
 * values without any stored data.
 */
package com.pelvedex.xgjc.business.remote.model

import com.alibaba.fastjson.JSONObject
import com.android.base.helper.Pref
import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember

class VmConf : BaseVmAndRemember() {
    var maxBoxValue = 10000L; private set;
    private var cardFrontMap: List<String>? = null
    private var turntableADSpeed = 6f
    var turntableNormalSpeed = 2.4f; private set;
    private var inviteShowLevel = 0
    /**
     * This list and the three after it are public and mutable so that getShared can put default
     * entries into them when they are null.
     */
    var awardNumTime: MutableList<String>? = null
    var turntableNormalSpeedPerTime: MutableList<String>? = null
    var turntableADSpeedPerTime: MutableList<String>? = null
    var lunpanSkipTimeStep: MutableList<String>? = null
    private var isShow = false
    private var realNameHint = false
    var isTick = false
        private set
    private var friendDescription = "未达到6级或未完成实名"
    var registerDay = 0
        private set
    private var invitePageDescription = "有效好友定义:" +
            "好友收集3个水果且成功提现一次；"
    @JvmField
    var realNameAuthentication = "好友收集3个水果且成功提现一次"
    @JvmField
    var androidAdIds: VmAdId?=null
    @JvmField
    var company: String? = null
    @JvmField
    var kfUrl: String? = null
    private var remote = false
    private var ttDrawAdClickChance = false
    private var cndPrefix = "https://cdn.example"
    var cndMode = 1; private set;
    private var multiAdDistance = 0
    @JvmField
    var shenHe: JSONObject? = null
    @JvmField
    var adTimeout = 10
    /**
     * Only this class can assign ladderAgeNum, and getShared leaves it as loaded, so it is null
     * unless the stored copy has it.
     */
    var ladderAgeNum: List<LadderAgeNum>? = null; private set;
    @JvmField
    var scanVideoLimit = 15
    @JvmField
    var qq = "10000"
    var qqAndroidKey: String? = null; private set;
    @JvmField
    var isShowAd = 1
    var ratioRanges = ""
    @JvmField
    var earnPageRule = ""
    private var limitAdExposureMsg = "观看广告次数达到上限～"
    var mustVideoSkipNumConfig: MutableList<String>? = null; private set;
    //普通奖励次数
    var normalAwardNum = 2; private set;
    /**
     * This is the limit that getShared compares against the separately stored lunpan_must_num_skip
     * counter.
     */
    var mustVideoSkipNum = 2; private set;
    //新用户展示金额
    private var newUserRedbag = 88000L
    private var newUserRedbagConfig = 66000L

    private var taskMoreLimit = 3
    private var newUser = true
    var barrageTime = 5L; private set;
    /**
     * Starts as an empty list rather than null.
     */
    @JvmField
    var lockCity: List<String> = ArrayList()
    @JvmField
    var hotTime = 150
    var boxDayLimit = 20; private set;
    @JvmField
    var adV6Timeout = 3
    @JvmField
    var splashAdTimeOut = 2200L
    @JvmField
    var splashHotAddCount = false


    /**
     * Describes one range by start, end and desc. current, header and last are marked transient,
     * so serializers that honour that modifier skip them.
     */
    class RatioRange : BaseVm() {
        @Transient
        private var current: Int = 0
        @Transient
        private var header: Boolean = false
        @Transient
        private var last: Boolean = false
        private var start: Int = 0
        private var end: Int = 0
        private var desc: String? = null
    }

    companion object {

        @JvmStatic
        fun getShared(): VmConf {
            // Falls back to a default VmConf when nothing is stored. That fallback is not saved
            // here.
            val vmConf: VmConf = Pref.getObject(VmConf::class.java) ?: VmConf()

            // These two counters are separate Pref ints, not fields of VmConf.
            val computeMaxLimit = Pref.getInt("lunpan_normal_num")
            val mustRemain = Pref.getInt("lunpan_must_num_skip")
            // normalAwardNum is compared with lunpan_normal_num and resets lunpan_normal_num.
            // For example, a value of 2 against a stored 1 sets lunpan_normal_num to 0.
            if (vmConf.normalAwardNum >= computeMaxLimit) {
                // Only the stored counter is reset; vmConf itself is left unchanged.
                Pref.edit().putInt("lunpan_normal_num", 0).commit()
            }

            // mustVideoSkipNum is compared with lunpan_must_num_skip and resets lunpan_must_num_skip.
            if (vmConf.mustVideoSkipNum >= mustRemain) {
                Pref.edit().putInt("lunpan_must_num_skip", 0).commit()
            }
            // Each missing list gets a fixed default. For example, a stored copy without
            // lunpanSkipTimeStep comes back with the four entries "1:10", "2:20", "3:30" and
            // "4:40".
            val awardNumTime = vmConf.awardNumTime
            if (awardNumTime == null) {
                val list = ArrayList<String>()
                list.add("1:15")
                vmConf.awardNumTime = list
            }
            if (vmConf.turntableNormalSpeedPerTime == null) {
                val list1 = ArrayList<String>()
                list1.add("1:15")
                vmConf.turntableNormalSpeedPerTime = list1
            }
            if (vmConf.turntableADSpeedPerTime == null) {
                val list2 = ArrayList<String>()
                list2.add("1:30")
                vmConf.turntableADSpeedPerTime = list2
            }
            if (vmConf.lunpanSkipTimeStep == null) {
                val ha = ArrayList<String>()
                ha.add("1:10")
                ha.add("2:20")
                ha.add("3:30")
                ha.add("4:40")
                vmConf.lunpanSkipTimeStep = ha
            }
            if (vmConf.ratioRanges == null) {
                vmConf.ratioRanges = "[]"
            }
            val androidAdIds = vmConf.androidAdIds

            // If the object is missing, or any single id is empty, all three ids are replaced
            // together, dropping the ones that were present.
            if (androidAdIds == null || androidAdIds.hasMissingAppId()) {
                val android = VmAdId()
                android.ttAppId="TT_APP_ID"
                android.gdtAppId="GDT_APP_ID"
                android.ksAppId="KS_APP_ID"
                vmConf.androidAdIds = android
            }
            // The defaults filled in above exist only in the returned object, because nothing here
            // calls remember on it.
            return vmConf
        }
    }

}
