// Stand-in for the vendor WeChat sign-in glue: installed when system property stub.wechat.installed is "true"; a sign-in then answers SendAuth.Resp(errCode stub.wechat.err or ERR_OK, state stub.wechat.state or its own, code stub.wechat.code or "stub-wechat-user") on the main looper.
package com.xy.wechat.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WxApiManager {
    public static String authState;
    private static final WxApiManager INSTANCE = new WxApiManager();

    public static WxApiManager get() {
        return INSTANCE;
    }

    public boolean isWXAppInstalled() {
        return Boolean.getBoolean("stub.wechat.installed");
    }

    public void sendAuthRequest() {
        authState = UUID.randomUUID().toString();
        if (!isWXAppInstalled()) {
            return;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = Integer.getInteger("stub.wechat.err", BaseResp.ErrCode.ERR_OK);
        resp.state = System.getProperty("stub.wechat.state", authState);
        resp.code = System.getProperty("stub.wechat.code", "stub-wechat-user");
        new Handler(Looper.getMainLooper()).post(() -> WXEntryActivity.dispatch(resp));
    }
}
