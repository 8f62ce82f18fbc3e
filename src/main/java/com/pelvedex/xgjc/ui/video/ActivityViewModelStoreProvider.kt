/*
 * Lazily supplies the host activity's ViewModelStore, so view models are shared at activity scope.
 */
package com.pelvedex.xgjc.ui.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class `ActivityViewModelStoreProvider`(
    private val fragment: Fragment,
) : (()->ViewModelStore) {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
