/*
 * Models a list of article search results; each holds uuid, title, cover, creation time as text, a
 * read count, a category name, a list of file strings and a nested author record. Title, cover,
 * time, uuid and author have setters, while read count, category name and files are getter-only.
 * The outer list and each nested list or record are null until set or filled.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class SearchQuestionBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String article_uuid;
        private String article_title;
        private String article_cover;
        /**
         * Kept as text; TopBean holds its article creation time as an int, so the two need a
         * conversion to compare.
         */
        private String article_create_time;
        /**
         * Getter-only int, so a missing count reads as 0.
         */
        private int article_read;
        private String category_name;
        /**
         * getFiles returns this same list instance, so changes made through it show up in this
         * object.
         */
        private List<String> files;
        /**
         * Null when the result carries no author, so check it before reading the nested fields.
         */
        private UserBean user;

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

        public String getArticle_cover() {
            return article_cover;
        }

        public void setArticle_cover(String article_cover) {
            this.article_cover = article_cover;
        }

        public String getArticle_create_time() {
            return article_create_time;
        }

        public void setArticle_create_time(String article_create_time) {
            this.article_create_time = article_create_time;
        }

        public int getArticle_read() {
            return article_read;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<String> getFiles() {
            return files;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Author summary with uuid, nickname and head image; every field has a setter.
         */
        public static class UserBean {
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
