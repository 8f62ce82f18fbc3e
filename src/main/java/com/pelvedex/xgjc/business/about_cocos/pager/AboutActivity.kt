package com.pelvedex.xgjc.business.about_cocos.pager

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.base.application.AppInfo
import com.android.base.helper.SpanBuilder
import com.pelvedex.xgjc.agreement.AgreementUrls
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.pelvedex.xgjc.business.remote.model.VmConf
import com.pelvedex.xgjc.business.utils.clicks
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import com.rnxun.wyjc.R
import java.util.Locale

class AboutActivity : BaseAdaptActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.about
    }

    override fun initData() {
        // The label "返回" has two characters, so underline(0, 2) covers the whole word.
        findView<TextView>(R.id.tv_back).text =
            SpanBuilder.of("返回").underline(0, 2).build()
        findView<View>(R.id.lv_back).clicks {
            finish()
        }
        val tvVersion = findView<TextView>(R.id.version)
        // The version shown is this literal string. It is not read from package info, so it must
        // be edited by hand on each release.
        tvVersion.text = String.format(Locale.CHINA, "版本号: %s", "1.0.1")
        tvVersion.clicks {
            // The popup is anchored to the version label itself.
            PopupDialogs.showTestPop(this@AboutActivity, tvVersion)
        }

        val tvAgreement = findView<TextView>(R.id.agreement)
        tvAgreement.clicks {
            // The last argument is the asset page BrowserActivity loads if the remote agreement
            // URL fails to load.
            BrowserActivity.launch(this, AgreementUrls.getAgreementUrl(), "用户协议", "file:android_asset/local_agreement.html")
            EventReporter.reportAppClick("我的", "用户协议")
        }
        val tvPrivacy = findView<TextView>(R.id.privacy)
        tvPrivacy.clicks {
            BrowserActivity.launch(this, AgreementUrls.getPrivacyUrl(), "隐私政策", "file:android_asset/local_privacy.html")
            EventReporter.reportAppClick("我的", "隐私政策")
        }
        val tv = findView<TextView>(R.id.tip)
        // The Elvis operator falls back to the app's Chinese name only when company is null. An
        // empty company string would still be shown, leaving just the rights line.
        tv.text = "${VmConf.getShared().company ?: AppInfo.strategy().appChiName()}\n@All Rights Reserved."
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.agreement -> {
                BrowserActivity.launch(this, AgreementUrls.getAgreementUrl(), "用户协议", "file:android_asset/local_agreement.html")
                EventReporter.reportAppClick("我的", "用户协议")
            }
            R.id.privacy -> {
                BrowserActivity.launch(this, AgreementUrls.getPrivacyUrl(), "隐私政策", "file:android_asset/local_privacy.html")
                EventReporter.reportAppClick("我的", "隐私政策")
            }
        }
    }

    companion object {
        /**
         * Takes any Context so callers outside an activity can open the screen.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
