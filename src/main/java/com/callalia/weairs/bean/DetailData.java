/*
 * Holds the parsed /IM/GetUserDetail reply as a list of user records whose field names mirror the
 * JSON keys. All values, dates included, stay as the Strings the server sent.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /IM/GetUserDetail: the detail record of a user code (empty Data when unknown).
 */
public class DetailData implements Serializable {

    /**
     * Empty when the user code is unknown, so get(0) needs a size check first.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * reviewEnd holds the name, gender is "M" or "W".
     */
    public static class DataBean implements Serializable {

        private String employeeId;
        private String reviewEnd;
        /**
         * Compare with the literal "M" or "W"; any other value, null included, matches neither.
         */
        private String gender;
        private String nativePlace;
        private String unitName;
        private String birthDate;
        private String entryDate;
        private String deliveryAddress;
        private String paymentMethod;

        public String getEmployeeId() {
            return employeeId;
        }

        public String getReviewEnd() {
            return reviewEnd;
        }

        public String getGender() {
            return gender;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }
    }
}
