/*
 * Models a list of comments by a user, each holding the uuid and content of the answer commented
 * on, the comment's own content and time text, and the content of a parent comment.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class UserCommentBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * answer_uuid and parent_comment_content have no setters, while answer content, comment
         * content and comment time do.
         */
        private String answer_uuid;
        private String answer_content;
        private String comment_content;
        private String comment_time;
        /**
         * Getter-only and null unless filled, so display code must handle its absence.
         */
        private String parent_comment_content;

        public String getAnswer_uuid() {
            return answer_uuid;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public String getParent_comment_content() {
            return parent_comment_content;
        }
    }
}
