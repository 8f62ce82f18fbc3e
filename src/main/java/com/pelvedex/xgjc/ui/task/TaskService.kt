/*
 * Declares suspend calls for task actions and for fetching configs, so callers must run them
 * inside a coroutine. Every call returns a nullable result, which callers have to check for null.
 * The arguments are plain Int values such as ids or a sign day.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.net.beans.TaskNewResult
import com.pelvedex.xgjc.net.beans.TaskResult
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo

interface TaskService {

    // 领取任务
    suspend fun completeTask(type: Int, id: Int): TaskCompleteResultBean?

    suspend fun fetchWvConfig(id: Int): WvConfigResultBean?

    suspend fun fetchWvConfigAll(): WvConfigResultBean?

    // fetch 签到配置
    suspend fun fetchSignInfo(): TaskSignResultBean?

    // 签到
    suspend fun doSign(daySign: Int): TaskDoSignResultBean?

    suspend fun fetchSmallWant(min: Int): SmallWantRespBean?

    suspend fun fetchTasks(): TaskResult?

    suspend fun fetchNewTasks(): TaskNewResult?

    suspend fun fetchSmallRedbag(id: Int): SmallRedbagResp?

    suspend fun fetchWithdrawInfo(): WithdrawRedbagInfo.WrInfo?

}
