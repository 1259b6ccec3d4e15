/*
 * Response model for an update check: data holds a flag, a version string, a download link and a
 * text field, each read through a getter.
 */
package cn.renrorex.www.android.beans;

public class upDateBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * These four fields have no setters, so only JSON parsing fills them.
         */
        private boolean state;
        private String l_version;
        private String oss_link;
        private String u_info;

        public boolean isState() {
            return state;
        }

        public String getL_version() {
            return l_version;
        }

        public String getOss_link() {
            return oss_link;
        }

        public String getU_info() {
            return u_info;
        }
    }
}
