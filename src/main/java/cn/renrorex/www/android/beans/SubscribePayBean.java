/*
 * Wraps one record holding an order id string, which has no setter and so stays null unless filled
 * reflectively.
 */
package cn.renrorex.www.android.beans;

public class SubscribePayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
