/*
 * Picks the user-agreement and privacy-policy pages, either as remote URLs or as bundled asset
 * paths, from a single channel test. Each getter calls ChannelChecker on every call and returns
 * the channel-specific page when the test is true. The remote URLs also embed the app's short
 * English name, so each app build points at its own pages.
 */
package com.pelvedex.xgjc.agreement

import com.android.base.application.AppInfo

object AgreementUrls {

    @JvmStatic
    fun getAgreementUrl(): String {
        // The name is read on each call, so the URL follows the current AppInfo strategy; for a
        // name "abc" the default page ends in abc_agreement.html.
        val appEngName = AppInfo.strategy().appShortEngName()
        return if (ChannelChecker.isOppoChannel()) {
            "https://docs.example/${appEngName}_oppo_agreement.html"
        } else {
            "https://docs.example/${appEngName}_agreement.html"
        }
    }


    @JvmStatic
    fun getPrivacyUrl(): String {
        val appEngName = AppInfo.strategy().appShortEngName()
        return if (ChannelChecker.isOppoChannel()) {
            "https://docs.example/${appEngName}_oppo_privacy.html"
        } else {
            "https://docs.example/${appEngName}_privacy.html"
        }
    }

    @JvmStatic
    fun getAgreementAssetPath(): String {
        // Asset paths take no app name, so every build shares the same bundled files and only the
        // channel chooses between them.
        return if (ChannelChecker.isOppoChannel()) {
            "file:android_asset/agreement_oppo.html"
        } else {
            "file:android_asset/agreement.html"
        }
    }

    @JvmStatic
    fun getPrivacyAssetPath(): String {
        return if (ChannelChecker.isOppoChannel()) {
            "file:android_asset/privacy_oppo.html"
        } else {
            "file:android_asset/privacy.html"
        }
    }
}
