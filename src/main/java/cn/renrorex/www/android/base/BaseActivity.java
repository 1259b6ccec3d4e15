/*
 * Base activity that screens can extend for shared setup: portrait lock and xUtils view injection
 * on creation, a toolbar whose home arrow triggers back navigation, and Umeng timing in onResume
 * and onPause. initTheme picks a refresh-spinner colour from the saved theme, then calls
 * setAPPTheme to recolour the task description and status bar.
 */
package cn.renrorex.www.android.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.ThemeHelper;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportActivity;

import org.xutils.x;

public class BaseActivity extends SupportActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // Runs after super.onCreate, so the fragmentation base class finishes its setup before
        // xUtils processes this activity's view annotations.
        x.view().inject(this);
    }

    /**
     * Needs a layout containing R.id.toolbar, otherwise setTitle is called on null and throws. The
     * title goes on the toolbar before it is installed as the action bar. Enabling the home arrow
     * is what makes onOptionsItemSelected receive android.R.id.home.
     */
    protected void setHeadTitle(String headTitle){
        Toolbar toolBar = (Toolbar) super.findViewById(R.id.toolbar);
        toolBar.setTitle(headTitle);
        setSupportActionBar(toolBar);
        // 左上角图标是否显示
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Same as setHeadTitle, but keeps whatever title the toolbar already has.
     */
    protected void initToolBar(){
        Toolbar toolBar = (Toolbar) super.findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        // 左上角图标是否显示
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled here. The call still falls through to the superclass, and
        // its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.i("RENROREX","返回按钮---");
                this.onBackPressed();//返回按钮
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Pairs with MobclickAgent.onPause below; the two calls bracket the period Umeng times.
     */
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * An unknown theme value falls to default and gets blue, the same as BLUE. The app-wide
     * refresh runs only after the spinner colour is set.
     */
    public void initTheme(Context context, EasyRecyclerView easyRecyclerView){
        switch (ThemeHelper.getTheme(context)) {
            case ThemeHelper.PINK:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.pink));
                break;
            case ThemeHelper.BLUE:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.blue));
                break;
            case ThemeHelper.PURPLE:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.purple));
                break;
            case ThemeHelper.GREEN:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.green));
                break;
            case ThemeHelper.ORANGE:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.orange));
                break;
            case ThemeHelper.RED:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.red));
                break;
            case ThemeHelper.GREY:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.grey));
                break;
            default:
                easyRecyclerView.setRefreshingColor(context.getResources().getColor(R.color.blue));
                break;
        }
        setAPPTheme(context);
    }

    /**
     * Only the global callback does work, and only on API 21 or later: it sets the task colour
     * from colorPrimary and the status bar from color_primary_dark. refreshSpecificView changes no
     * individual view.
     */
    public void setAPPTheme(final Context context){
        ThemeUtils.refreshUI(context, new ThemeUtils.ExtraRefreshable() {
            @Override
            public void refreshGlobal(Activity activity) {
                //for global setting, just do once
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null,
                            ThemeUtils.getThemeAttrColor(context, android.R.attr.colorPrimary));
                    setTaskDescription(taskDescription);
                    getWindow().setStatusBarColor(ThemeUtils.getColorById(context, R.color.color_primary_dark));
                }
            }

            @Override
            public void refreshSpecificView(View view) {

            }
        });
    }
}
