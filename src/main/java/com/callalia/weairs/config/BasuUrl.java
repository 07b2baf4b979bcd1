package com.callalia.weairs.config;

public class BasuUrl {
    // the one setting for the company server's address: the replacement server on this machine
    // (its port may be set with the system property weairs.port)
    public static final String baseymqUrl = "http://127.0.0.1:" + System.getProperty("weairs.port", "18089") + "/weairs";
    public static final String loginUrl = baseymqUrl + "/IM/GetLogin";
    public static final String registerUrl = baseymqUrl + "/IM/Register";
    public static final String userDetailUrl = baseymqUrl + "/IM/GetUserDetail";
}
