package cn.renrorex.www.android.beans;

import java.util.List;

public class FindBean extends BaseBean {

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
            private String article_content;
            private String article_create_time;
            private CategoryBean category;
            private String user_nickname;
            private UserProfileBean user_profile;
            private List<String> answer_heads;
            private List<String> imgList;

            public String getArticle_content() {
                return article_content;
            }

            public void setArticle_content(String article_content) {
                this.article_content = article_content;
            }

            public String getArticle_create_time() {
                return article_create_time;
            }

            public void setArticle_create_time(String article_create_time) {
                this.article_create_time = article_create_time;
            }

            public CategoryBean getCategory() {
                return category;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public UserProfileBean getUser_profile() {
                return user_profile;
            }

            public List<String> getAnswer_heads() {
                return answer_heads;
            }

            public void setAnswer_heads(List<String> answer_heads) {
                this.answer_heads = answer_heads;
            }

            public List<String> getImgList() {
                return imgList;
            }

            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            public static class CategoryBean {
                private String category_name;

                public String getCategory_name() {
                    return category_name;
                }
            }

            public static class UserProfileBean {
                private String user_uuid;
                private String user_head_img;

                public String getUser_uuid() {
                    return user_uuid;
                }

                public void setUser_uuid(String user_uuid) {
                    this.user_uuid = user_uuid;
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
