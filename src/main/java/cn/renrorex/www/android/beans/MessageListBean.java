package cn.renrorex.www.android.beans;

import java.util.List;

public class MessageListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String mess_content;
            private String mess_send_time;
            private int mess_isread;
            private SendUserBean send_user;
            private ReceiveUserBean receive_user;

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

            public int getMess_isread() {
                return mess_isread;
            }

            public void setMess_isread(int mess_isread) {
                this.mess_isread = mess_isread;
            }

            public SendUserBean getSend_user() {
                return send_user;
            }

            public ReceiveUserBean getReceive_user() {
                return receive_user;
            }

            public static class SendUserBean {
                private UserProfileBean user_profile;

                public UserProfileBean getUser_profile() {
                    return user_profile;
                }

                public static class UserProfileBean {
                    private String user_uuid;
                    private String user_nickname;
                    private String user_head_img;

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
                }
            }

            public static class ReceiveUserBean {
                private UserProfileBeanX user_profile;

                public UserProfileBeanX getUser_profile() {
                    return user_profile;
                }

                public static class UserProfileBeanX {
                    private String user_uuid;
                    private String user_nickname;
                    private String user_head_img;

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
                }
            }
        }
    }
}
