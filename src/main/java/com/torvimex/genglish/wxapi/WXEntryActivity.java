/*
 * Receives callbacks from the WeChat SDK through a short-lived activity. Each incoming intent is
 * passed to the shared wxApi, which calls back onReq or onResp on this object. The activity then
 * finishes, and the callbacks only log.
 */
package com.torvimex.genglish.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.ui.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("webchat", "onCreate");
        // handleIntent runs the matching callback on this object, and finish then closes the
        // activity without showing a screen.
        EnglishApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("webchat", "onNewIntent");
        // setIntent makes getIntent return the newest intent and not the one that started the
        // activity.
        setIntent(intent);
        EnglishApplication.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("webchat", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("webchat", "onResp");
        // response to launching a mini program
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData =launchMiniProgramResp.extMsg;

            // String.valueOf turns a null extMsg into the text "null", so a null is never passed
            // to Log.e.
            Log.e("webchat", String.valueOf(extraData));
        }
    }
}
