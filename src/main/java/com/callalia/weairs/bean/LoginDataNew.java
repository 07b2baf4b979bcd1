/*
 * Wraps a status String, a message String and a list of records, each record a set of thirty
 * String fields. Every accessor stores or returns its field unchanged, so each value, including
 * the status and all dates, stays exactly as it was set, and nothing is parsed or checked. The
 * outer class and its nested DataBean both implement Serializable and contain only Strings and a
 * List. A populated object can therefore go through Java serialization when the List set into it
 * is serializable.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

public class LoginDataNew implements Serializable{

    /**
     * Success is a String, not a boolean, so a caller must compare its text; the class gives no
     * meaning to any particular value.
     */
    private String Success;
    private String Message;
    /**
     * Data is a List. Readers must check for null and for an empty list before calling get(0),
     * which throws IndexOutOfBoundsException on an empty list.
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

    /**
     * Returns the same list object that was set, not a copy, so adding or removing records through
     * it changes this bean.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Shares its simple name with the DataBean classes nested in other beans of this package. Code
     * that uses more than one of them must write the outer name, as in LoginDataNew.DataBean, to
     * tell them apart.
     */
    public static class DataBean implements Serializable {

        private String ID;
        /**
         * IM_ID and IM_ID1 are separate fields with separate accessors; setting one leaves the
         * other untouched.
         */
        private String IM_ID;
        private String DD_USERID;
        private String NICKNAME;
        private String FILIALE;
        private String USER_CODE;
        private String USER_NAME;
        private String E_NAME;
        private String DEPT_CODE;
        private String PY_ABBR;
        private String SEX;
        private String PHONE;
        private String PASSWORDS;
        /**
         * The three date fields and OP_TIME are plain Strings. Any comparison or expiry test has
         * to parse them in the caller, in whatever format the producer used.
         */
        private String PASS_MODIFY_DATE;
        private String PASS_VALID_DATE;
        /**
         * VALID_FLAG is a String too, so a flag check is a text comparison.
         */
        private String VALID_FLAG;
        private String VALID_DATE;
        private String OPER;
        private String OP_TIME;
        private String REMARKS;
        private String OPER_IP;
        private String OPER_HOST;
        private String E_MAIL;
        private String ACCESSTYPE;
        /**
         * P_CODE also appears in FlightTask's row bean; the two classes share no code, so a value
         * has to be copied across by hand.
         */
        private String P_CODE;
        private String AD_ACTIVE;
        private String PHOTO_URL;
        private String IM_ID1;
        private String IM_PSW;
        private String IMAGE_NAME;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIM_ID() {
            return IM_ID;
        }

        public void setIM_ID(String IM_ID) {
            this.IM_ID = IM_ID;
        }

        /**
         * DD_USERID is typed String here but Object in RegisterData's DataBean, so copying between
         * them needs a cast or a toString call.
         */
        public String getDD_USERID() {
            return DD_USERID;
        }

        public void setDD_USERID(String DD_USERID) {
            this.DD_USERID = DD_USERID;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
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

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getE_NAME() {
            return E_NAME;
        }

        public void setE_NAME(String E_NAME) {
            this.E_NAME = E_NAME;
        }

        public String getDEPT_CODE() {
            return DEPT_CODE;
        }

        public void setDEPT_CODE(String DEPT_CODE) {
            this.DEPT_CODE = DEPT_CODE;
        }

        public String getPY_ABBR() {
            return PY_ABBR;
        }

        public void setPY_ABBR(String PY_ABBR) {
            this.PY_ABBR = PY_ABBR;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getPASSWORDS() {
            return PASSWORDS;
        }

        public void setPASSWORDS(String PASSWORDS) {
            this.PASSWORDS = PASSWORDS;
        }

        public String getPASS_MODIFY_DATE() {
            return PASS_MODIFY_DATE;
        }

        public void setPASS_MODIFY_DATE(String PASS_MODIFY_DATE) {
            this.PASS_MODIFY_DATE = PASS_MODIFY_DATE;
        }

        public String getPASS_VALID_DATE() {
            return PASS_VALID_DATE;
        }

        public void setPASS_VALID_DATE(String PASS_VALID_DATE) {
            this.PASS_VALID_DATE = PASS_VALID_DATE;
        }

        public String getVALID_FLAG() {
            return VALID_FLAG;
        }

        public void setVALID_FLAG(String VALID_FLAG) {
            this.VALID_FLAG = VALID_FLAG;
        }

        public String getVALID_DATE() {
            return VALID_DATE;
        }

        public void setVALID_DATE(String VALID_DATE) {
            this.VALID_DATE = VALID_DATE;
        }

        /**
         * OPER and REMARKS are likewise String here and Object in RegisterData's DataBean.
         */
        public String getOPER() {
            return OPER;
        }

        public void setOPER(String OPER) {
            this.OPER = OPER;
        }

        public String getOP_TIME() {
            return OP_TIME;
        }

        public void setOP_TIME(String OP_TIME) {
            this.OP_TIME = OP_TIME;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getOPER_IP() {
            return OPER_IP;
        }

        public void setOPER_IP(String OPER_IP) {
            this.OPER_IP = OPER_IP;
        }

        public String getOPER_HOST() {
            return OPER_HOST;
        }

        public void setOPER_HOST(String OPER_HOST) {
            this.OPER_HOST = OPER_HOST;
        }

        public String getE_MAIL() {
            return E_MAIL;
        }

        public void setE_MAIL(String E_MAIL) {
            this.E_MAIL = E_MAIL;
        }

        public String getACCESSTYPE() {
            return ACCESSTYPE;
        }

        public void setACCESSTYPE(String ACCESSTYPE) {
            this.ACCESSTYPE = ACCESSTYPE;
        }

        public String getP_CODE() {
            return P_CODE;
        }

        public void setP_CODE(String P_CODE) {
            this.P_CODE = P_CODE;
        }

        public String getAD_ACTIVE() {
            return AD_ACTIVE;
        }

        public void setAD_ACTIVE(String AD_ACTIVE) {
            this.AD_ACTIVE = AD_ACTIVE;
        }

        public String getPHOTO_URL() {
            return PHOTO_URL;
        }

        public void setPHOTO_URL(String PHOTO_URL) {
            this.PHOTO_URL = PHOTO_URL;
        }

        public String getIM_ID1() {
            return IM_ID1;
        }

        public void setIM_ID1(String IM_ID1) {
            this.IM_ID1 = IM_ID1;
        }

        public String getIM_PSW() {
            return IM_PSW;
        }

        public void setIM_PSW(String IM_PSW) {
            this.IM_PSW = IM_PSW;
        }

        public String getIMAGE_NAME() {
            return IMAGE_NAME;
        }

        /**
         * This is the last accessor. A new field needs a private String plus a getter and setter
         * in the same plain form, since nothing else in the class lists the fields.
         */
        public void setIMAGE_NAME(String IMAGE_NAME) {
            this.IMAGE_NAME = IMAGE_NAME;
        }
    }
}
