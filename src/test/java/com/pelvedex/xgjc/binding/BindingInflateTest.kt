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
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {

    private val bindings = listOf(
        DramaAdItemBinding::class.java,
        FragmentFeedsBinding::class.java,
        LayoutRedbagProgressBinding::class.java,
        PopDramaItemBinding::class.java,
        RedbagTitleBinding::class.java,
        YuanbaoTitleBinding::class.java,
    )

    /** Each binding's bind() throws on a missing id or a view of another class than it casts to. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        val context = ContextThemeWrapper(app, app.applicationInfo.theme)
        val inflater = LayoutInflater.from(context)
        for (cls in bindings) {
            val inflate = cls.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            val binding = try {
                inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
            } catch (e: InvocationTargetException) {
                throw AssertionError(cls.simpleName, e.targetException)
            }
            assertNotNull(cls.simpleName, binding.root)
        }
    }
}
