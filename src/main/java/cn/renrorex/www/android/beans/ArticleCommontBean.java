/*
 * Holds a list of answer entries. Each entry has an int id, an id string, text, a time, a laud
 * count and flag, an author, an optional parent, an int type and a list of image strings. Every
 * field of the nested DataBean has a setter, so entries can be built by hand as well as read.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class ArticleCommontBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A plain int key, separate from the string id below. Two entries with the same id are not
         * merged or rejected here.
         */
        private int id;
        private String anwser_uuid;
        private String answer_content;
        private String answer_time;
        private int laud_count;
        /**
         * be_laud and laud_count are set independently. Setting one never changes the other.
         */
        private boolean be_laud;
        private UserBean user;
        /**
         * Null when the entry has no parent set. It must be checked before getUser_nickname or
         * getAnswer_content is called on it.
         */
        private ParentBean parent;
        /**
         * No values for type are defined in this class, and it reads 0 when never set.
         */
        private int type;
        /**
         * getImgList returns this very list, so adding to it changes the entry. It may be null, so
         * callers should check before calling size().
         */
        private List<String> imgList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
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
         * Unlike AnswerCommontBean's ParentBean, this one has no user uuid. It carries only the
         * parent's nickname, head image and answer_content.
         */
        public static class ParentBean {
            private String user_nickname;
            private String user_head_img;
            private String answer_content;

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

            public String getAnswer_content() {
                return answer_content;
            }

            public void setAnswer_content(String answer_content) {
                this.answer_content = answer_content;
            }
        }
    }
}
