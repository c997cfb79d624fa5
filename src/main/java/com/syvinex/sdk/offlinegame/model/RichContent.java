package com.syvinex.sdk.offlinegame.model;

public class RichContent extends GameInfo {

    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
