// Stand-in for UMeng share (com.umeng.socialize), written from the app's calls:
// the platforms' apps are looked up on the device; sharing and sign-in go through a platform's
// app, which this stand-in can't reach, so every request ends in the listener's onError, saying
// the app is not installed (or, if it is, that it can't be reached from here).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI api;
    UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (api == null) api = new UMShareAPI();
        return api;
    }

    static String appPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mm";
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(appPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    Throwable unavailable(Activity activity, SHARE_MEDIA platform) {
        return new Throwable(platform + (isInstall(activity, platform) ? " 客户端无法调起" : " 客户端未安装")
                + " (" + appPackage(platform) + ")");
    }

    /** Sign-in goes through the platform's app: the SDK tells the user it can't be had, then reports the error. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Throwable error = unavailable(activity, platform);
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        listener.onError(platform, ACTION_GET_PROFILE, error);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
