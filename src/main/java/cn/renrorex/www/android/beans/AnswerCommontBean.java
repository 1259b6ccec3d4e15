/*
 * Holds a list of comments. Each comment has a uuid, an int id, its text, a time, a laud count
 * with a be_laud flag, an author, and an optional parent. The parent copies the replied-to
 * comment's author fields and text, so a reply can be shown without looking up the other comment.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class AnswerCommontBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String comment_uuid;
        /**
         * comment_id has a getter only, so it reads 0 unless filled from outside this API.
         */
        private int comment_id;
        private String comment_content;
        private String comment_time;
        /**
         * laud_count and be_laud are both settable, but nothing here ties them together. Flipping
         * be_laud from false to true leaves, say, a count of 4 at 4 until setLaud_count(5) is also
         * called.
         */
        private int laud_count;
        private boolean be_laud;
        private UserBean user;
        /**
         * Null for a comment that has no parent set. Callers must check it before reading the
         * parent's nickname or text.
         */
        private ParentBean parent;

        public String getComment_uuid() {
            return comment_uuid;
        }

        public void setComment_uuid(String comment_uuid) {
            this.comment_uuid = comment_uuid;
        }

        public int getComment_id() {
            return comment_id;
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

        public int getLaud_count() {
            return laud_count;
        }

        public void setLaud_count(int laud_count) {
            this.laud_count = laud_count;
        }

        public boolean isBe_laud() {
            return be_laud;
        }

        public void setBe_laud(boolean be_laud) {
            this.be_laud = be_laud;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        /**
         * Same three fields as the UserBean in AllQuestionTypeBean, but a distinct nested type.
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

        /**
         * Repeats UserBean's three fields and adds comment_content. It is not a subclass of
         * UserBean, so neither type can stand in for the other.
         */
        public static class ParentBean {
            private String user_uuid;
            private String user_nickname;
            private String user_head_img;
            /**
             * Holds the text of the comment being replied to, which is separate from this entry's
             * own comment_content.
             */
            private String comment_content;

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

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }
        }
    }
}
