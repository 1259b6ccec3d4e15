/*
 * Wraps a single message record whose only field is its content text. data is one object here, not
 * a list, and both it and the content are null until set.
 */
package cn.renrorex.www.android.beans;

public class SendMessageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mess_content;

        public String getMess_content() {
            return mess_content;
        }

        public void setMess_content(String mess_content) {
            this.mess_content = mess_content;
        }
    }
}
