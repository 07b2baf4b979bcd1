package com.callalia.weairs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /IM/GetDeptUser/: the department tree of a company. Type "D" nodes are departments,
 * type "U" nodes users. A department node (NodeValueBean) serialized by Gson parses back as a
 * DataBean, since both carry path and nodeValue.
 */
public class CompanyData implements Serializable {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String path;
        private List<NodeValueBeanX> nodeValue;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public List<NodeValueBeanX> getNodeValue() {
            return nodeValue;
        }

        public void setNodeValue(List<NodeValueBeanX> nodeValue) {
            this.nodeValue = nodeValue;
        }

        public static class NodeValueBeanX {

            private String text;
            private String type;
            private String IMid;
            private String role;
            private List<NodeValueBean> nodeValue;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIMid() {
                return IMid;
            }

            public void setIMid(String IMid) {
                this.IMid = IMid;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public List<NodeValueBean> getNodeValue() {
                return nodeValue;
            }

            public void setNodeValue(List<NodeValueBean> nodeValue) {
                this.nodeValue = nodeValue;
            }

            /**
             * Same shape as NodeValueBeanX plus path; its own children are NodeValueBeans again.
             */
            public static class NodeValueBean {

                private String text;
                private String type;
                private String IMid;
                private String role;
                private String path;
                private List<NodeValueBean> nodeValue;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getIMid() {
                    return IMid;
                }

                public void setIMid(String IMid) {
                    this.IMid = IMid;
                }

                public String getRole() {
                    return role;
                }

                public void setRole(String role) {
                    this.role = role;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public List<NodeValueBean> getNodeValue() {
                    return nodeValue;
                }

                public void setNodeValue(List<NodeValueBean> nodeValue) {
                    this.nodeValue = nodeValue;
                }
            }
        }
    }
}
