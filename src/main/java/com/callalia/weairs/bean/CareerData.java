/*
 * Holds the parsed /IMCircle/GetCircle reply: a Message and a list of posts, each with author,
 * time, text, images, counts, and nested comment and approval details. Field names mirror the JSON
 * keys, so renaming a field stops Gson from filling it. The comments and the approvals each arrive
 * inside an object that holds a list under the same key name, which is why each has an outer class
 * and an inner class.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /IMCircle/GetCircle: circle posts, newest first. Counts are Strings as the server sends
 * them. CIRCLE_IMG is "" or base64 data URLs joined by ",".
 */
public class CareerData implements Serializable {

    private String Message;
    /**
     * Null when the reply has no Data key; MyCareerActivity then ends in its parse-error branch.
     */
    private List<DataBean> Data;

    public String getMessage() {
        return Message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Serializable {

        private String CIRCLE_ID;
        private String IM_ID;
        private String NICKNAME;
        private String CIRCLE_TIME;
        private String CIRCLE_CONTENT;
        /**
         * Splitting on "," yields the data URLs, but "" split gives one empty element, so the
         * empty string must be checked before splitting.
         */
        private String CIRCLE_IMG;
        /**
         * Kept as a String, like APPROVE_NUM; Integer.parseInt throws on an empty or non-numeric
         * value, so guard any arithmetic on it.
         */
        private String COMMENT_NUM;
        private String APPROVE_NUM;
        /**
         * A wrapper object: the comment list sits one level down, in its own COMMENT_DETAILS
         * field.
         */
        private COMMENTDETAILSBeanX COMMENT_DETAILS;
        private APPROVEDETAILSBeanX APPROVE_DETAILS;

        public String getCIRCLE_ID() {
            return CIRCLE_ID;
        }

        public String getIM_ID() {
            return IM_ID;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public String getCIRCLE_TIME() {
            return CIRCLE_TIME;
        }

        public String getCIRCLE_CONTENT() {
            return CIRCLE_CONTENT;
        }

        public String getCIRCLE_IMG() {
            return CIRCLE_IMG;
        }

        public String getCOMMENT_NUM() {
            return COMMENT_NUM;
        }

        public String getAPPROVE_NUM() {
            return APPROVE_NUM;
        }

        public COMMENTDETAILSBeanX getCOMMENT_DETAILS() {
            return COMMENT_DETAILS;
        }

        public APPROVEDETAILSBeanX getAPPROVE_DETAILS() {
            return APPROVE_DETAILS;
        }

        public static class COMMENTDETAILSBeanX implements Serializable {

            private List<COMMENTDETAILSBean> COMMENT_DETAILS;

            public List<COMMENTDETAILSBean> getCOMMENT_DETAILS() {
                return COMMENT_DETAILS;
            }

            public static class COMMENTDETAILSBean implements Serializable {

                private String COMMENT_NICKNAME;
                private String COMMENT_CONTENT;

                public String getCOMMENT_NICKNAME() {
                    return COMMENT_NICKNAME;
                }

                public String getCOMMENT_CONTENT() {
                    return COMMENT_CONTENT;
                }
            }
        }

        public static class APPROVEDETAILSBeanX implements Serializable {

            private List<APPROVEDETAILSBean> APPROVE_DETAILS;

            public List<APPROVEDETAILSBean> getAPPROVE_DETAILS() {
                return APPROVE_DETAILS;
            }

            public static class APPROVEDETAILSBean implements Serializable {

                private String APPROVE_IM_ID;

                public String getAPPROVE_IM_ID() {
                    return APPROVE_IM_ID;
                }
            }
        }
    }
}
