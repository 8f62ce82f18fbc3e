/*
 * Checks that every view binding listed here can inflate its layout under Robolectric with the
 * app's theme. For each class it finds the static inflate(LayoutInflater, ViewGroup, boolean) by
 * reflection. It calls inflate with a throwaway FrameLayout parent and attachToParent false, and
 * asserts that a root came back. An exception thrown inside inflate is rethrown as an
 * AssertionError named after the binding, so the report shows which layout broke.
 */
package com.pelvedex.xgjc.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    /**
     * A layout is tested only if its binding is listed here; no bindings are found automatically.
     */
    private val bindings = listOf(
        ActivityWithdrawBinding::class.java,
        DramaActivityApiDetailBinding::class.java,
        DramaAdItemBinding::class.java,
        DramaDefaultBinding::class.java,
        DramaFragmentApiBinding::class.java,
        DramaHistoryBinding::class.java,
        DramaHistoryItemBinding::class.java,
        DramaHistoryMoreItemBinding::class.java,
        DramaItemBinding::class.java,
        DramaListItemBinding::class.java,
        DramaMoreBinding::class.java,
        DramaNormalBinding::class.java,
        DramaPickerViewBinding::class.java,
        DramaRecordItemBinding::class.java,
        DramaRecordTitleBinding::class.java,
        DramaSearchHotItemBinding::class.java,
        DramaSearchItemBinding::class.java,
        DramaSelectNormalBinding::class.java,
        DramaSelfActivityApiDetailBinding::class.java,
        DramaTitleBinding::class.java,
        FragmentFeedsBinding::class.java,
        HistoryRecommandBinding::class.java,
        HolderWithdrawItemBinding::class.java,
        InviteHistoryItemBinding::class.java,
        InviteProfileItemBinding::class.java,
        LayoutBarrageVerticalBinding::class.java,
        LayoutBarrageViewBinding::class.java,
        LayoutLunpanV3Binding::class.java,
        LayoutRedbagProgressBinding::class.java,
        LunpanAwardListItemBinding::class.java,
        LunpanPlayBinding::class.java,
        LunpanPlayNewBinding::class.java,
        MainPageFragmentBinding::class.java,
        MinePageFragmentBinding::class.java,
        MustLookVideoToastBinding::class.java,
        PopDramaItemBinding::class.java,
        RedbagTitleBinding::class.java,
        TabItemDramaBinding::class.java,
        TaskItemNewBinding::class.java,
        TaskNewBinding::class.java,
        TaskWatchVideoItemBinding::class.java,
        ToastDakaHintBinding::class.java,
        ToastDelockBinding::class.java,
        ToastLunpanRedbagBinding::class.java,
        VideoFragmentBinding::class.java,
        WithdrawHistoryItemBinding::class.java,
        WvAwardHintToastBinding::class.java,
        YuanbaoTitleBinding::class.java,
    )

    /** Each binding's bind() throws on a missing id or a view of another class than it casts to. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        // Wraps the application in the manifest's application theme so layouts that resolve theme
        // attributes inflate as they would in the app.
        val context = ContextThemeWrapper(app, app.applicationInfo.theme)
        val inflater = LayoutInflater.from(context)
        for (cls in bindings) {
            // javaPrimitiveType gives the primitive boolean that the static method declares; the
            // boxed Boolean class would not match it.
            val inflate = cls.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            val binding = try {
                // The receiver is null because inflate is static; with false the view stays out of
                // the parent, which only supplies layout params.
                inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
            } catch (e: InvocationTargetException) {
                // Reflection wraps the real failure; targetException keeps the bind() error as the
                // cause.
                throw AssertionError(cls.simpleName, e.targetException)
            }
            // The class name is the message if root is null.
            assertNotNull(cls.simpleName, binding.root)
        }
    }
}
