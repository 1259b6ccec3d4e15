/*
 * Shows the app's version screen: it titles the header and fills the injected label with a fixed
 * prefix followed by the installed package's version name.
 */
package cn.renrorex.www.android.activitys;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.renrorex.www.android.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_us_actiivty)
public class AboutUsActiivty extends BaseActivity {
    @ViewInject(R.id.version_name)
    private TextView version_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHeadTitle("版本信息");
        version_name.setText("必修 Ver "+getVersionName());
    }

    private String getVersionName(){
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Used only when the package lookup threw NameNotFoundException and left packInfo null;
        // otherwise the manifest's versionName replaces it.
        String version = "1.0.0";
        if (packInfo != null) version = packInfo.versionName;
        return version;
    }
}
