/*
 * Holds a list of answer entries. Each entry has an id string, text, time, a comment count, an
 * author as UserBean and a question as QuestionBean, which carries only a title. An answer can be
 * shown with its question's title without a separate question lookup.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class FavAnswers extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String anwser_uuid;
        private String answer_content;
        private String answer_time;
        /**
         * Getter only, so it reads 0 unless filled in from outside this API.
         */
        private int comment_count;
        /**
         * Null when never set, so it must be checked before the nickname or head image is read.
         */
        private UserBean user;
        /**
         * Has a getter but no setter, so entries built by hand always have a null question.
         * Callers should check it before calling getArticle_title.
         */
        private QuestionBean question;

        public String getAnwser_uuid() {
            return anwser_uuid;
        }

        public void setAnwser_uuid(String anwser_uuid) {
            this.anwser_uuid = anwser_uuid;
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

        /**
         * Carries just the question title. Its setter exists, but there is no way to attach a
         * QuestionBean to a DataBean through this API.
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
