/*
 * Returns the activity's default view model factory, read from the activity at each call instead
 * of at construction.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
