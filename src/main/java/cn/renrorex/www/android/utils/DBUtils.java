/*
 * Static helpers for DataBean rows in the xUtils SQLite database, looked up by their "name"
 * column. Every method goes through getDb, which creates one shared DbManager from the
 * application's DAO config the first time it is needed and reuses it after that.
 */
package cn.renrorex.www.android.utils;

import android.util.Log;

import cn.renrorex.www.android.RenroRex;
import cn.renrorex.www.android.beans.DataBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 数据库操作的工具类
 */
public class DBUtils {

    public static DbManager dbManager;

    public static DbManager getDb(){
        if(dbManager == null){
            dbManager = x.getDb(RenroRex.getInstance().getDaoConfig());
        }
        return dbManager;
    }

    public static void save(DataBean dataBean) throws DbException {
        getDb().save(dataBean);
    }

    /**
     * Returns every row whose name equals the argument, so duplicate names all come back.
     */
    public static List<DataBean> select(String name) throws DbException {
        WhereBuilder b = WhereBuilder.b();
        b.and("name", "=", name);
        return getDb().selector(DataBean.class).where(b).findAll();
    }

    public static List<DataBean> selectAll() throws DbException {
        return getDb().findAll(DataBean.class);
    }

    /**
     * Upsert by name. If no row has this name, the whole dataBean is inserted. Otherwise only the
     * first matching row's data column is overwritten, and every other field of dataBean is
     * ignored.
     */
    public static void updata(DataBean dataBean,String name) throws DbException {
        WhereBuilder b = WhereBuilder.b();
        b.and("name", "=", name);
        DataBean oldBean = getDb().selector(DataBean.class).where(b).findFirst();
        if(oldBean == null){
            Log.i("RENROREX","数据为空，创建数据");
            save(dataBean);
        }else {
            Log.i("RENROREX","更新数据");
            oldBean.setData(dataBean.getData());
            getDb().update(oldBean, "data");
        }

    }

}
