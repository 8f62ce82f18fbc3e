/*
 * Pairs an age value with a list of numbers. VmConf keeps a list of these entries as ladderAgeNum.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class LadderAgeNum : BaseVm() {
    var age: Int = 0; private set;
    var num: List<Int>? = null; private set;

    /**
     * The printed label keeps the DTO suffix, and num prints as null when it is absent.
     */
    override fun toString(): String {
        return "LadderAgeNumDTO{" +
                "age=" + age +
                ", num=" + num +
                '}'.toString()
    }
}
