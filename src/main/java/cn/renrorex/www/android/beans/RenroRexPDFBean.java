/*
 * Models a list of documents, each with uuid, title, cover, publish time and a year-month value,
 * all kept as text. Only uuid and title have setters; cover, publish_time and year_month are
 * getter-only.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class RenroRexPDFBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uuid;
        private String title;
        private String cover;
        private String publish_time;
        /**
         * A separate String, not derived from publish_time, so the two are never checked against
         * each other.
         */
        private String year_month;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getYear_month() {
            return year_month;
        }
    }
}
