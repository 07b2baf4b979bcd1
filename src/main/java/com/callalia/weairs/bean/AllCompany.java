package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /IM/GetFiliale: the companies a user belongs to.
 */
public class AllCompany implements Serializable {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * FILIALE is the company code, FI_CNAME its display name.
     */
    public static class DataBean implements Serializable {

        private String FILIALE;
        private String FI_CNAME;

        public String getFILIALE() {
            return FILIALE;
        }

        public String getFI_CNAME() {
            return FI_CNAME;
        }
    }
}
