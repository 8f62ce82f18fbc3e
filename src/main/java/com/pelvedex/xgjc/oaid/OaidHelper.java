/*
 * Entry points that pass BaseApp's application to OaidManager.init before requesting the oaid,
 * either without waiting for a result or through a callback.
 */
package com.pelvedex.xgjc.oaid;

import com.android.base.application.BaseApp;
import com.android.base.callback.Callback2;
import com.android.base.helper.Logger;

public class OaidHelper {


    public static void initOaid(){
        Logger.log("OaidManager init. oaid");
        OaidManager.init(BaseApp.instance());
        OaidManager.obtainOaid(BaseApp.instance());
    }


    public static void initOaidAsync(Callback2<String> callback){
        OaidManager.init(BaseApp.instance());
        OaidManager.obtainOaidAsync(BaseApp.instance(),callback);
    }

}
