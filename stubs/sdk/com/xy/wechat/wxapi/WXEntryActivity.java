// Stand-in for the vendor WeChat glue's callback activity: keeps the app's handlers and hands them WeChat's answers.
package com.xy.wechat.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

public class WXEntryActivity extends Activity {
    private static final List<IWXAPIEventHandler> HANDLERS = new ArrayList<>();

    public static void add(IWXAPIEventHandler handler) {
        if (!HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void remove(IWXAPIEventHandler handler) {
        HANDLERS.remove(handler);
    }

    static void dispatch(BaseResp resp) {
        for (IWXAPIEventHandler handler : new ArrayList<>(HANDLERS)) {
            handler.onResp(resp);
        }
    }
}
