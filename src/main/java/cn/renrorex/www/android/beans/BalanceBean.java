/*
 * Wraps one int balance. The inner class has no setter, so the balance reads 0 unless a value is
 * filled in from outside this API.
 */
package cn.renrorex.www.android.beans;

public class BalanceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
