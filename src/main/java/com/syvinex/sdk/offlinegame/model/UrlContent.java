package com.syvinex.sdk.offlinegame.model;

public class UrlContent {

    private final String url;

    public UrlContent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
