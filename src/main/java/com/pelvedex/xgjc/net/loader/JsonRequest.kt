/*
 * Builds JSON request bodies by chaining puts on one wrapped JSONObject, then serializing it with
 * toJsonString. createBaseRequest seeds appId, pkgId and the stored oaid, which falls back to an
 * empty string.
 */
package com.pelvedex.xgjc.net.loader

import com.android.base.application.AppInfo
import com.android.base.helper.Pref

import org.json.JSONArray
import org.json.JSONObject

class JsonRequest {

   private val request = JSONObject()

    companion object {
        fun createBaseRequest(): JsonRequest {
            val request = JsonRequest()
            request.put("appId", AppInfo.strategy().appId())
            request.put("pkgId", AppInfo.strategy().pkgId())
            val da: String = Pref.getString("oaid", "")
            request.put("oaid", da)
            return request
        }
    }

  /**
   * JSONObject.put replaces an existing key, so a later put of appId, pkgId or oaid overwrites the
   * base value.
   */
  fun put(key: String, value: Any): JsonRequest {
        request.put(key, value)
        return this
    }

   fun putIntList(key: String, value: List<Int>): JsonRequest {
        val array = JSONArray()
        value.forEach { array.put(it) }

        request.put(key, array)
        return this
    }

    fun toJsonString(): String {
       return request.toString()
    }
}
