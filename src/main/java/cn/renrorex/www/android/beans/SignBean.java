/*
 * Models the outcome of a sign-in: a flag, a day count, an added score and a result string. All
 * four are getter-only, so they keep false, 0 or null unless filled reflectively.
 */
package cn.renrorex.www.android.beans;

public class SignBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean is_sign;
        /**
         * Reads 0 both when unset and when no days are counted.
         */
        private int sign_day;
        private int add_score;
        private String result;

        public boolean isIs_sign() {
            return is_sign;
        }

        public int getSign_day() {
            return sign_day;
        }

        public int getAdd_score() {
            return add_score;
        }

        public String getResult() {
            return result;
        }
    }
}
