/*
 * Wraps a login result holding token, user_uuid, a cellphone flag and two int expiry values, one
 * for the token and one for its refresh. Only user_uuid has a setter; the token and expiry values
 * are read-only here.
 */
package cn.renrorex.www.android.beans;

public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String user_uuid;
        private boolean cellphone;
        /**
         * The expiry values are plain ints with no unit conversion here, and they read 0 when
         * unset.
         */
        private int token_expired;
        private int token_refresh_expired;

        public String getToken() {
            return token;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public boolean isCellphone() {
            return cellphone;
        }

        public int getToken_expired() {
            return token_expired;
        }

        public int getToken_refresh_expired() {
            return token_refresh_expired;
        }
    }
}
