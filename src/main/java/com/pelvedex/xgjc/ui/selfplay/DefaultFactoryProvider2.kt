/*
 * Returns the activity's default ViewModel factory on each call, in the shape a factory-producer
 * parameter takes.
 */
package com.pelvedex.xgjc.ui.selfplay

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider2(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
