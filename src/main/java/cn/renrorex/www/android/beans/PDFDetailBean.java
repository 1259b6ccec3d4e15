/*
 * Wraps the details of one issue: id, uuid, cover, summary, the publish date as both a string and
 * an int timestamp, an is_buy flag, and a PdfBean holding pdf_url and pdf_pre_url. Only id and
 * uuid have setters.
 */
package cn.renrorex.www.android.beans;

public class PDFDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String uuid;
        private String cover;
        private String summary;
        private String publish_date;
        private int publish_date_timestamp;
        /**
         * Because the boolean field is named is_buy, the is-prefix convention gives the getter
         * isIs_buy. It reads false when unset.
         */
        private boolean is_buy;
        /**
         * pdf may be null, so getPdf() needs a check before either URL is read.
         */
        private PdfBean pdf;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getCover() {
            return cover;
        }

        public String getSummary() {
            return summary;
        }

        public String getPublish_date() {
            return publish_date;
        }

        public int getPublish_date_timestamp() {
            return publish_date_timestamp;
        }

        public boolean isIs_buy() {
            return is_buy;
        }

        public PdfBean getPdf() {
            return pdf;
        }

        public static class PdfBean {
            private String pdf_url;
            private String pdf_pre_url;

            public String getPdf_url() {
                return pdf_url;
            }

            public String getPdf_pre_url() {
                return pdf_pre_url;
            }
        }
    }
}
