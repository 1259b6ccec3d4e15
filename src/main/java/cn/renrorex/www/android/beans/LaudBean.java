/*
 * Wraps one DataBean holding laud_count and be_laud. Both have setters, so a held instance can be
 * updated in place; unset values read 0 and false.
 */
package cn.renrorex.www.android.beans;

public class LaudBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int laud_count;
        private boolean be_laud;

        public int getLaud_count() {
            return laud_count;
        }

        public void setLaud_count(int laud_count) {
            this.laud_count = laud_count;
        }

        public boolean isBe_laud() {
            return be_laud;
        }

        public void setBe_laud(boolean be_laud) {
            this.be_laud = be_laud;
        }
    }
}
