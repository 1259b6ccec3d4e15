/*
 * Models a single answer rather than a list: its uuid, content, time text, laud and comment
 * counts, a nested author record and a nested question record holding only a title. Content, time,
 * laud count and author have setters, while uuid, comment count and question are getter-only. The
 * author record has the same fields as the one in QuestionCommontBean but is a separate class, so
 * one cannot be passed where the other is expected.
 */
package cn.renrorex.www.android.beans;

public class TopAnswerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The single answer record; data is null until set, so check it before reading.
     */
    public static class DataBean {
        private String answer_uuid;
        private String answer_content;
        private String answer_time;
        /**
         * Settable, so a local count can be updated in place; for example 9 becomes 10 via
         * setLaud_count(getLaud_count() + 1). comment_count has no setter.
         */
        private int laud_count;
        private int comment_count;
        private UserBean user;
        /**
         * Getter-only; null if no question was filled in.
         */
        private QuestionBean question;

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

        public int getLaud_count() {
            return laud_count;
        }

        public void setLaud_count(int laud_count) {
            this.laud_count = laud_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public static class UserBean {
            private String user_uuid;
            private String user_nickname;
            private String user_head_img;
            /**
             * No setter, so false unless filled reflectively.
             */
            private boolean expert;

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

            public boolean isExpert() {
                return expert;
            }
        }

        /**
         * Holds only the question's title, under the field name article_title.
         */
        public static class QuestionBean {
            private String article_title;

            public String getArticle_title() {
                return article_title;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }
        }
    }
}
