/*
 * Static helpers over one lazily created xUtils DbManager for PDFDBBean rows, which are looked up
 * by their uuid column. The helpers save rows, select them by uuid or all at once, upsert either
 * the full download fields or only the preview fields, and delete rows by uuid or by bean list.
 * One helper also removes the matching files under Constans.PDF_DOWN_PATH before deleting the
 * rows. Database errors reach the caller as DbException.
 */
package cn.renrorex.www.android.utils;

import cn.renrorex.www.android.RenroRex;
import cn.renrorex.www.android.beans.PDFDBBean;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBUtil {

    /**
     * Created on the first getDb call from the app's DaoConfig and reused afterwards. Access goes
     * through getDb so that it is set up before use.
     */
    public static DbManager dbManager;

    public static DbManager getDb() {
        if (dbManager == null)
            dbManager = x.getDb(RenroRex.getInstance().getDaoConfig());
        return dbManager;
    }

    public static void save(PDFDBBean bean) throws DbException {
        getDb().save(bean);
    }

    public static List<PDFDBBean> select(String uuid) throws DbException {
        WhereBuilder builder = WhereBuilder.b();
        // This filters on the "uuid" column with the given value.
        builder.and("uuid", "=", uuid);
        List<PDFDBBean> list = getDb().selector(PDFDBBean.class)
                .where(builder).findAll();
        return list;
    }

    public static List<PDFDBBean> selectAll() throws DbException {
        List<PDFDBBean> list = getDb().findAll(PDFDBBean.class);
        return list;
    }

    // 更新数据
    public static void updata(PDFDBBean bean, String uuid) throws DbException {
        // Upsert: if no row has this uuid, the given bean is inserted as it is. Otherwise its
        // eight fields are copied onto the first stored row, including its uuid, so a bean with a
        // different uuid renames that row.
        WhereBuilder builder = WhereBuilder.b();
        builder.and("uuid", "=", uuid);
        LogUtils.i(builder.toString());
        PDFDBBean dataBean = getDb().selector(PDFDBBean.class).where(builder)
                .findFirst();
        if (dataBean == null) {
            LogUtils.i("数据为空，创建数据");
            save(bean);
        } else {
            LogUtils.i("更新数据");
            dataBean.setPDFName(bean.getPDFName());
            dataBean.setUuid(bean.getUuid());
            dataBean.setUrl(bean.getUrl());
            dataBean.setMd5(bean.getMd5());
            dataBean.setRealyname(bean.getRealyname());
            dataBean.setTime(bean.getTime());
            dataBean.setUseruuid(bean.getUseruuid());
            dataBean.setImgUrl(bean.getImgUrl());
            // Only the listed columns are written, so other stored columns such as premd5 keep
            // their values. The names must match PDFDBBean's column names.
            getDb().update(dataBean, "pdfname", "uuid", "url", "md5",
                    "realyname", "time", "useruuid", "imgUrl");
        }
    }

    // 更新预览数据
    public static void updataPre(PDFDBBean bean, String uuid) throws DbException {
        // Like updata, but on an existing row it writes only uuid, premd5 and pdfname, leaving
        // url, md5 and the file fields alone. With no matching row, the whole bean is inserted.
        WhereBuilder builder = WhereBuilder.b();
        builder.and("uuid", "=", uuid);
        LogUtils.i(builder.toString());
        PDFDBBean dataBean = getDb().selector(PDFDBBean.class).where(builder)
                .findFirst();
        if (dataBean == null) {
            LogUtils.i("预览数据为空，创建数据");
            save(bean);
        } else {
            LogUtils.i("预览更新数据");
            dataBean.setUuid(bean.getUuid());
            dataBean.setPremd5(bean.getPremd5());
            dataBean.setPDFName(bean.getPDFName());
            getDb().update(dataBean, "uuid", "premd5", "pdfname");
        }
    }

    // 删除单条数据
    public static void deletePDF(String uuid) throws DbException {

        WhereBuilder builder = WhereBuilder.b();
        builder.and("uuid", "=", uuid);
        // Removes every row with this uuid. Any downloaded file is left on disk.
        getDb().delete(PDFDBBean.class, builder);
    }

    // 批量删除数据
    public static void deletePDFs(List<PDFDBBean> lists) throws DbException {
        getDb().delete(lists);
    }

    // 批量根据lists中的realname删除文件
    public static void deleteFile(List<PDFDBBean> lists) throws DbException {
        for (int i = 0; i < lists.size(); i++) {
            // The path is made by plain concatenation, so PDF_DOWN_PATH has to end with a
            // separator.
            File file = new File(Constans.PDF_DOWN_PATH
                    + lists.get(i).getRealyname());
            // A missing file or a failed delete is only logged, and the loop carries on.
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    LogUtils.i("删除文件成功");
                } else {
                    LogUtils.i("删除文件失败");
                }
            } else {
                LogUtils.i("删除文件失败");
            }
        }
        // The rows are deleted after the loop, even when some files could not be removed.
        deletePDFs(lists);
    }

}
