/*
 * Callbacks the startup logic calls to drive the screen: permission prompts, the splash, and
 * navigation to login or main.
 */
package com.pelvedex.xgjc.business.about_cocos.pager.initialize

interface SplashView {

    fun showPermissionHit()

    /**
     * 申请权限
     */
    fun applyForPermission(isDelay: Boolean)

    fun goLogin(showSplash: Boolean)

    fun showSplash(allowZoom: Boolean)
    /**
     * 进入到主游戏页面
     */
    fun goMainGame()

    fun goPlant();

}
