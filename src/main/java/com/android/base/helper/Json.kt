package com.android.base.helper

import com.google.gson.Gson

object Json {
    private val gson = Gson()

    fun gson(): Gson = gson
}
