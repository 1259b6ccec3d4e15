/*
 * Holds one address record: a name, phone and address at the top, plus a list of further address
 * entries that each have their own uuid. The outer bean exposes it as a single DataBeanX.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class AddressBean extends BaseBean {

    /**
     * A single object, not a list. It is null until setData is called.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Inside DataBeanX the name DataBean means its own nested class below. Code outside must write
     * AddressBean.DataBeanX.DataBean to reach that class.
     */
    public static class DataBeanX {
        private String name;
        private String phone;
        /**
         * phone and address have getters but no setters, so through this API only name and the
         * list can be changed.
         */
        private String address;
        /**
         * getData returns this list itself, not a copy, and it may be null if never set.
         */
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String uuid;
            private String name;
            /**
             * As in the outer record, phone and address here can be read but not set; only uuid
             * and name have setters.
             */
            private String phone;
            private String address;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
