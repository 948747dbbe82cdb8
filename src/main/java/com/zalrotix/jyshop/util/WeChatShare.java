/*
 * Shares web pages to WeChat through the WeChat open SDK. getInstance returns one shared object
 * and, on every call, unregisters its previous API handle and registers a new one bound to the
 * given context. shareWebpage wraps a URL in a media message, adds the optional title, description
 * and PNG thumbnail, and returns whether the SDK accepted the request.
 */
package com.zalrotix.jyshop.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    private Context context;
    private IWXAPI api;

    /**
     * A single shared instance; its context is replaced on each getInstance call, so it always
     * uses the context from the latest caller.
     */
    public static WeChatShare instance;
    public static WeChatShare getInstance(Context context)
    {
        if(instance == null){
            instance = new WeChatShare();
        }
        // The previous registration is dropped before re-registering, so only one API handle is
        // active at a time.
        if(instance.api != null)
        {
            instance.api.unregisterApp();
        }
        instance.context = context;

        instance.registerWeChat();
        return instance;
    }

    private void registerWeChat()
    {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 分享网页
     * @param url
     * @param title
     * @param bitmap
     * @param description
     * @return
     */
    public boolean shareWebpage(String url,String title,Bitmap bitmap ,String description, int scene)
    {
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = url;
        return sendMediaMessage(webObj,title,bitmap,description,scene);
    }

    private boolean sendMediaMessage(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap thumbBitmap,String description, int scene)
    {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        if (title != null) {
            msg.title = title;
        }
        if(description != null)
        {
            msg.description = description;
        }
        if(thumbBitmap != null)
        {
            msg.thumbData = bitmapToThumb(thumbBitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that identifies this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;		//scene区分发送到朋友圈还是好友
        return api.sendReq(req);

    }

    /**
     * 图像压缩
     * @param bitmap
     * @param recycle
     * @return
     */
    private byte[] bitmapToThumb(Bitmap bitmap, boolean recycle)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // The thumbnail bitmap is recycled after compression, so a bitmap passed to shareWebpage
        // cannot be drawn or reused afterward.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
