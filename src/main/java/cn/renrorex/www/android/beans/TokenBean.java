/*
 * Wraps one token record: the token string and two int expiry values, all getter-only.
 */
package cn.renrorex.www.android.beans;

public class TokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        /**
         * Both expiry values are plain ints whose unit this code does not fix; unset values read
         * as 0.
         */
        private int token_expired;
        private int token_refresh_expired;

        public String getToken() {
            return token;
        }

        public int getToken_expired() {
            return token_expired;
        }

        public int getToken_refresh_expired() {
            return token_refresh_expired;
        }
    }
}
