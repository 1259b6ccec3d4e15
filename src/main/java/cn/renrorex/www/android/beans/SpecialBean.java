/*
 * Models a list of categories, each with an int id, an image url and a category name. id has a
 * setter, while img_url and category_name are getter-only.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class SpecialBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Defaults to 0, so an id of 0 cannot be told apart from an unset one.
         */
        private int id;
        private String img_url;
        private String category_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
