/*
 * Shares content to WeChat through the SDK client held in EnglishApplication.wxApi. Content
 * travels as an AVObject with "content", "url" and, for links, "title" keys, and an empty url
 * turns a link share into a plain-text share. The int argument picks the target: 0 posts to the
 * timeline, and any other value sends to a chat session.
 */
package com.torvimex.genglish.helper;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.EnglishApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareUtils {
    /**
     * The empty url makes shareWebpage fall back to shareText.
     */
    public static AVObject createShareObject(String string) {
        AVObject shareFile = new AVObject();
        shareFile.put("content", string);
        shareFile.put("url", "");
        return shareFile;
    }

    public static void shareWebpage(AVObject rsFile,int session) {
        // Only the webpage path checks that WeChat is installed; shareText sends without checking.
        if(!EnglishApplication.wxApi.isWXAppInstalled()){
            Toast.makeText(EnglishApplication.context, "微信未安装",Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        if(FormatUtils.isEmpty(rsFile.get("url"))){
            shareText(rsFile, session);
            return;
        }

        // From here on "url", "content" and "title" must all be set, since toString on a missing
        // value throws.
        webpage.webpageUrl = rsFile.get("url").toString();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = rsFile.get("content").toString();
        msg.title = rsFile.get("title").toString();
        if(EnglishApplication.shareView!=null) {
            //设置缩略图
            Bitmap thumb;
            // The thumbnail is taken from this view's drawing cache and scaled to 80 by 80 pixels
            // as PNG; without a shareView or a cached bitmap the message has no thumbnail.
            EnglishApplication.shareView.setDrawingCacheEnabled(true);
            thumb = EnglishApplication.shareView.getDrawingCache();
            if (thumb != null) {
                Bitmap bitmap = Bitmap.createScaledBitmap(thumb, 80, 80, true);
                thumb.recycle();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                msg.thumbData = baos.toByteArray();
            }
            EnglishApplication.shareView.setDrawingCacheEnabled(false);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        if(session!=0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        EnglishApplication.wxApi.sendReq(req);
    }
    public static void shareText(AVObject rsFile, int scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = rsFile.get("content").toString();

        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.description = rsFile.get("content").toString();
        msg.mediaObject = textObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        if(scene!=0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.transaction = String.valueOf(System.currentTimeMillis());
        EnglishApplication.wxApi.sendReq(req);
    }

    public static void openMiniProgram() {
        // Launches a mini program page given by its id and page path.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/word/word";                  // 拉起小程序页面的路径
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        EnglishApplication.wxApi.sendReq(req);
    }
}
