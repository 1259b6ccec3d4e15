/*
 * Models a list of goods. Each DataBean holds uuid, goods_name, goods_img and two int counts,
 * surplus and needs_integral. Only uuid has a setter; the other fields are read-only here and read
 * null or 0 when unset.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class MarketBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        private String goods_name;
        private String goods_img;
        private int surplus;
        private int needs_integral;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public int getSurplus() {
            return surplus;
        }

        public int getNeeds_integral() {
            return needs_integral;
        }
    }
}
