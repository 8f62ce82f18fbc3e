/*
 * Two producers that hand back a fragment itself: a wrapping class and a TaskFragmentNew extension
 * lambda.
 */
package com.pelvedex.xgjc.ui.task

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

internal fun TaskFragmentNew.fragmentOwnerProvider(): () -> Fragment = { this }
