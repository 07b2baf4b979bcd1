/*
 * Holds a nested, three-level result: an outer record with a code and a message wraps a list of
 * entries, and each entry wraps its own list of rows. Every member is a plain field whose getter
 * and setter store and return the value unchanged, with no checks, so any field is null until it
 * is set. All three types implement Serializable and hold only Strings and Lists, so the whole
 * tree can go through Java serialization as long as the List objects set into it are serializable
 * too.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

public class FlightTask implements Serializable{

    /**
     * Code and Message are kept as Strings; the class never interprets them, so any success test
     * is left to the caller.
     */
    private String Code;
    private String Message;
    private List<DataBeanX> Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; it is null until setData runs.
     */
    public List<DataBeanX> getData() {
        return Data;
    }

    public void setData(List<DataBeanX> Data) {
        this.Data = Data;
    }

    /**
     * Second level of the tree: identifying fields, six further String fields stored as given with
     * no parsing, and a list of DataBean rows.
     */
    public static class DataBeanX implements Serializable {

        private String FLIGHT_ID;
        private String AIRCRAFT_TYPE;
        private String AIRCRAFT_NO;
        private String RANK_CNAME;
        private String StartPlan;
        private String EndPlan;
        private String SignIn;
        private String StartCar;
        private String STD;
        private String STA;
        /**
         * Named data in lower case, unlike Data in the outer class, yet both are reached through
         * methods called getData and setData.
         */
        private List<DataBean> data;

        public String getFLIGHT_ID() {
            return FLIGHT_ID;
        }

        public void setFLIGHT_ID(String FLIGHT_ID) {
            this.FLIGHT_ID = FLIGHT_ID;
        }

        public String getAIRCRAFT_TYPE() {
            return AIRCRAFT_TYPE;
        }

        public void setAIRCRAFT_TYPE(String AIRCRAFT_TYPE) {
            this.AIRCRAFT_TYPE = AIRCRAFT_TYPE;
        }

        public String getAIRCRAFT_NO() {
            return AIRCRAFT_NO;
        }

        public void setAIRCRAFT_NO(String AIRCRAFT_NO) {
            this.AIRCRAFT_NO = AIRCRAFT_NO;
        }

        public String getRANK_CNAME() {
            return RANK_CNAME;
        }

        public void setRANK_CNAME(String RANK_CNAME) {
            this.RANK_CNAME = RANK_CNAME;
        }

        public String getStartPlan() {
            return StartPlan;
        }

        public void setStartPlan(String StartPlan) {
            this.StartPlan = StartPlan;
        }

        public String getEndPlan() {
            return EndPlan;
        }

        public void setEndPlan(String EndPlan) {
            this.EndPlan = EndPlan;
        }

        public String getSignIn() {
            return SignIn;
        }

        public void setSignIn(String SignIn) {
            this.SignIn = SignIn;
        }

        public String getStartCar() {
            return StartCar;
        }

        public void setStartCar(String StartCar) {
            this.StartCar = StartCar;
        }

        public String getSTD() {
            return STD;
        }

        public void setSTD(String STD) {
            this.STD = STD;
        }

        public String getSTA() {
            return STA;
        }

        public void setSTA(String STA) {
            this.STA = STA;
        }

        /**
         * Same rule as the outer getData: the caller receives the live list, or null when none was
         * set.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Third level of the tree. FLIGHT_ID is repeated here as a separate field, so nothing ties
         * it to the enclosing entry's FLIGHT_ID, and setting one never updates the other.
         */
        public static class DataBean implements Serializable {

            private String FLIGHT_ID;
            private String ROSTER_ID;
            private String P_CODE;
            private String C_NAME;
            /**
             * RANK_CNAME also exists on DataBeanX; the two are independent fields that share a
             * name in different classes.
             */
            private String RANK_CNAME;
            private String DEP_CNAME;
            private String MOBILE_NO;

            public String getFLIGHT_ID() {
                return FLIGHT_ID;
            }

            public void setFLIGHT_ID(String FLIGHT_ID) {
                this.FLIGHT_ID = FLIGHT_ID;
            }

            public String getROSTER_ID() {
                return ROSTER_ID;
            }

            public void setROSTER_ID(String ROSTER_ID) {
                this.ROSTER_ID = ROSTER_ID;
            }

            public String getP_CODE() {
                return P_CODE;
            }

            public void setP_CODE(String P_CODE) {
                this.P_CODE = P_CODE;
            }

            public String getC_NAME() {
                return C_NAME;
            }

            public void setC_NAME(String C_NAME) {
                this.C_NAME = C_NAME;
            }

            public String getRANK_CNAME() {
                return RANK_CNAME;
            }

            public void setRANK_CNAME(String RANK_CNAME) {
                this.RANK_CNAME = RANK_CNAME;
            }

            public String getDEP_CNAME() {
                return DEP_CNAME;
            }

            public void setDEP_CNAME(String DEP_CNAME) {
                this.DEP_CNAME = DEP_CNAME;
            }

            public String getMOBILE_NO() {
                return MOBILE_NO;
            }

            public void setMOBILE_NO(String MOBILE_NO) {
                this.MOBILE_NO = MOBILE_NO;
            }
        }
    }
}
