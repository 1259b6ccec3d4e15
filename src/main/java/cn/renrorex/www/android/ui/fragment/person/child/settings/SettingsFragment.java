/*
 * Settings screen that styles its section labels, shows the image cache size, and asks the update
 * endpoint whether a newer version exists as soon as it is created. Row clicks open another
 * screen, start a library-driven version check and download through UpdataService, clear the image
 * caches, or ask for confirmation before logging out. Logging out wipes the shared preferences and
 * finishes both this screen and the main activity, leaving the login screen on top. Only the
 * result of updateRequest changes the update row's enabled state.
 */
package cn.renrorex.www.android.ui.fragment.person.child.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.upDateBean;
import cn.renrorex.www.android.services.UpdataService;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.utils.ClearDiskCacheSizeTask;
import cn.renrorex.www.android.utils.GetDiskCacheSizeTask;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.settings_fragment)
public class SettingsFragment extends BaseActivity {
    @ViewInject(R.id.setting_cache_pro)
    ProgressBar setting_cache_pro;
    @ViewInject(R.id.setting_cache_tv)
    TextView setting_cache_tv;
    @ViewInject(R.id.isupdate_tv)
    TextView isupdate_tv;
    @ViewInject(R.id.exit_app_btn)
    TextView exit_app_btn;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.setting_temp1)
    TextView setting_temp1;
    @ViewInject(R.id.setting_temp2)
    TextView setting_temp2;
    @ViewInject(R.id.setting_temp3)
    TextView setting_temp3;
    @ViewInject(R.id.setting_updata_rel)
    RelativeLayout setting_updata_rel;
    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        initView();
    }

    /**
     * Fake bold draws a thickened stroke through each label's paint rather than switching to a
     * bold typeface. The cache size and update status are both requested here, so both labels
     * refresh each time the screen is created.
     */
    private void initView() {
        setHeadTitle("设置");
        TextPaint tp = setting_temp1.getPaint();
        tp.setFakeBoldText(true);
        TextPaint tp2 = setting_temp2.getPaint();
        tp2.setFakeBoldText(true);
        TextPaint tp3 = setting_temp3.getPaint();
        tp3.setFakeBoldText(true);
        initToolBar();
        getCachSize();
        updateRequest();
    }

    /**
     * The directory is Glide's default disk cache folder name under the app's cache dir; the task
     * is given the label to update.
     */
    private void getCachSize() {
        new GetDiskCacheSizeTask(setting_cache_tv).execute(new File(getCacheDir(), "image_manager_disk_cache"));

    }

    public void clearDiskCache() {
        // Glide requires clearMemory on the main thread, so it is called directly here, while disk
        // clearing is left to the background task along with the label and progress bar.
        Glide.get(x.app().getApplicationContext()).clearMemory();// 清除内存缓存
        new ClearDiskCacheSizeTask(setting_cache_tv, setting_cache_pro).execute();
    }

    /**
     * One xUtils-bound handler serves all eight rows; screens are launched with an explicit class
     * on a shared Intent, while the update, logout and cache rows call helpers instead.
     */
    @Event({R.id.setting_address_rel, R.id.setting_experts_rel, R.id.setting_count_rel,
            R.id.setting_updata_rel, R.id.setting_feedback_rel, R.id.setting_aboutus_rel, R.id.exit_app_btn,
            R.id.clearcache_rel
    })
    private void Click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.setting_address_rel:
                intent.setClass(this, AddressFragment.class);
                startActivity(intent);
                break;
            case R.id.setting_experts_rel:
                intent.setClass(this, BeExpertsFragment.class);
                startActivity(intent);
                break;
            case R.id.setting_count_rel:
                intent.setClass(this, CountFragment.class);
                startActivity(intent);
                break;
            case R.id.setting_updata_rel:
                checkUpData();
                break;
            case R.id.setting_feedback_rel:
                intent.setClass(this, FeedBackFragment.class);
                startActivity(intent);
                break;
            case R.id.setting_aboutus_rel:
                intent.setClass(this, AboutUsFragment.class);
                startActivity(intent);
                break;
            case R.id.exit_app_btn:
                initDialog();
                break;
            case R.id.clearcache_rel:
                clearDiskCache();
                break;
        }
    }

    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定退出登录吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearAll();
            }
        });
        builder.show();
    }


    /**
     * commit writes the cleared preferences synchronously, so they are already empty when the
     * login screen starts.
     */
    private void clearAll() {
        Utils.getPreferences().edit().clear().commit();
        exit_app_btn.setVisibility(View.GONE);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // MainActivity.activity is a static reference to the main screen; finishing it and this
        // screen removes both from the back stack, so Back does not return to them.
        MainActivity.activity.finish();
        finish();
    }

    private void checkUpData() {
        VersionParams.Builder builder = new VersionParams.Builder();
        // The current version name is appended to the query so the server can compare it; the
        // library fetches this by GET, forces a fresh download, shows download progress, and runs
        // through UpdataService.
        builder.setRequestUrl("https://update.example/help/update?type=android&version=" + Utils.getVersionName())
                .setRequestMethod(HttpRequestMethod.GET)
                .setForceRedownload(true)
                .setShowDownloadingDialog(true)
                .setService(UpdataService.class);
        AllenChecker.startVersionCheck(this, builder.build());
    }

    /**
     * Sends the same type and version query as checkUpData, but only reads the result to label the
     * row.
     */
    private void updateRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "android");
        map.put("version", Utils.getVersionName());
        HttpUtils.Get(null, "https://update.example/help/update", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", result);
                upDateBean updateBean = new Gson().fromJson(result, upDateBean.class);
                // A true state marks a newer version and enables the row so a tap can start
                // checkUpData; otherwise the row is disabled, so tapping it does nothing.
                if (updateBean.getData().isState()) {
                    isupdate_tv.setText("发现新版本");
                    isupdate_tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    setting_updata_rel.setEnabled(true);
                } else {
                    isupdate_tv.setText("已是最新版本");
                    setting_updata_rel.setEnabled(false);
                }
            }

            // Failures are only logged, leaving the label and the row's enabled state as the
            // layout defined them.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
