/*
 * Holds a list of messages. Each message has the sender's uuid and head image, the message text, a
 * send time as a String and an int type. All five fields have setters, so messages can be built by
 * hand as well as read.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class ChatBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only the sender is recorded per message. Nothing in this class names a receiver.
         */
        private String send_user_uuid;
        private String send_user_head;
        private String mess_content;
        private String mess_send_time;
        /**
         * No values for type are defined in this class. It reads 0 when never set, so 0 must be
         * handled as a real case by anything that branches on it.
         */
        private int type;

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

        public String getMess_content() {
            return mess_content;
        }

        public void setMess_content(String mess_content) {
            this.mess_content = mess_content;
        }

        public String getMess_send_time() {
            return mess_send_time;
        }

        public void setMess_send_time(String mess_send_time) {
            this.mess_send_time = mess_send_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
