package com.pelvedex.xgjc.ui.main

/** Outcome of a rewarded video as the box reward listener sees it. */
enum class ErrorInfo { SUCCESS, OTHER }
