package cn.renrorex.www.android.beans;

import java.util.List;

public class MallListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String uuid;
            private String goods_img;
            private String goods_name;
            private int surplus;
            private int needs_integral;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getSurplus() {
                return surplus;
            }

            public int getNeeds_integral() {
                return needs_integral;
            }
        }
    }
}
