/*
 * Holds download details for one file: its address, names, ids, md5, length and a download flag.
 * It implements Serializable directly instead of extending BaseBean. The two constructors differ
 * only in how many fields they fill.
 */
package cn.renrorex.www.android.beans;

import java.io.Serializable;

/**
 * 文件信息实体类
 */

public class FileInfo implements Serializable {
    /**
     * Starts true, so a FileInfo made with the no-arg constructor reports isDownload() as true
     * until setDownload(false) is called.
     */
    private boolean isDownload = true;

    public FileInfo() {
    }

    /**
     * Fills url, fileName, id, uuid, downlenth (from length) and isDownload (from s). imgUrl,
     * time, useruuid, realyname and md5 stay null.
     */
    public FileInfo(String url, String fileName, String id, int length, String uuid, boolean s) {
        this.url = url;
        this.fileName = fileName;
        this.id = id;
        this.downlenth = length;
        this.uuid = uuid;
        this.isDownload = s;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public boolean isDownload() {
        return isDownload;
    }


    private String imgUrl;
    private String time;
    private String useruuid;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {

        return imgUrl;
    }


    public void setTime(String time) {

        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setUseruuid(String useruuid) {
        this.useruuid = useruuid;
    }

    public String getUseruuid() {
        return useruuid;
    }

    //文件真实名称
    String realyname;

    public void setRealyname(String realyname) {
        this.realyname = realyname;
    }

    public String getRealyname() {
        return realyname;
    }

    //文件uuid
    String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    //文件md5
    String md5;

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * An int, so the length is capped at 2147483647 and reads 0 when unset.
     */
    private int downlenth;

    public void setDownlenth(int downlenth) {
        this.downlenth = downlenth;
    }

    public int getDownlenth() {
        return downlenth;
    }

    /**
     * Package-private, like realyname, uuid, md5, fileName and url, so classes in this package can
     * set these fields directly without the setters.
     */
    String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * 文件名称
     */
    String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /* 下载地址 */
    String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }


}
