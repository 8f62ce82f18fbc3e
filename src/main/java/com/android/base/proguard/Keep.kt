package com.android.base.proguard

/** Marks classes whose members are kept as they are (Gson models). */
interface Keep
