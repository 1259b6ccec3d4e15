/*
 * Models a list of issues. Each DataBean carries id, uuid, title, cover, publish_time and pdf_url,
 * along with dbHaveFile, downlenth, download, realyname and md5. cover, publish_time and pdf_url
 * have getters only. The remaining fields all have setters, so a list entry can be updated in
 * place as its file's state changes.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class MySubscribeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String uuid;
        private String title;
        private String cover;
        private String publish_time;
        private String pdf_url;
        /**
         * Starts false, because unlike download it has no initializer.
         */
        private boolean dbHaveFile;
        /**
         * Starts at 0 and, being an int, cannot go above Integer.MAX_VALUE.
         */
        private int downlenth;
        /** true until a download fails, as in FileInfo (the holder shows "下载失败" when false) */
        private boolean download = true;
        private String realyname;
        /**
         * md5 is held as a string; nothing here computes or compares it.
         */
        private String md5;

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

        public String getPdf_url() {
            return pdf_url;
        }

        public boolean isDbHaveFile() {
            return dbHaveFile;
        }

        public void setDbHaveFile(boolean dbHaveFile) {
            this.dbHaveFile = dbHaveFile;
        }

        public int getDownlenth() {
            return downlenth;
        }

        public void setDownlenth(int downlenth) {
            this.downlenth = downlenth;
        }

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public String getRealyname() {
            return realyname;
        }

        public void setRealyname(String realyname) {
            this.realyname = realyname;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
