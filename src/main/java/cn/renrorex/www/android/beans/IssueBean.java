package cn.renrorex.www.android.beans;

import java.util.List;

public class IssueBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String anwser_uuid;
            private String article_uuid;
            private String answer_content;
            private String answer_time;
            private ArticleWithCateBean article_with_cate;

            public String getAnwser_uuid() {
                return anwser_uuid;
            }

            public void setAnwser_uuid(String anwser_uuid) {
                this.anwser_uuid = anwser_uuid;
            }

            public String getArticle_uuid() {
                return article_uuid;
            }

            public void setArticle_uuid(String article_uuid) {
                this.article_uuid = article_uuid;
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

            public ArticleWithCateBean getArticle_with_cate() {
                return article_with_cate;
            }

            public static class ArticleWithCateBean {
                private String article_title;
                private String article_type;
                private CategoryBean category;

                public String getArticle_title() {
                    return article_title;
                }

                public void setArticle_title(String article_title) {
                    this.article_title = article_title;
                }

                public String getArticle_type() {
                    return article_type;
                }

                public CategoryBean getCategory() {
                    return category;
                }

                public static class CategoryBean {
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
}
