/*
 * Builds custom toast views for reward, loading, number and text tips. Each function inflates a
 * binding from the BaseApp instance with no parent, fills its text fields and passes the root view
 * to ToastHelper.show. Only the reward tip also plays a sound. The functions share no state, so
 * they can be called in any order.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.text.SpannableString
import android.view.LayoutInflater
import com.android.base.application.BaseApp
import com.android.base.helper.MoneyFormat
import com.android.base.helper.SpanBuilder
import com.android.base.helper.ToastHelper
import com.pelvedex.xgjc.binding.MustLookVideoToastBinding
import com.pelvedex.xgjc.binding.ToastDakaHintBinding
import com.pelvedex.xgjc.binding.ToastDelockBinding
import com.pelvedex.xgjc.binding.ToastLunpanRedbagBinding
import com.pelvedex.xgjc.binding.WvAwardHintToastBinding
import com.pelvedex.xgjc.ui.utils.SoundPlayer

object TipViews {

    fun showRewardTip(count: Int, money: Long) {
        val binding = ToastDelockBinding.inflate(LayoutInflater.from(BaseApp.instance()), null, false)
        binding.tvMoney.setText(MoneyFormat.format(money, 2) + "元")
        // For count 3 the string is "3集" with length 2, so the span covers index 1 to 2 and the
        // digits keep the view's own size.
        val s = "${count}集"
        // the trailing unit character gets size 24
        binding.tvCount.setText(
            SpanBuilder.of(s).textSize(24, s.length - 1, s.length).build()
        )
        ToastHelper.show(binding.root)
        // The sound is started after the toast is shown.
        SoundPlayer.playReward()
    }

    fun showLoadingTip() {
        val binding =
            MustLookVideoToastBinding.inflate(LayoutInflater.from(BaseApp.instance()), null, false)
        ToastHelper.show(binding.root)
    }

    fun showNumberTip(numStr: String, title: String) {
        val binding =
            ToastLunpanRedbagBinding.inflate(LayoutInflater.from(BaseApp.instance()), null, false)
        binding.title.setText(title)
        // numStr is shown as given, with only a plus sign put in front.
        binding.tvNum.setText("+$numStr")
        ToastHelper.show(binding.root)
    }

    fun showRichTip(content: SpannableString) {
        val binding =
            ToastDakaHintBinding.inflate(LayoutInflater.from(BaseApp.instance()), null, false)
        // The SpannableString is set directly, so the spans the caller built stay on the text.
        binding.dtContent.setText(content)
        ToastHelper.show(binding.root)
    }

    fun showTextTip(content: String) {
        val binding =
            WvAwardHintToastBinding.inflate(LayoutInflater.from(BaseApp.instance()), null, false)
        binding.dtContent.setText(content)
        ToastHelper.show(binding.root)
    }

}
