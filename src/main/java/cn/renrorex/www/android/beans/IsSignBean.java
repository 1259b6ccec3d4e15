package cn.renrorex.www.android.beans;

public class IsSignBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean is_sign;
        private int sign_day;

        public boolean isIs_sign() {
            return is_sign;
        }

        public int getSign_day() {
            return sign_day;
        }
    }
}
