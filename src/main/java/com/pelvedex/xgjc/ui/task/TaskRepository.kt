/*
 * Reads and submits task, sign-in, withdrawal and reward data over the network for TaskService.
 * Each method may first build a JSON body from JsonRequest.createBaseRequest, then calls one
 * endpoint on the shared ApiClient service and returns what apiCall yields, which may be null. The
 * methods keep no state of their own, and nothing in this code requires them to be called in any
 * order.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.TaskNewResult
import com.pelvedex.xgjc.net.beans.TaskResult
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest

/**
 * Each method wraps a single service call in apiCall and always passes
 * CommonParams.getCommonParams() as the first argument. Posting calls also pass a body built by
 * createJsonBody.
 */
class TaskRepository : BaseRepository(), TaskService {
    override suspend fun fetchWithdrawInfo(): WithdrawRedbagInfo.WrInfo? {
        val response = apiCall {
            // Only the wrInfo part of the response reaches the caller; the rest of
            // WithdrawRedbagInfo is dropped.
            ApiClient.shared.service.getWithdrawInfo(
                CommonParams.getCommonParams()
            )
        }
        // If apiCall yields null, this returns null instead of throwing.
        return response?.wrInfo
    }

    override suspend fun fetchSmallWant(type: Int): SmallWantRespBean? {
        return apiCall {
            // The base request gains a single "type" field, so type 1 is sent as the base fields
            // plus "type": 1 as a number.
            val json = JsonRequest.createBaseRequest().apply {
                put("type", type)
            }
            ApiClient.shared.service.calculateAddRedBag(
                CommonParams.getCommonParams(),
                createJsonBody(json.toJsonString())
            )
        }
    }

    override suspend fun fetchSmallRedbag(type: Int): SmallRedbagResp? {
        return apiCall {
            val json = JsonRequest.createBaseRequest().apply {
                put("type", type)
            }
            // The body is built the same way as in fetchSmallWant, but it goes to calculateRedBag
            // and is returned as a SmallRedbagResp.
            ApiClient.shared.service.calculateRedBag(
                CommonParams.getCommonParams(),
                createJsonBody(json.toJsonString())
            )
        }
    }

    override suspend fun fetchNewTasks(): TaskNewResult? {
        return apiCall {
            // Unlike fetchTasks, this reads getDailyTaskInfo and returns a TaskNewResult, with
            // only the common params sent.
            ApiClient.shared.service.getDailyTaskInfo(
                CommonParams.getCommonParams()
            )
        }
    }

    override suspend fun fetchWvConfig(id: Int): WvConfigResultBean? {
        return apiCall {
            // Selects one configuration by id; fetchWvConfigAll sends no id and returns the same
            // bean type.
            val jsonRequest = JsonRequest.createBaseRequest().apply {
                put("id", id)
            }
            ApiClient.shared.service.watchTimeReward(
                CommonParams.getCommonParams(),
                createJsonBody(jsonRequest.toJsonString())
            )
        }
    }

    override suspend fun completeTask(
        taskId: Int,
        receiveType: Int
    ): TaskCompleteResultBean? {
        return apiCall {
            val jsonRequest = JsonRequest.createBaseRequest().apply {
                // taskId goes out as a JSON number, while the template turns receiveType into a
                // string, so receiveType 2 is sent as "2".
                put("taskId", taskId)
                put("receiveType", "$receiveType")
            }
            ApiClient.shared.service.completeDailyTask(
                CommonParams.getCommonParams(),
                createJsonBody(jsonRequest.toJsonString())
            )
        }
    }

    override suspend fun fetchSignInfo(): TaskSignResultBean? {
        return apiCall {
            ApiClient.shared.service.getSignInfo(
                CommonParams.getCommonParams()
            )
        }
    }

    override suspend fun fetchTasks(): TaskResult? {
        return apiCall {
            ApiClient.shared.service.getTaskInfo(
                CommonParams.getCommonParams()
            )
        }
    }

    override suspend fun fetchWvConfigAll(): WvConfigResultBean? {
        return apiCall {
            // No fields are added, so the body carries only what createBaseRequest supplies.
            val jsonRequest = JsonRequest.createBaseRequest()
            ApiClient.shared.service.watchTimeRewardInfo(
                CommonParams.getCommonParams(),
                createJsonBody(jsonRequest.toJsonString())
            )
        }
    }

    override suspend fun doSign(signId: Int): TaskDoSignResultBean? {
        return apiCall {
            val jsonRequest = JsonRequest.createBaseRequest().apply {
                // signId is sent as a string, in the same way receiveType is in completeTask, so
                // signId 5 becomes "5".
                put("signId", "$signId")
            }
            ApiClient.shared.service.doSign(
                CommonParams.getCommonParams(),
                createJsonBody(jsonRequest.toJsonString())
            )
        }
    }
}
