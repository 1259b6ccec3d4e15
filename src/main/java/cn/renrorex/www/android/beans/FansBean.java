/*
 * Holds a list of user entries, each with a uuid, nickname, head image, a signature string and an
 * is_cared flag. All fields except the signature can be set.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class FansBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_uuid;
        private String user_nickname;
        private String user_head_img;
        /**
         * Has a getter only and reads null when absent.
         */
        private String user_idiograph;
        private boolean is_cared;

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_head_img() {
            return user_head_img;
        }

        public void setUser_head_img(String user_head_img) {
            this.user_head_img = user_head_img;
        }

        public String getUser_idiograph() {
            return user_idiograph;
        }

        /**
         * The getter is named is_cared(), while the setter is setIs_cared, so code looking for an
         * isX-style getter will not find this one.
         */
        public boolean is_cared() {
            return is_cared;
        }

        public void setIs_cared(boolean is_cared) {
            this.is_cared = is_cared;
        }
    }
}
