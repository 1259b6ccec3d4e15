/*
 * Wraps a single DataBean holding only a settable uuid. Both data and uuid read null until set.
 */
package cn.renrorex.www.android.beans;

public class OnePriceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
