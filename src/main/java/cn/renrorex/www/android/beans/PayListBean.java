/*
 * Holds a list of payment records, each with an integer payment type, an integer amount, a time
 * string and a nested payer record that carries only a nickname. The record fields have getters
 * only, so unless filled reflectively they keep Java defaults (0 or null).
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class PayListBean extends BaseBean {

    /**
     * Null, not empty, until set or filled, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int pay_type;
        private PayBean pay;
        /**
         * Stored as a whole int, so no fractional part survives; this code does not fix its unit.
         */
        private int money;
        private String pay_time;

        public int getPay_type() {
            return pay_type;
        }

        public PayBean getPay() {
            return pay;
        }

        public int getMoney() {
            return money;
        }

        public String getPay_time() {
            return pay_time;
        }

        public static class PayBean {
            private String user_nickname;

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
