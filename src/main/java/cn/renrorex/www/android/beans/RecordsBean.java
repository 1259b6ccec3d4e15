/*
 * Models a list of records, each pairing a goods item (image, name, integer score) with a state
 * string. Nothing below the list has setters, so entries are read-only once built and stay null or
 * 0 unless filled reflectively.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class RecordsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when a record carries no goods, so check getGoods before reading its fields.
         */
        private GoodsBean goods;
        /**
         * A free-form String; this code gives it no fixed set of values.
         */
        private String state;

        public GoodsBean getGoods() {
            return goods;
        }

        public String getState() {
            return state;
        }

        public static class GoodsBean {
            private String goods_img;
            private String goods_name;
            private int goods_score;

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_score() {
                return goods_score;
            }
        }
    }
}
