package cn.renrorex.www.android.beans;

import java.util.List;

public class MessageBean extends BaseBean {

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
            private int id;
            private String uuid;
            private String type;
            private int isread;
            private String time;
            private String content;
            private FromUserBean from_user;
            private SourceBean source;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsread() {
                return isread;
            }

            public void setIsread(int isread) {
                this.isread = isread;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public FromUserBean getFrom_user() {
                return from_user;
            }

            public SourceBean getSource() {
                return source;
            }

            public static class FromUserBean {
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

            public static class SourceBean {
                private String article_uuid;
                private String article_title;
                private String article_type;
                private String article_category;

                public String getArticle_uuid() {
                    return article_uuid;
                }

                public void setArticle_uuid(String article_uuid) {
                    this.article_uuid = article_uuid;
                }

                public String getArticle_title() {
                    return article_title;
                }

                public void setArticle_title(String article_title) {
                    this.article_title = article_title;
                }

                public String getArticle_type() {
                    return article_type;
                }

                public String getArticle_category() {
                    return article_category;
                }
            }
        }
    }
}
