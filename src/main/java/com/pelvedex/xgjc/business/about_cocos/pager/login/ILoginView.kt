/*
 * Screen callbacks ALogin uses to toggle its spinner and open the main screen.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.login

interface ILoginView {

    fun showLoading()

    fun hideLoading()

    fun goMain()
}
