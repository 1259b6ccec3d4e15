/*
 * Application that sets up xUtils, the database configuration, MagicaSakura colour switching,
 * Umeng statistics and the push SDK once at start. It keeps a list of live activities, fed by
 * lifecycle callbacks, so exit() can finish them all. Colour lookups by the theming library are
 * routed through replaceColorById and replaceColor, which swap the primary colours for the current
 * theme colour.
 */
package cn.renrorex.www.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import cn.renrorex.www.android.services.IntentService;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.ThemeHelper;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.igexin.sdk.PushManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 应用：初始化 xUtils、数据库、主题切换、友盟统计与个推；记录打开的页面，exit() 关闭全部页面。
 * 旧代码中的 RenroRexApplication 即此类。
 */
public class RenroRex extends Application implements ThemeUtils.switchColor {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static RenroRex instance;

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Names the database and fixes its version at 1; it is only a configuration, built once in
     * onCreate.
     */
    private DbManager.DaoConfig daoConfig;

    public static RenroRex getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        daoConfig = new DbManager.DaoConfig().setDbName("renrorex.db").setDbVersion(1);
        // Registers this object so the theming library calls the two replace methods below.
        ThemeUtils.setSwitchColor(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal on destroy keeps finished activities out of the list exit() walks.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        UMConfigure.init(this, Constans.UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, IntentService.class);
    }

    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public void addActivity(Activity activity) {
        // The contains check stops a duplicate entry when an activity is added both by a direct
        // call and by the creation callback.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** 关闭全部页面，退出应用 */
    public void exit() {
        // Loops over a copy, so a destroy callback removing an entry cannot change the list
        // mid-iteration; clear() then empties it even for activities not yet destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    // ---- MagicaSakura：把主色换成当前主题色 ----

    private int themeColor(Context context, int colorId) {
        // Both primary ids get the theme colour; the dark one has its HSV value scaled by 0.8, so
        // a value of 0.5 becomes 0.4 with hue and saturation unchanged.
        int color = context.getResources().getColor(ThemeHelper.getColorRes(context));
        if (colorId == R.color.color_primary_dark) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.8f;
            return Color.HSVToColor(hsv);
        }
        return color;
    }

    @Override
    public int replaceColorById(Context context, int colorId) {
        if (colorId == R.color.color_primary || colorId == R.color.colorPrimary || colorId == R.color.color_primary_dark) {
            return themeColor(context, colorId);
        }
        return context.getResources().getColor(colorId);
    }

    @Override
    public int replaceColor(Context context, int color) {
        // Compares resolved colour values, dark first, so if both resources resolve to the same
        // colour the darkened theme colour wins; colorPrimary is not checked here.
        if (color == context.getResources().getColor(R.color.color_primary_dark)) {
            return themeColor(context, R.color.color_primary_dark);
        }
        if (color == context.getResources().getColor(R.color.color_primary)) {
            return themeColor(context, R.color.color_primary);
        }
        return color;
    }
}
