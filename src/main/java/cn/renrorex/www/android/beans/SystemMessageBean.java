/*
 * Models a list of system messages; each holds uuid, type text, content, time text, an integer
 * read marker, an integer msgType and up to three nested records. Those records are the sender
 * (head image, nickname), a source article (uuid, title) and a source answer (uuid, content). Any
 * nested record the source omits stays null, so readers must check the one they need. uuid, type,
 * time, isread and msgType have setters and can change after loading, while content and the three
 * nested records are getter-only.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class SystemMessageBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        private String type;
        private String content;
        private String time;
        /**
         * Stored as an int rather than a boolean, so checks compare numbers; an unset value reads
         * as 0.
         */
        private int isread;
        private FromUserBean from_user;
        private SourceArticleBean source_article;
        private SourceAnswerBean source_answer;
        /**
         * A camelCase int marker kept beside the String type; the two are separate fields and
         * neither is derived from the other here.
         */
        private int msgType;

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

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getIsread() {
            return isread;
        }

        public void setIsread(int isread) {
            this.isread = isread;
        }

        public FromUserBean getFrom_user() {
            return from_user;
        }

        public SourceArticleBean getSource_article() {
            return source_article;
        }

        public SourceAnswerBean getSource_answer() {
            return source_answer;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        /**
         * Sender summary; both fields have setters.
         */
        public static class FromUserBean {
            private String user_head_img;
            private String user_nickname;

            public String getUser_head_img() {
                return user_head_img;
            }

            public void setUser_head_img(String user_head_img) {
                this.user_head_img = user_head_img;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }

        public static class SourceArticleBean {
            private String article_uuid;
            private String article_title;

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
        }

        public static class SourceAnswerBean {
            /**
             * The field is named anwser_uuid and getAnwser_uuid and setAnwser_uuid use that name,
             * so code reading this id must use it exactly.
             */
            private String anwser_uuid;
            private String answer_content;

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
        }
    }
}
