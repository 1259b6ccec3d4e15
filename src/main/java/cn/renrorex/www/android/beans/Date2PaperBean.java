/*
 * Wraps two int counts, year_count and total_count. Neither has a setter, so both read 0 unless
 * filled in from outside this API.
 */
package cn.renrorex.www.android.beans;

public class Date2PaperBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int year_count;
        private int total_count;

        public int getYear_count() {
            return year_count;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
