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

    public static class DataBean implements Serializable {

        private String path;
        private List<NodeValueBeanX> nodeValue;

        public String getPath() {
            return path;
        }

        public List<NodeValueBeanX> getNodeValue() {
            return nodeValue;
        }

        public static class NodeValueBeanX implements Serializable {

            private String text;
            private String type;
            private String IMid;
            private String role;
            private List<NodeValueBean> nodeValue;

            public String getText() {
                return text;
            }

            public String getType() {
                return type;
            }

            public String getIMid() {
                return IMid;
            }

            public String getRole() {
                return role;
            }

            public List<NodeValueBean> getNodeValue() {
                return nodeValue;
            }

            /**
             * A NodeValueBeanX plus path; its own children are NodeValueBeans again.
             */
            public static class NodeValueBean extends NodeValueBeanX {

                private String path;

                public String getPath() {
                    return path;
                }
            }
        }
    }
}
