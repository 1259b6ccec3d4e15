/*
 * Plain data bean extending BaseBean, with five string fields and their getters and setters. The
 * cover and both times are kept as raw strings with no parsing or validation.
 */
package cn.renrorex.www.android.beans;

public class AboutArticle extends BaseBean {

    private String article_cover;
    /**
     * This field is separate from create_time; the two are set independently and nothing here
     * relates them.
     */
    private String article_create_time;
    private String article_title;
    private String article_uuid;
    private String create_time;

    public String getArticle_cover() {
        return article_cover;
    }

    public void setArticle_cover(String article_cover) {
        this.article_cover = article_cover;
    }

    public String getArticle_create_time() {
        return article_create_time;
    }

    public void setArticle_create_time(String article_create_time) {
        this.article_create_time = article_create_time;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_uuid() {
        return article_uuid;
    }

    public void setArticle_uuid(String article_uuid) {
        this.article_uuid = article_uuid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public String toString() {
        // Lists all five fields, starting with the uuid and title rather than in declaration
        // order; null fields print as "null".
        return "AboutArticle{article_uuid=" + article_uuid + ", article_title=" + article_title
                + ", article_cover=" + article_cover + ", article_create_time=" + article_create_time
                + ", create_time=" + create_time + "}";
    }
}
