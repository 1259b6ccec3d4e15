/*
 * Models a list of articles where each entry keeps title, cover and category twice: on the entry
 * itself and again inside a nested article record. That record keeps its cover in a further nested
 * expand record and its category as an id and a name. The two copies are separate fields and
 * nothing here keeps them in step, so setting article_title on the entry leaves
 * article.article_title unchanged. Creation time is an int here, unlike the String times in the
 * other beans.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class TopBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String article_uuid;
        private String article_title;
        private String article_cover;
        /**
         * An int with a getter and setter; an unset time reads as 0.
         */
        private int article_create_time;
        private String category_name;
        /**
         * Getter-only nested record that may be null, and its own parts may be null in turn, so
         * reading the nested cover needs checks on article and then article_expand.
         */
        private ArticleBean article;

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

        public int getArticle_create_time() {
            return article_create_time;
        }

        public void setArticle_create_time(int article_create_time) {
            this.article_create_time = article_create_time;
        }

        public String getCategory_name() {
            return category_name;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public static class ArticleBean {
            private String article_title;
            private ArticleExpandBean article_expand;
            private CategoryBean category;

            public String getArticle_title() {
                return article_title;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public ArticleExpandBean getArticle_expand() {
                return article_expand;
            }

            public CategoryBean getCategory() {
                return category;
            }

            /**
             * Wraps only the cover string.
             */
            public static class ArticleExpandBean {
                private String article_cover;

                public String getArticle_cover() {
                    return article_cover;
                }

                public void setArticle_cover(String article_cover) {
                    this.article_cover = article_cover;
                }
            }

            public static class CategoryBean {
                /**
                 * Has a setter while category_name does not; reads 0 when unset.
                 */
                private int id;
                private String category_name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCategory_name() {
                    return category_name;
                }
            }
        }
    }
}
