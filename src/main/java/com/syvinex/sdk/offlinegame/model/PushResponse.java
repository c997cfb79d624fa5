package com.syvinex.sdk.offlinegame.model;

public class PushResponse {

    private final Object body;

    public PushResponse(Object body) {
        this.body = body;
    }

    public Object getBody() {
        return body;
    }
}
