/*
 * Holds the detail of one answer rather than a list: the question title, the answer text and time,
 * three counts, two flags and an author. The author, as UserBean, adds a signature string and an
 * expert flag to the usual uuid, nickname and head image.
 */
package cn.renrorex.www.android.beans;

public class AnswerDetailBean extends BaseBean {

    /**
     * A single DataBean, null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String article_uuid;
        /**
         * question_title has a getter only, so through this API it can be read but not changed.
         */
        private String question_title;
        private String answer_content;
        private String answer_time;
        /**
         * Only laud_count of the three counts has a setter. comment_total and pay_total are
         * read-only here and default to 0.
         */
        private int laud_count;
        private int comment_total;
        private int pay_total;
        /**
         * is_laud can be set, while is_faved has only a getter. Neither setter nor getter keeps
         * is_laud in step with laud_count.
         */
        private boolean is_laud;
        private boolean is_faved;
        /**
         * Null when never set, so callers must check it before reading isExpert or the nickname.
         */
        private UserBean user;

        public String getArticle_uuid() {
            return article_uuid;
        }

        public void setArticle_uuid(String article_uuid) {
            this.article_uuid = article_uuid;
        }

        public String getQuestion_title() {
            return question_title;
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

        public int getComment_total() {
            return comment_total;
        }

        public int getPay_total() {
            return pay_total;
        }

        public boolean isIs_laud() {
            return is_laud;
        }

        public void setIs_laud(boolean is_laud) {
            this.is_laud = is_laud;
        }

        public boolean isIs_faved() {
            return is_faved;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            private String user_uuid;
            private String user_nickname;
            private String user_head_img;
            /**
             * user_idiograph and expert are read-only here. expert reads false and user_idiograph
             * reads null when not filled.
             */
            private String user_idiograph;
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

            public String getUser_idiograph() {
                return user_idiograph;
            }

            public boolean isExpert() {
                return expert;
            }
        }
    }
}
