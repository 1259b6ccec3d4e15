/*
 * Static helpers used throughout the app. Most reach the app through x.app(), the xUtils
 * application context, so they need no caller context. Only one ProgressDialog is tracked at a
 * time, in the static dialog field; initDialog replaces it and dismisDialog clears it. showLogin
 * and showLoginDialog both send the user to LoginActivity through goLogin. The HTML and timestamp
 * helpers are pure string work.
 */
package cn.renrorex.www.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.ui.activitys.LoginActivity;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;

/**
 * 常用工具：提示、偏好、图片、对话框、登录提示、HTML、时间、主题、微信支付
 */
public class Utils {

    /**
     * Holds the loading dialog currently shown, or null. It is shared by every screen, so a new
     * initDialog closes whatever an earlier screen opened.
     */
    private static Dialog dialog;

    /**
     * Group 1 captures the src value of an img tag, quoted with single or double quotes and
     * matched case-insensitively; [^>] keeps each match inside one tag, so <IMG class="x"
     * src='a.png'> yields a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    public static void ToastUtils(String msg) {
        Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
    }

    /** 用户信息（退出登录时整体清空） */
    public static SharedPreferences getPreferences() {
        return x.app().getSharedPreferences("renrorex", Context.MODE_PRIVATE);
    }

    /** 只保存一次的标记（isFirst），退出登录不清空 */
    public static SharedPreferences getOnePreferences() {
        return x.app().getSharedPreferences("isFirst", Context.MODE_PRIVATE);
    }

    /** 新版：缓存 /user/info 的资料 */
    public static void saveUserInfo(UserBean bean) {
        // Expects both getData and its user_profile to be present in the response.
        UserBean.DataBean.UserProfileBean profile = bean.getData().getUser_profile();
        getPreferences().edit()
                .putString("headimg", profile.getUser_head_img())
                .putString("username", profile.getUser_nickname())
                .putString("user_idiograph", profile.getUser_idiograph())
                // 账号绑定与提现读这三项（CountFragment、WalletFragment）
                .putString("user_qq_openid", bean.getData().getUser_qq_openid())
                .putString("user_weixin_app_id", bean.getData().getUser_weixin_app_id())
                .putString("user_weibo_id", bean.getData().getUser_weibo_id())
                .commit();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
        // + 0.5, which is 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void displayImg(String url, ImageView imageView) {
        // The same default image stands in while loading and when loading fails.
        Glide.with(x.app()).load(url).placeholder(R.drawable.default_base).error(R.drawable.default_base).into(imageView);
    }

    public static void displayHead(String url, ImageView imageView) {
        // CircleImageView 不支持 Glide 的渐显动画
        Glide.with(x.app()).load(url).dontAnimate().placeholder(R.drawable.default_base).error(R.drawable.default_base).into(imageView);
    }

    /**
     * No placeholder here, since the image comes from a local resource.
     */
    public static void displayHead(int resId, ImageView imageView) {
        Glide.with(x.app()).load(resId).dontAnimate().into(imageView);
    }

    public static void displayFile(String path, ImageView imageView) {
        Glide.with(x.app()).load(new File(path)).error(R.drawable.default_base).into(imageView);
    }

    public static void LoadingDialog(String msg, Activity activity) {
        initDialog(msg, activity);
    }

    public static void initDialog(String msg, Context context) {
        // Closes any earlier dialog first, so only one loading dialog is ever referenced.
        dismisDialog();
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        // A touch outside leaves the dialog open; the back key can still close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        dialog = progressDialog;
    }

    public static void dismisDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is no longer showing, so a dialog closed elsewhere is not
        // held.
        dialog = null;
    }

    private static void goLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 未登录时在 view 上提示，可直接去登录 */
    public static void showLogin(View view, final Context context) {
        Snackbar.make(view, "未登录", Snackbar.LENGTH_LONG).setAction("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin(context);
            }
        }).show();
    }

    public static void showLoginDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还未登录，是否前往登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        goLogin(context);
                    }
                }).show();
    }

    /** 去掉全部 HTML 标签与实体，得到纯文本 */
    public static String stripHtml(String content) {
        if (content == null) return "";
        // br, /p and /div tags become newlines first, so line breaks survive before every
        // remaining tag is removed.
        content = content.replaceAll("(?i)<(br|/p|/div)[^>]*>", "\n").replaceAll("<[^>]*>", "");
        // &amp; is decoded last, so the text &amp;lt; ends up as a literal &lt; rather than <.
        content = content.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        // Collapses blank-line runs into one newline: a, newline, space, two newlines, b becomes
        // a, newline, b.
        return content.replaceAll("\n\\s*\n+", "\n").trim();
    }

    /** 列表中显示的正文：纯文本，合并为一段 */
    public static String crealHtml(String content) {
        // Every whitespace run, including the newlines stripHtml keeps, becomes one space; a,
        // newline, b, two spaces, c gives "a b c".
        return stripHtml(content).replaceAll("\\s+", " ");
    }

    /** 取出 HTML 中全部图片地址 */
    public static List<String> match(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) return list;
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            list.add(m.group(1));
        }
        return list;
    }

    /** 秒级时间戳 → 日期 */
    public static String stampToDate(long seconds) {
        // Multiplies by 1000 because Date takes milliseconds; formatting uses the device's default
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    public static String timeStamp2Date(String seconds, String format) {
        // Empty input or the literal text null gives an empty string, while other non-numeric text
        // makes parseLong throw.
        if (TextUtils.isEmpty(seconds) || seconds.equals("null")) return "";
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static String getPDFUUID() {
        // A fresh random UUID on each call.
        return UUID.randomUUID().toString();
    }

    public static String getVersionName() {
        try {
            // Any failure to read the package info gives an empty string.
            return x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 下拉刷新的颜色随主题 */
    public static void initTheme(EasyRecyclerView easyRecyclerView) {
        // Reads the theme on each call, so the refresh spinner takes the color saved at that
        // moment.
        easyRecyclerView.setRefreshingColor(easyRecyclerView.getResources().getColor(ThemeHelper.getColorRes(easyRecyclerView.getContext())));
    }

}
