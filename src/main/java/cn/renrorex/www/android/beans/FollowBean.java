/*
 * Holds a follow-list response. getData returns one DataBeanX, and its own data list holds one
 * DataBean per listed user, pairing a be_cared flag with a UserProfileBean of uuid, nickname, head
 * image and user_idiograph. The outer be_cared and each entry's be_cared are separate fields, and
 * nothing here keeps them in step. Unset references stay null and unset flags stay false, so
 * callers walking getData().getData() need null checks at each step.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class FollowBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private boolean be_cared;
        private List<DataBean> data;

        public boolean isBe_cared() {
            return be_cared;
        }

        public void setBe_cared(boolean be_cared) {
            this.be_cared = be_cared;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private boolean be_cared;
            private UserProfileBean user_profile;

            public boolean isBe_cared() {
                return be_cared;
            }

            public void setBe_cared(boolean be_cared) {
                this.be_cared = be_cared;
            }

            /**
             * user_profile has no setter, so only code that writes the private field directly,
             * such as a reflective deserialiser, can fill it; otherwise this returns null.
             */
            public UserProfileBean getUser_profile() {
                return user_profile;
            }

            public static class UserProfileBean {
                private String user_uuid;
                private String user_nickname;
                private String user_head_img;
                private String user_idiograph;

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

                /**
                 * user_idiograph is read-only like user_profile, so a profile built through the
                 * setters alone returns null here.
                 */
                public String getUser_idiograph() {
                    return user_idiograph;
                }
            }
        }
    }
}
