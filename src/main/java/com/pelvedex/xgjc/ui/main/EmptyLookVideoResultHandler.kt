/*
 * A lookVideo result handler that does nothing, for callers needing no follow-up.
 */
package com.pelvedex.xgjc.ui.main

import com.pelvedex.xgjc.net.beans.LookVideoResult

internal val EmptyLookVideoResultHandler: (LookVideoResult) -> Unit = {}
