/*
 * Wraps a status String, a message String and one DataBean record of twenty-three fields. Unlike
 * LoginDataNew, Data here is a single object rather than a list, so a reader checks it for null
 * but not for emptiness. Accessors store and return values unchanged, and both classes implement
 * Serializable.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;

/**
 * 注册返回数据
 */
public class RegisterData implements Serializable{

    /**
     * Success is kept as text; the class attaches no meaning to its value.
     */
    private String Success;
    private String Message;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Serialization of this record succeeds only when every Object-typed field holds null or a
     * Serializable value; anything else makes writeObject throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String ID;
        private String FILIALE;
        private String USER_CODE;
        private String NICKNAME;
        private String APP_ID;
        private String IM_ID;
        /**
         * IM_ID and IM_PSW also exist on LoginDataNew's DataBean, where they are Strings too, so
         * they copy across directly.
         */
        private String IM_PSW;
        private String MODULE_FLAG;
        private String VALID_FLAG;
        /**
         * ACTIVE_TIME, CREAT_TIME and OP_TIME are unparsed Strings; comparing or ordering them
         * needs parsing in the caller.
         */
        private String ACTIVE_TIME;
        private String CREAT_TIME;
        /**
         * Nine fields are typed Object: OPER, REMARKS, REMARK_1 to REMARK_5, DD_USERID and
         * WX_USERID. A reader must test their runtime type before casting, since a wrong cast
         * throws ClassCastException.
         */
        private Object OPER;
        private String OP_TIME;
        private Object REMARKS;
        private String IMAGE_LINK;
        private Object REMARK_1;
        private Object REMARK_2;
        private Object REMARK_3;
        private Object REMARK_4;
        private Object REMARK_5;
        /**
         * DD_USERID is Object here but String in LoginDataNew's DataBean. Copying it into that
         * class needs a conversion such as String.valueOf, which gives the text null for a null
         * value.
         */
        private Object DD_USERID;
        private Object WX_USERID;
        private String IM_SOURCE;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getFILIALE() {
            return FILIALE;
        }

        public void setFILIALE(String FILIALE) {
            this.FILIALE = FILIALE;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
        }

        public String getAPP_ID() {
            return APP_ID;
        }

        public void setAPP_ID(String APP_ID) {
            this.APP_ID = APP_ID;
        }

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

        public String getMODULE_FLAG() {
            return MODULE_FLAG;
        }

        public void setMODULE_FLAG(String MODULE_FLAG) {
            this.MODULE_FLAG = MODULE_FLAG;
        }

        public String getVALID_FLAG() {
            return VALID_FLAG;
        }

        public void setVALID_FLAG(String VALID_FLAG) {
            this.VALID_FLAG = VALID_FLAG;
        }

        public String getACTIVE_TIME() {
            return ACTIVE_TIME;
        }

        public void setACTIVE_TIME(String ACTIVE_TIME) {
            this.ACTIVE_TIME = ACTIVE_TIME;
        }

        public String getCREAT_TIME() {
            return CREAT_TIME;
        }

        public void setCREAT_TIME(String CREAT_TIME) {
            this.CREAT_TIME = CREAT_TIME;
        }

        public Object getOPER() {
            return OPER;
        }

        public void setOPER(Object OPER) {
            this.OPER = OPER;
        }

        public String getOP_TIME() {
            return OP_TIME;
        }

        public void setOP_TIME(String OP_TIME) {
            this.OP_TIME = OP_TIME;
        }

        public Object getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(Object REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getIMAGE_LINK() {
            return IMAGE_LINK;
        }

        public void setIMAGE_LINK(String IMAGE_LINK) {
            this.IMAGE_LINK = IMAGE_LINK;
        }

        /**
         * The five REMARK_n accessors are independent; none falls back to REMARKS or to another
         * slot when its own value is empty.
         */
        public Object getREMARK_1() {
            return REMARK_1;
        }

        public void setREMARK_1(Object REMARK_1) {
            this.REMARK_1 = REMARK_1;
        }

        public Object getREMARK_2() {
            return REMARK_2;
        }

        public void setREMARK_2(Object REMARK_2) {
            this.REMARK_2 = REMARK_2;
        }

        public Object getREMARK_3() {
            return REMARK_3;
        }

        public void setREMARK_3(Object REMARK_3) {
            this.REMARK_3 = REMARK_3;
        }

        public Object getREMARK_4() {
            return REMARK_4;
        }

        public void setREMARK_4(Object REMARK_4) {
            this.REMARK_4 = REMARK_4;
        }

        public Object getREMARK_5() {
            return REMARK_5;
        }

        public void setREMARK_5(Object REMARK_5) {
            this.REMARK_5 = REMARK_5;
        }

        public Object getDD_USERID() {
            return DD_USERID;
        }

        public void setDD_USERID(Object DD_USERID) {
            this.DD_USERID = DD_USERID;
        }

        public Object getWX_USERID() {
            return WX_USERID;
        }

        public void setWX_USERID(Object WX_USERID) {
            this.WX_USERID = WX_USERID;
        }

        public String getIM_SOURCE() {
            return IM_SOURCE;
        }

        /**
         * This is the last accessor. A new field needs its own getter and setter in the same plain
         * form, and it changes the class shape that default serialization relies on.
         */
        public void setIM_SOURCE(String IM_SOURCE) {
            this.IM_SOURCE = IM_SOURCE;
        }
    }
}
