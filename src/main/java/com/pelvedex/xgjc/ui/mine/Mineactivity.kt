/*
 * Hosts a MinePageFragment: the activity uses the card layout, and initData puts the fragment into
 * its main container.
 */
package com.pelvedex.xgjc.ui.mine

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity
import com.rnxun.wyjc.R

class Mineactivity : BaseAdaptActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_card
    }


    override fun initData() {
        try {
            val fragmentManager: FragmentManager = supportFragmentManager
            var fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.main, MinePageFragment())
            // commitAllowingStateLoss commits even after the activity's state is saved; any
            // exception thrown here is printed and swallowed.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
