package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A department with its users, as the old tree adapter (ExpandAdapter) shows them. An empty IM_ID
 * marks a user without an IM account.
 */
public class CompanyList implements Serializable {

    private String DEPT_NAME;
    private List<ChildrenBean> children;

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean implements Serializable {

        private String USER_NAME;
        private String IM_ID;
        private String USER_CODE;

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public String getIM_ID() {
            return IM_ID;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }
    }
}
