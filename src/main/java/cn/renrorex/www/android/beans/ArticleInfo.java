/*
 * Holds flat article values plus one nested UserBean with three user Strings. Every method is a
 * plain getter or setter, so reads return the last value set, or null, 0 or false when nothing was
 * set.
 */
package cn.renrorex.www.android.beans;

public class ArticleInfo extends BaseBean {

    /**
     * Null until setUser is called. getUser returns the same object, so changes made through it
     * show in this bean.
     */
    private UserBean user;
    private String article_category;
    /**
     * article_create_time and create_time are two independent Strings; setting one never updates
     * the other.
     */
    private String article_create_time;
    private String article_uuid;
    private String article_title;
    private String article_cover;
    /**
     * article_read and answer_total are ints with no check, so negative values are accepted.
     */
    private int article_read;
    private String create_time;
    private int answer_total;

    /**
     * pay_total's accessors come before its declaration further down, which Java permits; the int
     * reads 0 until set.
     */
    public int getPay_total() {
        return pay_total;
    }

    public void setPay_total(int pay_total) {
        this.pay_total = pay_total;
    }

    private int pay_total;
    private int laud_count;
    /**
     * be_fav and be_laud default to false, and their getters use the is prefix: isBe_fav and
     * isBe_laud.
     */
    private boolean be_fav;
    private boolean be_laud;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getArticle_category() {
        return article_category;
    }

    public void setArticle_category(String article_category) {
        this.article_category = article_category;
    }

    public String getArticle_create_time() {
        return article_create_time;
    }

    public void setArticle_create_time(String article_create_time) {
        this.article_create_time = article_create_time;
    }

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

    public int getArticle_read() {
        return article_read;
    }

    public void setArticle_read(int article_read) {
        this.article_read = article_read;
    }

    public int getAnswer_total() {
        return answer_total;
    }

    public void setAnswer_total(int answer_total) {
        this.answer_total = answer_total;
    }

    public int getLaud_count() {
        return laud_count;
    }

    public void setLaud_count(int laud_count) {
        this.laud_count = laud_count;
    }

    public boolean isBe_fav() {
        return be_fav;
    }

    public void setBe_fav(boolean be_fav) {
        this.be_fav = be_fav;
    }

    public boolean isBe_laud() {
        return be_laud;
    }

    public void setBe_laud(boolean be_laud) {
        this.be_laud = be_laud;
    }

    /**
     * Implements Serializable on its own, since a nested class inherits nothing from its enclosing
     * class's supertypes.
     */
    public static class UserBean implements java.io.Serializable{

        private String user_nickname;
        private String user_head_img;
        private String user_uuid;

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

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }
    }
}
