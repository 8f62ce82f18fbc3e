/*
 * Reacts to the initial red bag result. When red bag info is present, it shows the new-user award
 * popup. The callback it passes starts the hot guide and, after 1.5 s, publishes the bag to
 * minusOneLongFlow. It then shows the Cocos guide if the guide is still hot.
 */
package com.pelvedex.xgjc.ui.main

import androidx.lifecycle.lifecycleScope
import com.pelvedex.xgjc.business.remote.model.InitRedBag
import com.pelvedex.xgjc.ui.utils.UserGuide
import com.pelvedex.xgjc.ui.view.popup.PopupHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class InitRedBagCallback(
    private val fragment: MainPagePageFragment,
    private val userGuide: UserGuide
) : (InitRedBag?) -> Unit {

    override fun invoke(initRedBag: InitRedBag?) {
        // A null initRedBag and a null redBagInfo both take the else branch.
        val redBag = initRedBag?.redBagInfo
        if (redBag != null) {
            val bag = redBag.redBag
            PopupHelper.showAwardNewUser(fragment.hostActivity, bag) {
                userGuide.startHot()
                // Runs in the fragment's lifecycle scope, so the delayed update is dropped if the
                // fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    delay(1500L)
                    fragment.viewModelLazy.minusOneLongFlow.value = bag
                    if (userGuide.isHot()) {
                        fragment.showCocosGuide()
                    }
                }
            }
        } else {
            // Without a red bag or its energy info the guide goes on right away
            userGuide.startHot()
        }
    }
}
