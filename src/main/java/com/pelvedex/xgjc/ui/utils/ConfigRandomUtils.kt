/*
 * Maps a numeric level to a random rate. A shared list of ItemConfig thresholds is set through
 * setConfigs, and rollRate finds the entry that applies to the level and draws a number from that
 * entry's two-value section. It returns 10000 when no list is set, when no entry matches, or when
 * the matching entry has no section.
 */
package com.pelvedex.xgjc.ui.utils

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm
import java.util.ArrayList
import java.util.Random

class ConfigRandomUtils {

    data class ItemConfig(var amount: Int = 0, var section: MutableList<Int>? = null) : BaseVm()

    data class ConfigResp(var registerDay: Int? = null) : BaseVm()

    companion object RandomConfigPicker {

        private var items: MutableList<ItemConfig> ? = null

        fun getConfigs(): MutableList<ItemConfig>? {
            return items
        }

        fun setConfigs(x: MutableList<ItemConfig>?) {
            items = x
        }

        private fun pickInRange(range:List<Int>):Int {
            var result = 0
            if (range.size != 2) {
                return result
            }
            val left = range[0]
            val right = range[1]
            if (right == left)
                return left
            if (right > left) {
                // The upper bound is excluded, so a section of [100, 200] yields 100 to 199. A
                // reversed pair such as [200, 100] falls through to 0, as does any section without
                // exactly two values.
                val randomNumber = Random().nextInt(right - left)
                result = left + randomNumber
            }
            return result
        }

        // 从后往前找第一个 amount 不超过 level 的配置，返回它的区间
        private fun collectSections(level: Int, arr : List<ItemConfig?>): List<Int> {
            val sections = ArrayList<Int>()
            var index = arr.size-1
            while (index >= 0) {
                val item = arr[index--]
                if (item != null && level >= item.amount) {
                    item.section?.let { sections.addAll(it) }
                    return sections
                }
            }
            return sections
        }

        fun rollRate(xl:Long):Int {
            if (getConfigs() == null) {
                return 10000
            }
            val config = getConfigs()!!
            // toInt() keeps only the low 32 bits of the level.
            val range = collectSections(xl.toInt(), config)
            if (range.isEmpty()) {
                return 10000
            }
            return pickInRange(range)
        }

    }
}
