/*
 * Summarises invite statistics: the friend count, the counts of valid disciples and prentices,
 * three rates, and the user's master as a nested Master. Every field is private.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmInvitePage : BaseVm() {

    private var friendCount: Int = 0
    private var validDiscipleNum: Int = 0
    private var validPrenticeNum: Int = 0
    private var discipleRate: Long = 0
    private var prenticeRate: Long = 0
    private var userRate: Long = 0
    private var myMaster: Master? = null

    /**
     * Master is an inner class, so each instance is tied to an enclosing VmInvitePage and cannot
     * be built without one.
     */
    inner class Master : BaseVm() {
        private var masterImg: String? = null
        private var masterName: String? = null
        private var currentGrade: Int = 0
        private var yesterdayGold: Int = 0
    }
}
