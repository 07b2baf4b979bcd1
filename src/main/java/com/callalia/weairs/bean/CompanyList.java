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

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {

        private String USER_NAME;
        private String IM_ID;
        private String USER_CODE;

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getIM_ID() {
            return IM_ID;
        }

        public void setIM_ID(String IM_ID) {
            this.IM_ID = IM_ID;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
        }
    }
}
