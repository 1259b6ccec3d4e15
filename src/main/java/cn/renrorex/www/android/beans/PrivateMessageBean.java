/*
 * Holds a list of message records behind an int code and a String msg, all through plain getters
 * and setters. Each DataBean holds one message's content, read marker and send time, plus the
 * uuid, head and nickname of both the sender and the receiver.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class PrivateMessageBean extends BaseBean {

    private int code;
    private String msg;
    /**
     * Null until setData is called. A missing list and an empty list are different states, so
     * callers must check for both before indexing.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so items can be created without an outer PrivateMessageBean.
     */
    public static class DataBean {

        private String mess_content;
        private String send_user_uuid;
        private String send_user_head;
        private String send_user_nickname;
        private String recv_user_uuid;
        private String recv_user_head;
        private String recv_user_nickname;
        /**
         * An int marker that reads 0 when unset, while send_time below is kept as a String with no
         * parsing.
         */
        private int mess_isread;
        private String send_time;

        public String getMess_content() {
            return mess_content;
        }

        public void setMess_content(String mess_content) {
            this.mess_content = mess_content;
        }

        public String getSend_user_uuid() {
            return send_user_uuid;
        }

        public void setSend_user_uuid(String send_user_uuid) {
            this.send_user_uuid = send_user_uuid;
        }

        public String getSend_user_head() {
            return send_user_head;
        }

        public void setSend_user_head(String send_user_head) {
            this.send_user_head = send_user_head;
        }

        public String getSend_user_nickname() {
            return send_user_nickname;
        }

        public void setSend_user_nickname(String send_user_nickname) {
            this.send_user_nickname = send_user_nickname;
        }

        public String getRecv_user_uuid() {
            return recv_user_uuid;
        }

        public void setRecv_user_uuid(String recv_user_uuid) {
            this.recv_user_uuid = recv_user_uuid;
        }

        public String getRecv_user_head() {
            return recv_user_head;
        }

        public void setRecv_user_head(String recv_user_head) {
            this.recv_user_head = recv_user_head;
        }

        public String getRecv_user_nickname() {
            return recv_user_nickname;
        }

        public void setRecv_user_nickname(String recv_user_nickname) {
            this.recv_user_nickname = recv_user_nickname;
        }

        public int getMess_isread() {
            return mess_isread;
        }

        public void setMess_isread(int mess_isread) {
            this.mess_isread = mess_isread;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }
    }
}
