/*
 * Shows the app's version name, read from the package manager, after a fixed label and "Ver". The
 * screen title and the label are set once in onCreate.
 */
package cn.renrorex.www.android.ui.fragment.person.child.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.aboutus_fragment)
public class AboutUsFragment extends BaseActivity{

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.version_name)
    TextView version_name;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        initView();
    }

    private void initView() {
        setHeadTitle("版本信息");
        version_name.setText("必修 Ver "+getVersionName());
    }
    /**
     * Looks up this app's own package with flags 0 and returns its versionName. For example,
     * versionName "2.3" displays as "必修 Ver 2.3". If the lookup throws NameNotFoundException, it
     * logs the trace and falls back to "1.0.0".
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version="1.0.0";
        }
        return version;
    }
}
