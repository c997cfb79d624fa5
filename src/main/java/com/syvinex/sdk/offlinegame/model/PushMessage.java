package com.syvinex.sdk.offlinegame.model;

public class PushMessage {

    private final int version;
    private final int type;
    private final int pushId;
    private final String title;
    private final String text;
    private final Object content;

    public PushMessage(int version, int type, int pushId, String title, String text, Object content) {
        this.version = version;
        this.type = type;
        this.pushId = pushId;
        this.title = title;
        this.text = text;
        this.content = content;
    }

    public int getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }

    public int getPushId() {
        return pushId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Object getContent() {
        return content;
    }
}
