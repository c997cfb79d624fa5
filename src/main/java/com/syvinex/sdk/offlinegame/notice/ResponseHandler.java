package com.syvinex.sdk.offlinegame.notice;

import android.os.Handler;
import android.os.Message;

import com.syvinex.sdk.offlinegame.model.GameInfo;
import com.syvinex.sdk.offlinegame.model.PushMessage;
import com.syvinex.sdk.offlinegame.model.PushResponse;
import com.syvinex.sdk.offlinegame.model.RichContent;
import com.syvinex.sdk.offlinegame.model.UrlContent;
import com.syvinex.sdk.offlinegame.util.CommonUtil;
import com.syvinex.sdk.offlinegame.util.ResponseParser;

class ResponseHandler extends Handler {

    final NoticeReceiver receiver;

    ResponseHandler(NoticeReceiver noticeReceiver) {
        receiver = noticeReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (null != msg && null != msg.obj) {
            CommonUtil.log(msg.obj.toString());
        }
        if (1 == msg.what) {
            // 获取消息体
            PushResponse r = null;

            byte[] data = null;
            try {
                data = msg.obj.toString().getBytes("ISO-8859-1");
            } catch (Exception e) {
                // 转换失败时仍交给解析处理
            }
            try {
                r = ResponseParser.parse(data);
                if (r != null) {
                    PushMessage info = (PushMessage) r.getBody();
                }
            } catch (Exception e) {
                CommonUtil.log("解析响应内容出错: " + e.getMessage());
            }

            if (null != r && r.getBody() != null) {
                PushMessage e = (PushMessage) r.getBody();
                if (e.getVersion() != CommonUtil.getPushVersion(receiver.context)) {
                    CommonUtil.setPushVersion(receiver.context, e.getVersion());
                }
                switch (e.getType()) {
                case 0: // 富信
                    GameInfo info = new GameInfo();
                    RichContent ab = (RichContent) e.getContent();
                    CommonUtil.saveGameId(receiver.context, ab.getGameId());
                    info.setName(ab.getName());
                    info.setPackageName(ab.getPackageName());
                    info.setIconUrl(ab.getIconUrl());
                    info.setVersionName(ab.getVersionName());
                    info.setDescription(ab.getDescription());
                    info.setNoticeId(ab.getNoticeId());
                    info.setSize(ab.getSize());
                    info.setCategory(ab.getCategory());
                    info.setVersionCode(ab.getVersionCode());
                    info.setDownloadUrl(ab.getDownloadUrl());
                    info.setScore(ab.getScore());
                    String title = e.getTitle();
                    String text = e.getText();

                    this.receiver.showRichNotice(e.getPushId(), title, text, info);
                    break;

                case 1:
                    UrlContent url = (UrlContent) e.getContent();
                    String title2 = e.getTitle();
                    String text2 = e.getText();
                    this.receiver.showUrlNotice(e.getPushId(), title2, text2,
                            url.getUrl());
                    break;

                default:
                    break;
                }
            }
        }
    }

}
