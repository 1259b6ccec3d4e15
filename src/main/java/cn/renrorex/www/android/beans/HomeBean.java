/*
 * Models a home feed response as a list of DataBean items. Each item carries type and action
 * strings, a UserBean, and up to three payloads: a full QuestionBean, an AnswerBean whose
 * QuestionBeanX repeats only the question's title and category, and an ArticleBean. Nothing in the
 * class ties type to the payload that is filled, so any of user, question, answer or article can
 * be null and readers should check each one. itemType is never derived here.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class HomeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * type and action are unchecked strings; any value, including null, is accepted.
         */
        private String type;
        private String action;
        private UserBean user;
        private QuestionBean question;
        private AnswerBean answer;
        private ArticleBean article;
        /**
         * itemType is the only camelCase field on the item, and nothing here computes it from
         * type. A caller that switches on it must call setItemType first, or every item reads 0.
         */
        private int itemType;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * question, answer and article have getters only, so code outside this class cannot attach
         * a payload. They hold whatever was written into the private fields directly, or null.
         */
        public QuestionBean getQuestion() {
            return question;
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public static class UserBean {
            private String user_uuid;
            private String user_nickname;
            private String user_head_img;
            /**
             * expert has no setter and reads false unless the field was written directly.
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

        public static class QuestionBean {
            private String article_uuid;
            private String article_title;
            private String article_content;
            /**
             * Here category is a String with a separate int category_id. MakeASKStarBean models
             * category as an object instead, so the two shapes are not interchangeable.
             */
            private String category;
            private int category_id;
            /**
             * answer_count reads 0 when unset, which looks the same as a question that truly has
             * no answers.
             */
            private int answer_count;
            /**
             * The creation time is kept as the raw string; nothing here parses it or checks its
             * format.
             */
            private String article_create_time;
            /**
             * Attached files come as FilesBean wrappers that each hold only a url. The list can be
             * null rather than empty when nothing filled it.
             */
            private List<FilesBean> files;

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

            public String getArticle_content() {
                return article_content;
            }

            public void setArticle_content(String article_content) {
                this.article_content = article_content;
            }

            public String getCategory() {
                return category;
            }

            public int getCategory_id() {
                return category_id;
            }

            public int getAnswer_count() {
                return answer_count;
            }

            public String getArticle_create_time() {
                return article_create_time;
            }

            public void setArticle_create_time(String article_create_time) {
                this.article_create_time = article_create_time;
            }

            public List<FilesBean> getFiles() {
                return files;
            }

            public static class FilesBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class AnswerBean {
            /**
             * The field is spelled anwser_uuid and has no serialisation annotation. A
             * name-matching mapper such as Gson looks for a key with exactly this spelling, so
             * renaming the field changes which key is read.
             */
            private String anwser_uuid;
            private String answer_content;
            private String answer_time;
            /**
             * laud_count has a setter, so the count can be changed in place. comment_total has
             * none and keeps the value it was filled with.
             */
            private int laud_count;
            private int comment_total;
            /**
             * QuestionBeanX is a reduced question shape holding only title and category, separate
             * from the item-level QuestionBean. An answer does not reach the full question through
             * it.
             */
            private QuestionBeanX question;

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

            public int getLaud_count() {
                return laud_count;
            }

            public void setLaud_count(int laud_count) {
                this.laud_count = laud_count;
            }

            public int getComment_total() {
                return comment_total;
            }

            public QuestionBeanX getQuestion() {
                return question;
            }

            public static class QuestionBeanX {
                private String article_title;
                private String category;
                private int category_id;

                public String getArticle_title() {
                    return article_title;
                }

                public void setArticle_title(String article_title) {
                    this.article_title = article_title;
                }

                public String getCategory() {
                    return category;
                }

                public int getCategory_id() {
                    return category_id;
                }
            }
        }

        public static class ArticleBean {
            private String article_uuid;
            private String article_title;
            /**
             * The cover is stored as a plain string and is not resolved or checked here.
             */
            private String article_cover;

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
        }
    }
}
