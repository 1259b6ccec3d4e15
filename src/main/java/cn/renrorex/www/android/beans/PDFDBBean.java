/*
 * Maps one row of the xUtils table pdf onto fields, naming each field's column in its @Column
 * annotation. Unlike the response beans, it does not extend BaseBean. Every column has a getter
 * and a setter, so all values can be written before the row is saved.
 */
package cn.renrorex.www.android.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * xUtils DB row of a downloaded (or previewed) paper issue (utils/DBUtil). Column names are the
 * ones DBUtil queries and updates.
 */
@Table(name = "pdf")
public class PDFDBBean {

    /**
     * isId marks id as the table's key column. As an int, it reads 0 before the row is stored.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "uuid")
    private String uuid;
    /**
     * The column is the lower-case pdfname while the field is PDFName. Queries use the column
     * name, so the two must not be confused.
     */
    @Column(name = "pdfname")
    private String PDFName;
    @Column(name = "url")
    private String url;
    @Column(name = "md5")
    private String md5;
    /**
     * premd5 is a separate column from md5; this class keeps the two strings side by side without
     * relating them.
     */
    @Column(name = "premd5")
    private String premd5;
    @Column(name = "realyname")
    private String realyname;
    @Column(name = "time")
    private String time;
    @Column(name = "imgUrl")
    private String imgUrl;
    /**
     * Each row carries a useruuid column, so queries can filter rows on it.
     */
    @Column(name = "useruuid")
    private String useruuid;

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

    public String getPDFName() {
        return PDFName;
    }

    public void setPDFName(String PDFName) {
        this.PDFName = PDFName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPremd5() {
        return premd5;
    }

    public void setPremd5(String premd5) {
        this.premd5 = premd5;
    }

    public String getRealyname() {
        return realyname;
    }

    public void setRealyname(String realyname) {
        this.realyname = realyname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUseruuid() {
        return useruuid;
    }

    public void setUseruuid(String useruuid) {
        this.useruuid = useruuid;
    }
}
