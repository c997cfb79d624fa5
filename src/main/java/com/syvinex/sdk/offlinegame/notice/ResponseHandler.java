/*
 * Handles messages on the thread whose Looper it was created on. For what == 1, it turns the
 * message object's text into a PushResponse and shows it through the owning NoticeReceiver. The
 * text is first turned back into bytes as ISO-8859-1, which maps each char in the range 0 to 255
 * to exactly one byte, and then parsed by ResponseParser. A changed push version is saved, and the
 * message type chooses between a rich game notice (0) and a URL notice (1).
 */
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

    /**
     * Supplies both the context used for preferences and the two show methods, so its context must
     * already be set by onReceive.
     */
    final NoticeReceiver receiver;

    ResponseHandler(NoticeReceiver noticeReceiver) {
        receiver = noticeReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The payload is logged whenever present, whatever the value of what.
        if (null != msg && null != msg.obj) {
            CommonUtil.log(msg.obj.toString());
        }
        if (1 == msg.what) {
            // 获取消息体
            PushResponse response = null;

            byte[] data = null;
            try {
                // If encoding fails, data stays null and is still passed to the parser. A parse
                // exception is only logged and leaves response null, so no notice is shown.
                data = msg.obj.toString().getBytes("ISO-8859-1");
            } catch (Exception e) {
                // 转换失败时仍交给解析处理
            }
            try {
                response = ResponseParser.parse(data);
            } catch (Exception e) {
                CommonUtil.log("解析响应内容出错: " + e.getMessage());
            }

            if (null != response && response.getBody() != null) {
                PushMessage message = (PushMessage) response.getBody();
                // The version is written only when it differs from the stored one, avoiding a
                // write on every push.
                if (message.getVersion() != CommonUtil.getPushVersion(receiver.context)) {
                    CommonUtil.setPushVersion(receiver.context, message.getVersion());
                }
                switch (message.getType()) {
                case 0: // 富信
                    // Type 0 stores the game id and copies every RichContent field into a
                    // GameInfo. showRichNotice reads the noticeId and icon URL from it and passes
                    // the whole object to the tap intent.
                    GameInfo info = new GameInfo();
                    RichContent rich = (RichContent) message.getContent();
                    CommonUtil.saveGameId(receiver.context, rich.getGameId());
                    info.setName(rich.getName());
                    info.setPackageName(rich.getPackageName());
                    info.setIconUrl(rich.getIconUrl());
                    info.setVersionName(rich.getVersionName());
                    info.setDescription(rich.getDescription());
                    info.setNoticeId(rich.getNoticeId());
                    info.setSize(rich.getSize());
                    info.setCategory(rich.getCategory());
                    info.setVersionCode(rich.getVersionCode());
                    info.setDownloadUrl(rich.getDownloadUrl());
                    info.setScore(rich.getScore());

                    this.receiver.showRichNotice(message.getPushId(), message.getTitle(),
                            message.getText(), info);
                    break;

                case 1:
                    // Type 1 only needs the URL; any other type falls to default and is ignored.
                    UrlContent url = (UrlContent) message.getContent();
                    this.receiver.showUrlNotice(message.getPushId(), message.getTitle(), message.getText(),
                            url.getUrl());
                    break;

                default:
                    break;
                }
            }
        }
    }

}
