/*
 * Wraps a single be_cared flag. The flag reads false until it is set and can be changed through
 * setBe_cared.
 */
package cn.renrorex.www.android.beans;

public class CareBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean be_cared;

        public boolean isBe_cared() {
            return be_cared;
        }

        public void setBe_cared(boolean be_cared) {
            this.be_cared = be_cared;
        }
    }
}
