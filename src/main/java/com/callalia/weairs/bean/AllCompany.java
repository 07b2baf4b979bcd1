package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /IM/GetFiliale: the companies a user belongs to.
 */
public class AllCompany implements Serializable {

    private String Success;
    private String Message;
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

    /**
     * FILIALE is the company code, FI_CNAME its display name.
     */
    public static class DataBean {

        private String FILIALE;
        private String FI_CNAME;

        public String getFILIALE() {
            return FILIALE;
        }

        public void setFILIALE(String FILIALE) {
            this.FILIALE = FILIALE;
        }

        public String getFI_CNAME() {
            return FI_CNAME;
        }

        public void setFI_CNAME(String FI_CNAME) {
            this.FI_CNAME = FI_CNAME;
        }
    }
}
