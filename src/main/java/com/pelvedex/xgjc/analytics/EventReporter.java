/*
 * Static shortcuts that each name one analytics event, fill a fixed set of property keys, and post
 * it through EventBuilder. As a result, every event also gets the common fields and is sent off
 * the calling thread. Each argument lands under the key given by its position, not by its name;
 * for example, the adid argument is sent as pos_id and the posid argument as ad_id.
 */
package com.pelvedex.xgjc.analytics;

import com.android.base.helper.Logger;
import com.pelvedex.xgjc.business.application.App;
import com.pelvedex.xgjc.lock.CityLockManager;

public class EventReporter {

    // region 广告点击
    public static void reportClick(String adid,
                                   String posid,
                                   String page,
                                   String adType,
                                   String checkTaskIndex,
                                   String checkTaskStatus) {
        // Sent as adid to pos_id, posid to ad_id, page to product, adType to ad_page,
        // checkTaskIndex to ad_type and checkTaskStatus to element_name. When the event is
        // tracked, the common fields replace product with AppInfo.strategy().product().
        EventBuilder.create("click")
            .putString("pos_id", adid)
            .putString("ad_id", posid)
            .putString("product", page)
            .putString("ad_page", adType)
            .putString("ad_type", checkTaskIndex)
            .putString("element_name", checkTaskStatus)
            .post();
    }
    // endregion

    // region 视频看完
    public static void reportVideoEnd(String adid,
                                      String posid,
                                      String page,
                                      String adType,
                                      String tips) {
        // Same positional mapping as the click event, with tips sent as ad_type; product is again
        // replaced by the common fields.
        EventBuilder.create("video_end")
            .putString("pos_id", adid)
            .putString("ad_id", posid)
            .putString("product", page)
            .putString("ad_page", adType)
            .putString("ad_type", tips)
            .post();
    }
    // endregion

    // region 广告展示
    public static void reportExposure(String adid,
                                      String posid,
                                      String page,
                                      String adType,
                                      String price,
                                      String bid,
                                      String adStatus,
                                      String time) {
        // After the first four keys, price goes to ad_type, bid to minus, adStatus to element_uri
        // and time to extend1, all as strings.
        EventBuilder.create("exposure")
            .putString("pos_id", adid)
            .putString("ad_id", posid)
            .putString("product", page)
            .putString("ad_page", adType)
            .putString("ad_type", price)
            .putString("minus", bid)
            .putString("element_uri", adStatus)
            .putString("extend1", time)
            .post();
    }
    // endregion

    // region 应用点击
    public static void reportAppClick(String elementPage, String elementName) {
        EventBuilder.create("AppClick")
            .putString("element_page", elementPage)
            .putString("element_name", elementName)
            .post();
    }
    // endregion

    // region 应用PV
    public static void reportPageView(String pageName) {
        EventBuilder.create("AppPageView")
            .putString("page_name", pageName)
            .post();
    }
    // endregion

    // region 应用状态信息
    public static void reportAppStatus(String elementPage, String elementName) {
        EventBuilder.create("AppStatus")
            .putString("element_page", elementPage)
            .putString("element_name", elementName)
            .post();
    }
    // endregion

    // region 应用使用时长
    public static void reportAppUse(long beginTime, long endTime, long minus) {
        // minus is sent as passed in and is not computed here from the begin and end times.
        EventBuilder.create("AppUse")
            .putLong("begin_time", beginTime)
            .putLong("end_time", endTime)
            .putLong("minus", minus)
            .post();
    }
    // endregion

    public static void reportEruser() {
        // Carries only a fixed extend1 value besides the common fields.
        EventBuilder.create("eruser")
            .putString("extend1", "401")
            .post();
    }

    // region 启动信息
    public static void reportStartup() {
        // extend3 holds the config object's toString, extend1 the locked-city value as an object,
        // and extend2 a fixed string.
        EventBuilder.create("Startup")
            .putString("extend3", App.configRemb().toString())
            .putString("ad_action", "Startup")
            .putObject("extend1", CityLockManager.INSTANCE.getLocked())
            .putString("extend2", "4.2.5.1")
            .post();
        // Logged once post has queued the event, which may be before the event is actually sent.
        Logger.log("E.Startup");
    }
    // endregion
}
