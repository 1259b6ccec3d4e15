/*
 * Response model for a list of a user's questions: BaseBean carries the common response fields and
 * data holds one DataBean per question. Each entry keeps the article's id, title and creation time
 * as strings plus its answer count.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class UserQuestionBean extends BaseBean {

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
        private String article_create_time;
        /**
         * Filled only from parsed JSON; unlike the other fields it has a getter and no setter.
         */
        private int answer_count;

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

        public String getArticle_create_time() {
            return article_create_time;
        }

        public void setArticle_create_time(String article_create_time) {
            this.article_create_time = article_create_time;
        }

        public int getAnswer_count() {
            return answer_count;
        }
    }
}
