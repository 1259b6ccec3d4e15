/*
 * Models a list of purchasable items, each with uuid, name, a price, a sales price and a check
 * flag; uuid, name and the flag have setters.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class SubscribeListBean extends BaseBean {

    private List<DataBean> data;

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
         * Both prices are whole ints and getter-only; this code never relates price to
         * sales_price.
         */
        private int price;
        private int sales_price;
        /**
         * The only flag with a setter; it starts false and can be flipped per item, for example
         * setCheck(!isCheck()) turns false into true.
         */
        private boolean check;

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

        public int getPrice() {
            return price;
        }

        public int getSales_price() {
            return sales_price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
