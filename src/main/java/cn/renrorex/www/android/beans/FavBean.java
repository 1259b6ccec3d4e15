/*
 * Wraps a DataBean holding a single boolean, be_fav, alongside whatever BaseBean carries.
 */
package cn.renrorex.www.android.beans;

public class FavBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * With no setter, be_fav keeps Java's default of false unless filled from outside these
         * methods.
         */
        private boolean be_fav;

        public boolean isBe_fav() {
            return be_fav;
        }
    }
}
