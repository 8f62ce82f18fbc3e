/*
 * Holds an amount, url, timestamp and name as private BaseVm fields.
 */
package com.pelvedex.xgjc.ui.popup.adapter

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class LunpanAwardItem : BaseVm() {
    private var amount: Long = 0
    private var url: String = ""
    private var timestamp: Long = 0
    private var name: String = ""
}
