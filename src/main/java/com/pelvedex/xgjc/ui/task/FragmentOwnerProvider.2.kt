package com.pelvedex.xgjc.ui.task

import androidx.fragment.app.Fragment

/**
 * Uses this fragment itself as the owner, scoping view models here.
 */
internal fun TaskFragmentNew.fragmentOwnerProvider(): () -> Fragment = { this }
