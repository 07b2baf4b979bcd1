package com.callalia.weairs.bean;

import java.io.Serializable;

/** Data of a sign-in reply: the IM account, its token and the user's name. */
public class LoginBean implements Serializable {

    private String IM_ID;
    private String IM_PSW;
    private String USER_NAME;

    public String getIM_ID() {
        return IM_ID;
    }

    public void setIM_ID(String IM_ID) {
        this.IM_ID = IM_ID;
    }

    public String getIM_PSW() {
        return IM_PSW;
    }

    public void setIM_PSW(String IM_PSW) {
        this.IM_PSW = IM_PSW;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }
}
