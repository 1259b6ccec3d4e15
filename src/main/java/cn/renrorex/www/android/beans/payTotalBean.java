/*
 * Response model whose data part carries a single integer total, filled from parsed JSON.
 */
package cn.renrorex.www.android.beans;

public class payTotalBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }
}
