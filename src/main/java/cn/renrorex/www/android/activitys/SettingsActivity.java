/*
 * Settings screen that shows the image cache size, the update status and account-dependent
 * options, and handles their clicks. On create it starts an async cache-size task and greys out
 * the expert entry unless the stored type_name matches one label. It shows the logout button only
 * when MainActivity.isLogin is set, and posts the app version to an update-check endpoint whose
 * parsed result is kept in bean. A later tap on the update row builds a dimmed dialog from that
 * bean, whose download button hands the link to DownloadService. Logging out clears preferences,
 * resets the shared login flag and sets result code 4.
 */
package cn.renrorex.www.android.activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.upDateBean;
import cn.renrorex.www.android.services.DownloadService;
import cn.renrorex.www.android.utils.ClearDiskCacheSizeTask;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.GetDiskCacheSizeTask;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity {

    @ViewInject(R.id.isupdate_tv)
    private TextView isupdate_tv;

    @ViewInject(R.id.setting_cache_tv)
    private TextView setting_cache_tv;

    @ViewInject(R.id.setting_cache_pro)
    private ProgressBar setting_cache_pro;

    @ViewInject(R.id.setting_experts_rel)
    private RelativeLayout setting_experts_rel;

    @ViewInject(R.id.hotperson_istrue_tv)
    private TextView hotperson_istrue_tv;

    @ViewInject(R.id.hot_person)
    private TextView hot_person;

    @ViewInject(R.id.exit_app_btn)
    Button exit_app_btn;

    private AlertDialog.Builder builder;

    /**
     * Null until the update check succeeds; the update row checks it first, so taps before the
     * response arrives do nothing.
     */
    private upDateBean bean;

    org.xutils.common.Callback.Cancelable cancelable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("设置");
        initView();
    }

    private void initView() {
        getCachSize();
        Log.i("RENROREX",Utils.getPreferences().getString("type_name","-----"));
        // Only an exact match of the stored type_name marks the user as verified; a missing value
        // falls back to an empty string and takes the disabled branch.
        if(Utils.getPreferences().getString("type_name","").equals("官方红人")){
            hotperson_istrue_tv.setText("已认证");
        }else {
            hot_person.setTextColor(getResources().getColor(R.color.lable_color));
            // A disabled view delivers no clicks, so the expert branch of OnClick is reached only
            // by verified users.
            setting_experts_rel.setEnabled(false);
        }
        // Read once at creation; after that the button changes only when clearAll hides it.
        if (MainActivity.isLogin) {
            exit_app_btn.setVisibility(View.VISIBLE);
        } else {
            exit_app_btn.setVisibility(View.GONE);
        }
        updateRequest();
    }

    private void getCachSize() {
        new GetDiskCacheSizeTask(setting_cache_tv)
                .execute(new File[]{new File(getCacheDir(),"image_manager_disk_cache")});
    }

    public void clearDiskCache() {
        // Glide requires clearMemory on the main thread, which holds because this runs from a
        // click; clearing the disk is left to the async task, which receives the label and
        // progress bar to update.
        Glide.get(x.app().getApplicationContext()).clearMemory();
        new ClearDiskCacheSizeTask(setting_cache_tv,setting_cache_pro).
                execute();
    }

    @Event({R.id.setting_aboutus_rel, R.id.clearcache_rel, R.id.setting_feedback_rel, R.id.setting_updata_rel
            , R.id.setting_address_rel, R.id.setting_count_rel, R.id.exit_app_btn,R.id.setting_experts_rel})
    private void OnClick(View v) {

        // One Intent is shared, and each branch sets its own target class before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.clearcache_rel://清除缓存
                clearDiskCache();
                break;
            case R.id.setting_aboutus_rel://关于我们
                intent.setClass(this, AboutUsActiivty.class);
                startActivity(intent);
                break;
            case R.id.setting_feedback_rel://意见反馈
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_updata_rel://检查更新
                Log.i("RENROREX","1.添加商城;2.修复部分BUG;3.添加打赏金额总数;".replaceAll(";","\n"));
                // The dialog appears only once the check has returned and reports a new version;
                // semicolons in the server's update info become line breaks, so "a;b" shows as two
                // lines.
                if(bean!=null&&bean.getData().isState()){
                    showUpdata(bean.getData().getOss_link(),bean.getData().getU_info().replaceAll(";","\n"));
                }
                break;
            case R.id.setting_address_rel://收货地址管理
                // The address, expert and account screens each need a login; when isLogin is false
                // the shared login prompt is shown instead.
                if(MainActivity.isLogin){
                    intent.setClass(this, AddressManngerActivity.class);
                    startActivity(intent);
                }else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.setting_experts_rel://成为专家
                if(MainActivity.isLogin){
                    intent.setClass(this, BeExpertsActivity.class);
                    startActivity(intent);
                }else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.setting_count_rel://账号模块
                if(MainActivity.isLogin){
                    intent.setClass(this, CountActivity.class);
                    startActivity(intent);
                }else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.exit_app_btn:
                initDialog();
                break;
        }
    }

    private void updateRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "android");
        // Sends the installed versionName, or the fallback from getVersionName, for the server to
        // compare against.
        map.put("version", getVersionName());
        HttpUtils.Post("https://api.app-service.example/update/check", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("RENROREX", s);
                // The parsed result is stored for the update row, and data.state true switches the
                // label to the new-version text.
                bean = new Gson().fromJson(s, upDateBean.class);
                if(bean.getData().isState()){
                    isupdate_tv.setText("发现新版本");
                }else {
                    isupdate_tv.setText("已是最新版本");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged, which leaves bean null and the update label unchanged.
                Log.i("RENROREX", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showUpdata(final String url, String content) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        dialog.setContentView(R.layout.updata_dialog);
        dialog.show();
        // Dims the activity window to half alpha while the dialog is up; poponDismissListener
        // restores it on every dismissal, whether from either button or from back.
        backgroundAlpha(0.5f);
        dialog.setOnDismissListener(new poponDismissListener());
        final Button download_btn = (Button) dialog.findViewById(R.id.download_btn);
        Button cancle_btn = (Button) dialog.findViewById(R.id.cancle_btn);
        TextView update_tv = (TextView) dialog.findViewById(R.id.update_tv);
        update_tv.setText(content);
        download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingsActivity.this, DownloadService.class);
                // The link reaches DownloadService as the "url" extra, and the dialog closes right
                // after the service is started.
                intent.putExtra("url", url);
                startService(intent);
                Log.i("RENROREX", "startService...");
                dialog.dismiss();
            }
        });
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void DownLoadFile(String url, final Button btn, final ProgressBar pb) {
        cancelable = HttpUtils.DownLoadFile(url, Constans.JS_DOWNLOAD_PATH + System.currentTimeMillis() + "RenroRex.apk"
                , new Callback.ProgressCallback<File>() {
                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {

                        BigDecimal big_current = new BigDecimal((float) current / total);
                        float progress = big_current.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        btn.setText("下载中" + (int) (progress * 100) + "%");
                        pb.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onSuccess(File file) {
                        btn.setText("下载完成");
                        Utils.installApp(SettingsActivity.this, file.getPath());
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        btn.setText("下载失败");
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                        Log.i("RENROREX", "取消下载");
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    // 改变背景透明度的方法
    public void backgroundAlpha(float bgAlpha) {
        // Edits this activity's own window attributes: 0.5f dims it and 1f restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //背景状态恢复监听器
    class poponDismissListener implements DialogInterface.OnDismissListener {
        /**
         * Runs for every dismissal of the update dialog, undoing the alpha lowered in showUpdata.
         */
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            backgroundAlpha(1f);
        }
    }

    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定退出登录吗？");
        // A null listener on the negative button just closes the dialog with nothing changed.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearAll();
            }
        });
        builder.show();
    }

    private void clearAll() {
        // commit writes synchronously, so the wiped preferences are in place before isLogin is
        // reset; every key is removed, not only the login data.
        Utils.getPreferences().edit().clear().commit();
        MainActivity.isLogin = false;
        // Result code 4 reaches the caller when this activity finishes; the screen itself stays
        // open, with the logout button hidden.
        setResult(4);
        exit_app_btn.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the stored request handle only when one has been set.
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        // Returned as-is when the package lookup throws NameNotFoundException.
        String Version = "1.0.0";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            Version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 返回版本号
        return Version;
    }
}
