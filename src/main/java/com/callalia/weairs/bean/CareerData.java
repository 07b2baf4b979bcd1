package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /IMCircle/GetCircle: circle posts, newest first. Counts are Strings as the server sends
 * them. CIRCLE_IMG is "" or base64 data URLs joined by ",".
 */
public class CareerData implements Serializable {

    private String Message;
    private List<DataBean> Data;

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

        private String CIRCLE_ID;
        private String IM_ID;
        private String NICKNAME;
        private String CIRCLE_TIME;
        private String CIRCLE_CONTENT;
        private String CIRCLE_IMG;
        private String COMMENT_NUM;
        private String APPROVE_NUM;
        private COMMENTDETAILSBeanX COMMENT_DETAILS;
        private APPROVEDETAILSBeanX APPROVE_DETAILS;

        public String getCIRCLE_ID() {
            return CIRCLE_ID;
        }

        public void setCIRCLE_ID(String CIRCLE_ID) {
            this.CIRCLE_ID = CIRCLE_ID;
        }

        public String getIM_ID() {
            return IM_ID;
        }

        public void setIM_ID(String IM_ID) {
            this.IM_ID = IM_ID;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
        }

        public String getCIRCLE_TIME() {
            return CIRCLE_TIME;
        }

        public void setCIRCLE_TIME(String CIRCLE_TIME) {
            this.CIRCLE_TIME = CIRCLE_TIME;
        }

        public String getCIRCLE_CONTENT() {
            return CIRCLE_CONTENT;
        }

        public void setCIRCLE_CONTENT(String CIRCLE_CONTENT) {
            this.CIRCLE_CONTENT = CIRCLE_CONTENT;
        }

        public String getCIRCLE_IMG() {
            return CIRCLE_IMG;
        }

        public void setCIRCLE_IMG(String CIRCLE_IMG) {
            this.CIRCLE_IMG = CIRCLE_IMG;
        }

        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public void setCOMMENT_NUM(String COMMENT_NUM) {
            this.COMMENT_NUM = COMMENT_NUM;
        }

        public String getAPPROVE_NUM() {
            return APPROVE_NUM;
        }

        public void setAPPROVE_NUM(String APPROVE_NUM) {
            this.APPROVE_NUM = APPROVE_NUM;
        }

        public COMMENTDETAILSBeanX getCOMMENT_DETAILS() {
            return COMMENT_DETAILS;
        }

        public void setCOMMENT_DETAILS(COMMENTDETAILSBeanX COMMENT_DETAILS) {
            this.COMMENT_DETAILS = COMMENT_DETAILS;
        }

        public APPROVEDETAILSBeanX getAPPROVE_DETAILS() {
            return APPROVE_DETAILS;
        }

        public void setAPPROVE_DETAILS(APPROVEDETAILSBeanX APPROVE_DETAILS) {
            this.APPROVE_DETAILS = APPROVE_DETAILS;
        }

        public static class COMMENTDETAILSBeanX {

            private List<COMMENTDETAILSBean> COMMENT_DETAILS;

            public List<COMMENTDETAILSBean> getCOMMENT_DETAILS() {
                return COMMENT_DETAILS;
            }

            public void setCOMMENT_DETAILS(List<COMMENTDETAILSBean> COMMENT_DETAILS) {
                this.COMMENT_DETAILS = COMMENT_DETAILS;
            }

            public static class COMMENTDETAILSBean {

                private String COMMENT_NICKNAME;
                private String COMMENT_CONTENT;

                public String getCOMMENT_NICKNAME() {
                    return COMMENT_NICKNAME;
                }

                public void setCOMMENT_NICKNAME(String COMMENT_NICKNAME) {
                    this.COMMENT_NICKNAME = COMMENT_NICKNAME;
                }

                public String getCOMMENT_CONTENT() {
                    return COMMENT_CONTENT;
                }

                public void setCOMMENT_CONTENT(String COMMENT_CONTENT) {
                    this.COMMENT_CONTENT = COMMENT_CONTENT;
                }
            }
        }

        public static class APPROVEDETAILSBeanX {

            private List<APPROVEDETAILSBean> APPROVE_DETAILS;

            public List<APPROVEDETAILSBean> getAPPROVE_DETAILS() {
                return APPROVE_DETAILS;
            }

            public void setAPPROVE_DETAILS(List<APPROVEDETAILSBean> APPROVE_DETAILS) {
                this.APPROVE_DETAILS = APPROVE_DETAILS;
            }

            public static class APPROVEDETAILSBean {

                private String APPROVE_IM_ID;

                public String getAPPROVE_IM_ID() {
                    return APPROVE_IM_ID;
                }

                public void setAPPROVE_IM_ID(String APPROVE_IM_ID) {
                    this.APPROVE_IM_ID = APPROVE_IM_ID;
                }
            }
        }
    }
}
