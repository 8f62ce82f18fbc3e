/*
 * Fills the wrapped component's root with the popup's own content. createView inflates the
 * delegate's layout into the vs_content stub and sets up the close button and title from the
 * delegate's config. It then stores the inflated view so BasePopView's show and dismiss animations
 * act on it.
 */
package com.pelvedex.xgjc.business.views.dialogfragment.busView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.android.base.helper.ViewUtils
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.dialog.popup.DialogAnimator
import com.pelvedex.xgjc.dialog.popup.PopupDelegate
import com.rnxun.wyjc.R

class ContentPopView(component: DialogAnimator) : BasePopView(component) {

    private var contentLayout: View? = null

    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?, c: PopupDelegate?): View? {
        val root = super.createView(inflater, viewGroup, c)

        val contentParent = ViewUtils.findView(root, R.id.vs_content) as ViewStub
        // The delegate must be non-null here; c!! throws otherwise.
        contentParent.layoutResource = c!!.getLayoutId()
        val contentView = contentParent.inflate()
        // A clickable view consumes taps, so touches on the content do not reach a click handler
        // set on the root, such as PopBackgroundView's cancel handler.
        contentView.setClickable(true)
        setupContent(c, contentView)
        this.contentLayout = contentView
        c.bindView(contentView)

        return root
    }

    protected fun setupContent(c: PopupDelegate?, contentView: View) {
        val closeBtn = ViewUtils.findView(contentView, R.id.close) as ImageView?

        val tittle = ViewUtils.findView(contentView, R.id.title_hint_pop)

        if (closeBtn != null) {
            ClickUtils.setOnClick(closeBtn) {
                c?.onCancel()
            }
        }
        val config = c?.getPopConfig()
        // Without a config, both views keep the visibility set in the layout. The title's
        // visibility follows cancelable.
        if (config != null) {
            closeBtn?.visibility = if (config.showCloseButton) View.VISIBLE else View.GONE
            tittle?.visibility = if (config.cancelable) View.VISIBLE else View.GONE
        }

    }

    override fun getContentView(): View? {
        return contentLayout
    }

}
