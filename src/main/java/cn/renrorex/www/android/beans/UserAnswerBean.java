/*
 * Models a list of answers by a user, each with uuid, content, time text, comment count and a
 * nested article record holding uuid, title and type. Content, time and the article's uuid and
 * title have setters; the answer uuid, comment count, article and article type are getter-only.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class UserAnswerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String answer_uuid;
        private String answer_content;
        private String answer_time;
        private int comment_count;
        /**
         * Null when no article was filled in, so check it before reading its title.
         */
        private ArticleBean article;

        public String getAnswer_uuid() {
            return answer_uuid;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        public int getComment_count() {
            return comment_count;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public static class ArticleBean {
            private String article_uuid;
            private String article_title;
            /**
             * A String, not a number; this code attaches no fixed values to it.
             */
            private String article_type;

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
        }
    }
}
