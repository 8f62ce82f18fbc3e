/*
 * Holds task-screen state in nullable MutableStateFlows and fills it from TaskRepository inside
 * suspend functions, so callers run these in their own coroutines. Fetch methods publish results
 * to flows for observers; action methods hand results to caller callbacks, mostly skipping the
 * callback when the repository returns null. doSign also overwrites the shared DataManager
 * balance. doUploadWvRecordById edits the config already held in wvConfigFlow, so getWvConfigData
 * must have loaded it first.
 */
package com.pelvedex.xgjc.ui.task

import com.android.base.helper.Logger
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.TaskNewResult
import com.pelvedex.xgjc.net.beans.TaskResult
import com.pelvedex.xgjc.net.beans.TaskSignResult
import com.pelvedex.xgjc.net.beans.WithdrawRedbagInfo
import com.pelvedex.xgjc.ui.utils.DataManager
import kotlinx.coroutines.flow.MutableStateFlow

class TaskViewModel : BaseViewModel() {
    private val repository = TaskRepository()

    val taskResultFlow by lazy { MutableStateFlow<TaskResult?>(null) }
    val taskNewResultFlow by lazy { MutableStateFlow<TaskNewResult?>(null) }
    private val taskSignResultFlow by lazy { MutableStateFlow<TaskSignResult?>(null) }
    val wvConfigFlow by lazy { MutableStateFlow<WvConfigResultBean?>(null) }
    val taskSignResultBeanFlow by lazy { MutableStateFlow<TaskSignResultBean?>(null) }


    /**
     * 完成任务
     */
    suspend fun doCompleteTask(taskId: Int, type: Int, callback: (suspend (TaskCompleteResultBean?) -> Unit)) {
        val taskCompleteResultBean = repository.completeTask(taskId, type)
        callback(taskCompleteResultBean)
    }


    /**
     * 根据任务类型获取小红包
     */
    suspend fun doGetSmallHb(type: Int, callback: ((SmallWantRespBean) -> Unit)) {
        val smallWantBean = repository.fetchSmallWant(type)
        if (smallWantBean != null){
            callback(smallWantBean)
        }
    }

    /**
     * 签到
     */
    suspend fun doSign(type: Int, callback: ( (Long, Long, Long) -> Unit)): TaskDoSignResultBean?{
        val result = repository.doSign(type)
        if (result != null){
            val manager = DataManager
            val oldBalance = manager.balance
            manager.setBalance(result.redBagInfo.total)
            // oldBalance is read before setBalance, so the callback gets the previous balance, the
            // amount just won and the server total, e.g. (100, 20, 120).
            callback(oldBalance, result.redBagInfo.redBag, result.redBagInfo.total)
        }
        return result
    }

    /**
     * 提交视频观看记录
     */
    suspend fun doUploadWvRecordById(type: Int, callback: (() -> Unit)){
        val wvConfig = repository.fetchWvConfig(type)
        if (wvConfig != null){
            // Mutates the held bean in place: nothing is stored if no config is loaded, and
            // collectors get no new emission. A null list becomes empty.
            wvConfigFlow.value?.videoRecord = wvConfig.videoRecord ?: arrayListOf()
            callback()
        }
    }


    suspend fun getWithdrawInfo(): WithdrawRedbagInfo.WrInfo? {
        return repository.fetchWithdrawInfo()
    }


    suspend fun getTaskSignNew(){
        val taskSignResultBean = repository.fetchSignInfo()
        // A null fetch is published too, clearing any earlier sign info.
        taskSignResultBeanFlow.value = taskSignResultBean
    }

    /**
     * 获取任务列表
     */
    suspend fun getTasks() {
        val result = repository.fetchTasks()
        result?.apply {
            val notFinishFinishTask = arrayListOf<TaskResult.Task>()
            val finishedTask = arrayListOf<TaskResult.Task>()
            result.taskList?.onEach {
                // Sorted to the end: status 2, task 1 once finished reaches times (e.g. 3 of 3),
                // and task 6 in every case.
                if (it.status == 2 || (it.id == 1 && it.finished >= it.times) || it.id == 6) {
                    finishedTask.add(it)
                } else {
                    notFinishFinishTask.add(it)
                }
            }
            // Unfinished tasks come first; each group keeps its server order.
            notFinishFinishTask.addAll(finishedTask)
            result.taskList = notFinishFinishTask
        }
        // Runs even when the fetch fails, so observers then receive null.
        taskResultFlow.value = result
    }


    /**
     * 获取新任务列表
     */
    suspend fun getTasksNew() {
        val taskNewResult = repository.fetchNewTasks()
        if (taskNewResult != null) {
            //给每个产品赋值取现和视频次数
            if (taskNewResult.products != null) {
                for (product in taskNewResult.products) {
                    product.todayWithdraw = taskNewResult.todayWithdrawalTimes
                    product.todayVideTimes = taskNewResult.todayVideTimes
                    product.unlockTodayCount = taskNewResult.unlockTodayCount
                }
            }
            Logger.log("-----data shuaxin " + taskNewResult.hashCode())
            // StateFlow drops a value equal to the current one, so clearing to null first makes
            // collectors see the refresh even when data is unchanged; they must tolerate the brief
            // null.
            taskNewResultFlow.value = null
            taskNewResultFlow.value = taskNewResult
        }
    }


    /**
     * 根据类型获取看视频的小红包
     */
    suspend fun getVideoSmallHb(type: Int, callback: ((Int) -> Unit)) {
        val smallWantBean = repository.fetchSmallRedbag(type)
        if (smallWantBean != null){
            // A missing amount is reported as 0.
            callback(smallWantBean.amount ?: 0)
        }
    }

    /**
     * 获取观看视频的配置
     */
    suspend fun getWvConfigData() {
        val wvConfigResultBean = repository.fetchWvConfigAll()

        // Same null-then-value reset as the task list, but a failed fetch also leaves the flow
        // null.
        wvConfigFlow.value = null
        wvConfigFlow.value = wvConfigResultBean
    }

}
