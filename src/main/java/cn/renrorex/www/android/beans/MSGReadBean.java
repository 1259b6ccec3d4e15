package cn.renrorex.www.android.beans;

public class MSGReadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int new_private_msg;
        private int new_system_msg;

        public int getNew_private_msg() {
            return new_private_msg;
        }

        public int getNew_system_msg() {
            return new_system_msg;
        }
    }
}
