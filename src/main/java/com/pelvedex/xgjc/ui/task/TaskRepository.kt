package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.common.CommonParams
import com.pelvedex.xgjc.core.base.BaseRepository
import com.pelvedex.xgjc.net.beans.TaskNewResult
import com.pelvedex.xgjc.net.beans.TaskResult
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.net.loader.JsonRequest

/**
 * Each method wraps a single apiService call in request and always passes
 * CommonParams.getCommonParams() as the first argument. Posting calls also pass a body built by
 * buildBody.
 */
class TaskRepository : BaseRepository(), TaskService {
    override suspend fun getCurrentWrScale(): WithdrawRedbagInfo.WrInfo? {
        val response = request {
            ApiClient.apiService.fetchWithdrawInfo(
                CommonParams.getCommonParams()
            )
        }
        // If request yields null, this returns null instead of throwing.
        return response?.wrInfo
    }

    override suspend fun doGetSmallHb(type: Int): SmallWantRespBean {
        return request {
            // This builds the same {"type": type} body as getVideoSmallHb, but it calls a
            // different endpoint and returns a different type.
            val json = JsonRequest.create().apply {
                put("type", type)
            }
            ApiClient.apiService.calculateAddRedBag(
                CommonParams.getCommonParams(),
                buildBody(json.toJsonString())
            )
        }
    }

    override suspend fun getVideoSmallHb(type: Int): SmallRedbagResp {
        return request {
            val json = JsonRequest.create().apply {
                put("type", type)
            }
            ApiClient.apiService.calculateRedBag(
                CommonParams.getCommonParams(),
                buildBody(json.toJsonString())
            )
        }
    }

    override suspend fun getTasksNew(): TaskNewResult {
        return request {
            ApiClient.apiService.fetchDailyTaskInfo(
                CommonParams.getCommonParams()
            )
        }
    }

    override suspend fun doUploadWvRecordById(id: Int): WvConfigResultBean {
        return request {
            val jsonRequest = JsonRequest.create().apply {
                put("id", id)
            }
            ApiClient.apiService.claimWatchTimeReward(
                CommonParams.getCommonParams(),
                buildBody(jsonRequest.toJsonString())
            )
        }
    }

    override suspend fun doCompleteTask(
        taskId: Int,
        receiveType: Int
    ): TaskCompleteResultBean {
        return request {
            val jsonRequest = JsonRequest.create().apply {
                put("taskId", taskId)
                // receiveType goes out as a string through the template, while taskId stays a
                // number. For example, 2 is sent as "2". Keep these types as they are when editing
                // the payload.
                put("receiveType", "$receiveType")
            }
            ApiClient.apiService.completeDailyTask(
                CommonParams.getCommonParams(),
                buildBody(jsonRequest.toJsonString())
            )
        }
    }

    override suspend fun getTaskSignNew(): TaskSignResultBean {
        return request {
            ApiClient.apiService.fetchSignInfo(
                CommonParams.getCommonParams()
            )
        }
    }

    override suspend fun getTasks(): TaskResult {
        return request {
            ApiClient.apiService.fetchTaskInfo(
                CommonParams.getCommonParams()
            )
        }
    }

    override suspend fun getWvConfigData(): WvConfigResultBean {
        return request {
            // No fields are added, but unlike the other fetch calls this one still posts a JSON
            // body.
            val jsonRequest = JsonRequest.create()
            ApiClient.apiService.fetchWatchTimeRewardInfo(
                CommonParams.getCommonParams(),
                buildBody(jsonRequest.toJsonString())
            )
        }
    }

    override suspend fun doSign(signId: Int): TaskDoSignResultBean {
        return request {
            val jsonRequest = JsonRequest.create().apply {
                // signId is sent as a string, so 5 becomes "5". This differs from the numeric ids
                // the other calls send.
                put("signId", "$signId")
            }
            ApiClient.apiService.signContinue(
                CommonParams.getCommonParams(),
                buildBody(jsonRequest.toJsonString())
            )
        }
    }
}
