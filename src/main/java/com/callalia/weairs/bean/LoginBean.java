package com.callalia.weairs.bean;

import java.io.Serializable;

/** Data of a sign-in reply: the IM account and its token. */
public class LoginBean implements Serializable {

    private String IM_ID;
    private String IM_PSW;

    public String getIM_ID() {
        return IM_ID;
    }

    public String getIM_PSW() {
        return IM_PSW;
    }
}
