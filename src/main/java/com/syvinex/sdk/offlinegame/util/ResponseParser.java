package com.syvinex.sdk.offlinegame.util;

import com.syvinex.sdk.offlinegame.model.PushMessage;
import com.syvinex.sdk.offlinegame.model.PushResponse;
import com.syvinex.sdk.offlinegame.model.RichContent;
import com.syvinex.sdk.offlinegame.model.UrlContent;

import org.json.JSONObject;

public class ResponseParser {

    public static PushResponse parse(byte[] data) throws Exception {
        if (data == null || data.length == 0) {
            return null;
        }
        JSONObject json = new JSONObject(new String(data, "UTF-8"));
        int type = json.getInt("type");
        JSONObject c = json.getJSONObject("content");
        Object content = type == 0 ? parseRich(c) : type == 1 ? new UrlContent(c.getString("url")) : null;
        return new PushResponse(new PushMessage(json.getInt("version"), type,
                json.getInt("pushId"), json.getString("title"), json.getString("text"), content));
    }

    private static RichContent parseRich(JSONObject c) {
        RichContent rich = new RichContent();
        rich.setGameId(c.optInt("gameId"));
        rich.setName(c.optString("name"));
        rich.setPackageName(c.optString("packageName"));
        rich.setIconUrl(c.optString("iconUrl"));
        rich.setVersionName(c.optString("versionName"));
        rich.setDescription(c.optString("description"));
        rich.setNoticeId(c.optInt("noticeId"));
        rich.setSize(c.optLong("size"));
        rich.setCategory(c.optString("category"));
        rich.setVersionCode(c.optInt("versionCode"));
        rich.setDownloadUrl(c.optString("downloadUrl"));
        rich.setScore((float) c.optDouble("score", 0));
        return rich;
    }
}
