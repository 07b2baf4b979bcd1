/*
 * A plain row model built from an icon resource id, a name, a message and a time. state alone can
 * change afterwards and stays null until setState is called.
 */
package com.callalia.weairs.bean;

/**
 * One list row: icon, name, message, time and an optional state label.
 */
public class ChartData {

    private int imgId;
    private String name;
    private String message;
    private String time;
    private String state;

    public ChartData(int imgId, String name, String message, String time) {
        this.imgId = imgId;
        this.name = name;
        this.message = message;
        this.time = time;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
