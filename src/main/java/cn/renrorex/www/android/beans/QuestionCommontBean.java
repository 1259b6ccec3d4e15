/*
 * Models a list of answer entries, each holding its text, a time string, three integer counters
 * and a nested author record with uuid, nickname, head image and an expert flag. Answer text,
 * time, laud count and author have setters, so they can be changed in place after loading. The
 * answer uuid, comment count and pay total have no setters and can only be filled reflectively.
 * The list itself is null until set.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class QuestionCommontBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One answer entry; a fresh instance holds null strings and zero counters.
     */
    public static class DataBean {
        private String answer_uuid;
        private String answer_content;
        private String answer_time;
        /**
         * The only counter with a setter, so it can be adjusted locally; for example 4 becomes 5
         * with setLaud_count(getLaud_count() + 1).
         */
        private int laud_count;
        private int comment_count;
        private int pay_total;
        private UserBean user;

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

        /**
         * Read-only; a value absent from the source data reads as 0.
         */
        public int getPay_total() {
            return pay_total;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Author of the answer; getUser returns null when no author was set, so check it before
         * reading the nickname.
         */
        public static class UserBean {
            private String user_uuid;
            private String user_nickname;
            private String user_head_img;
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

            /**
             * There is no setter for expert, so it is false unless filled reflectively.
             */
            public boolean isExpert() {
                return expert;
            }
        }
    }
}
