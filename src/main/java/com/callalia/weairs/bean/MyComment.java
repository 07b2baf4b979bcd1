/*
 * Wraps a status String, a message String and a list of rows, each row holding COMMENT_ fields and
 * CIRCLE_ fields side by side. Unlike the other beans in this package, neither the outer class nor
 * its DataBean implements Serializable. Passing an instance to Java serialization therefore fails
 * with NotSerializableException, and it cannot go where a Serializable value is required.
 */
package com.callalia.weairs.bean;

import java.util.List;

public class MyComment {

    private String Success;
    private String Message;
    /**
     * getData hands back this same list, not a copy; it is null until set, and an empty list is
     * kept as empty.
     */
    private List<DataBean> Data;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String COMMENT_ID;
        private String COMMENT_IM_ID;
        private String CIRCLE_ID;
        private String COMMENT_CONTENT;
        /**
         * COMMENT_IMG and CIRCLE_IMG are typed Object. A reader must test the runtime type with
         * instanceof before casting, since a wrong cast throws ClassCastException.
         */
        private Object COMMENT_IMG;
        private String OP_TIME;
        /**
         * CIRCLE_ID1 is independent of CIRCLE_ID; nothing here keeps the two equal.
         */
        private String CIRCLE_ID1;
        private String IM_ID;
        private String CIRCLE_CONTENT;
        private String CIRCLE_TIME;
        /**
         * The two counts are primitive ints: they start at 0 and can never be null, so an unset
         * count and a real zero look the same to a reader.
         */
        private int APPROVE_NUM;
        private int COMMENT_NUM;
        private Object CIRCLE_IMG;
        private String CIRCLE_STATUS;

        public String getCOMMENT_ID() {
            return COMMENT_ID;
        }

        public void setCOMMENT_ID(String COMMENT_ID) {
            this.COMMENT_ID = COMMENT_ID;
        }

        public String getCOMMENT_IM_ID() {
            return COMMENT_IM_ID;
        }

        public void setCOMMENT_IM_ID(String COMMENT_IM_ID) {
            this.COMMENT_IM_ID = COMMENT_IM_ID;
        }

        public String getCIRCLE_ID() {
            return CIRCLE_ID;
        }

        public void setCIRCLE_ID(String CIRCLE_ID) {
            this.CIRCLE_ID = CIRCLE_ID;
        }

        public String getCOMMENT_CONTENT() {
            return COMMENT_CONTENT;
        }

        public void setCOMMENT_CONTENT(String COMMENT_CONTENT) {
            this.COMMENT_CONTENT = COMMENT_CONTENT;
        }

        public Object getCOMMENT_IMG() {
            return COMMENT_IMG;
        }

        public void setCOMMENT_IMG(Object COMMENT_IMG) {
            this.COMMENT_IMG = COMMENT_IMG;
        }

        public String getOP_TIME() {
            return OP_TIME;
        }

        public void setOP_TIME(String OP_TIME) {
            this.OP_TIME = OP_TIME;
        }

        public String getCIRCLE_ID1() {
            return CIRCLE_ID1;
        }

        public void setCIRCLE_ID1(String CIRCLE_ID1) {
            this.CIRCLE_ID1 = CIRCLE_ID1;
        }

        public String getIM_ID() {
            return IM_ID;
        }

        public void setIM_ID(String IM_ID) {
            this.IM_ID = IM_ID;
        }

        public String getCIRCLE_CONTENT() {
            return CIRCLE_CONTENT;
        }

        public void setCIRCLE_CONTENT(String CIRCLE_CONTENT) {
            this.CIRCLE_CONTENT = CIRCLE_CONTENT;
        }

        public String getCIRCLE_TIME() {
            return CIRCLE_TIME;
        }

        public void setCIRCLE_TIME(String CIRCLE_TIME) {
            this.CIRCLE_TIME = CIRCLE_TIME;
        }

        public int getAPPROVE_NUM() {
            return APPROVE_NUM;
        }

        /**
         * Stores any int, negatives included; no range check is made.
         */
        public void setAPPROVE_NUM(int APPROVE_NUM) {
            this.APPROVE_NUM = APPROVE_NUM;
        }

        public int getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(int COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public Object getCIRCLE_IMG() {
            return CIRCLE_IMG;
        }

        public void setCIRCLE_IMG(Object CIRCLE_IMG) {
            this.CIRCLE_IMG = CIRCLE_IMG;
        }

        public String getCIRCLE_STATUS() {
            return CIRCLE_STATUS;
        }

        /**
         * CIRCLE_STATUS is a String, so any status test is a text comparison made by the caller.
         */
        public void setCIRCLE_STATUS(String CIRCLE_STATUS) {
            this.CIRCLE_STATUS = CIRCLE_STATUS;
        }
    }
}
