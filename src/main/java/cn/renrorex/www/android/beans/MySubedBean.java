/*
 * Models a list of entries with uuid, start_time, total_count and order_time. None of them has a
 * setter, so values come only from writing the fields directly, and the times stay unparsed
 * strings.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class MySubedBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        private String start_time;
        private int total_count;
        private String order_time;

        public String getUuid() {
            return uuid;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getTotal_count() {
            return total_count;
        }

        public String getOrder_time() {
            return order_time;
        }
    }
}
