/*
 * Shows up to three avatar images from a list of apprentice entries, in a frame inflated from
 * layout_income_avatars. setDatas maps list positions 0, 1 and 2 to the three image views, makes
 * each used view visible and loads its picture with Glide, falling back to the launcher icon on
 * error.
 */
package com.pelvedex.xgjc.business.views.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.android.base.glide.GlideApp
import com.android.base.helper.ViewUtils
import com.android.base.utils.CollectionUtils
import com.android.base.view.RadiusImageView
import com.pelvedex.xgjc.business.remote.model.VmApprenticeIndex
import com.rnxun.wyjc.R

class IncomeFriendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var rootView: View
    private lateinit var avatarImage1: RadiusImageView
    private lateinit var avatarImage2: RadiusImageView
    private lateinit var avatarImage3: RadiusImageView

    init {
        rootView = ViewUtils.inflate(R.layout.layout_income_avatars, this)
        avatarImage1 = rootView.findViewById<RadiusImageView>(R.id.ri_img_1)
        avatarImage2 = rootView.findViewById<RadiusImageView>(R.id.ri_img_2)
        avatarImage3 = rootView.findViewById<RadiusImageView>(R.id.ri_img_3)
    }

    fun setDatas(prenticeList: List<VmApprenticeIndex?>) {
        // An empty list leaves the views untouched.
        if (CollectionUtils.isNotEmpty(prenticeList)) {
            val size: Int = prenticeList.size
            // At most the first three avatars are shown
            for (i in 0..3.coerceAtMost(size)-1) {
                val index = prenticeList[i]
                // Entries that are null or lack an image are skipped, and their image view keeps
                // whatever visibility it had; views are only shown here, never hidden.
                if (index == null || index.prenticeImg == null) continue
                if (i == 0) {
                    ViewUtils.show(avatarImage1)
                    GlideApp.with(context).load(index.prenticeImg).error(R.mipmap.ic_launcher).into(
                            avatarImage1
                    )
                } else if (i == 1) {
                    ViewUtils.show(avatarImage2)
                    GlideApp.with(context).load(index.prenticeImg).error(R.mipmap.ic_launcher).into(
                            avatarImage2
                    )
                } else if (i == 2) {
                    ViewUtils.show(avatarImage3)
                    GlideApp.with(context).load(index.prenticeImg).error(R.mipmap.ic_launcher).into(
                            avatarImage3
                    )
                }
            }
        }
    }
}
