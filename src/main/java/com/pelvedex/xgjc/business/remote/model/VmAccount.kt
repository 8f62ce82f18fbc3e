/*
 * Models an account. Photo and nickname are readable from outside. The user id, the amounts, the
 * hash rate and the nested BonusDragonVo are private and have no accessors here.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmAccount : BaseVm() {
    var photoUrl: String? = null; private set
    var nickName: String? = null; private set
    private var userId: String? = null
    private var dec: Long = 0
    private var amount3: Long = 0
    private var todayAmount: Long = 0
    private var goldAmount: Long = 0
    private var bonusDragonVo: BonusDragonVo? = null
    private var hashRate: Long = 0

    /**
     * Nested model holding a single private schedule value, which defaults to 0.
     */
    class BonusDragonVo : BaseVm() {
        private var schedule: Float = 0.toFloat()
    }


}
