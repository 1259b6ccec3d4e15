/*
 * Shows a lucky-draw web page in a WebView and lets that page open a share sheet. The saved login
 * token is added to the page URL as a query parameter. The page reaches the app through the
 * injected "JSInterface" object, whose toShare shows a bottom popup on the UI thread. For each
 * share target, the popup checks that the target app is installed, fetches an invite code with
 * getCode, and then shares a link card through the Umeng ShareAction, with umShareListener
 * reporting the outcome. The toolbar home button, the back key and back_btn all finish the
 * activity, and they first open MainActivity when the "type" extra is 2.
 */
package cn.renrorex.www.android.activitys;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.CodeBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_stalls)
public class StallsActivity extends BaseActivity {

    /**
     * This is the base page address. onCreate appends "?token=..." only when a token is stored,
     * and initView loads whatever value this field holds by then.
     */
    private String url="https://www.shop.example/huodong/webdraw.html";
    /**
     * Read from the shared preferences returned by Utils when the instance is constructed. An
     * empty string stands for "not logged in".
     */
    private String token = Utils.getPreferences().getString("token", "");

    private int type;
    JavaScriptInterface JSInterface;

    @ViewInject(R.id.web)
    private WebView webView;
    @ViewInject(R.id.pb_progress)
    private ProgressBar pb_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no token the login dialog is shown, and initView still runs with the bare URL.
        if(token.equals("")){
            Utils.showLoginDialog(this);
        }else{
            // The base URL has no query yet, so "?" starts one; for example, token "abc" gives
            // ".../webdraw.html?token=abc".
            url+="?token="+token;
        }

        // Defaults to 1 when the caller passed no extra. Only the value 2 changes back navigation,
        // which then opens MainActivity before finishing.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }


    private void initView() {
        initToolBar("邀请抽奖");

        webView.loadUrl(url); //地址

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the page to call the JSInterface object injected below.
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode zooms out a page laid out wider than the
        // screen so that it fits the screen width.
        webSettings.setUseWideViewPort(true);       //自适应
        webSettings.setLoadWithOverviewMode(true);  //自适应

        // 新建JavaScriptInterface对象
        JSInterface = new JavaScriptInterface(this);
        // 第二个参数是注入到webview的javascript对象名
        webView.addJavascriptInterface(JSInterface, "JSInterface");

        // Loading the URL here and returning true keeps every link the page follows inside this
        // WebView instead of passing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is set to GONE, and nothing in this class makes it visible again.
                if (newProgress == 100) {
                    pb_progress.setVisibility(View.GONE);
                } else {
                    pb_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


    }


    /**
     * The Toolbar is installed as the support action bar first, so that the ActionBar fetched next
     * is this toolbar. The up arrow it enables is what onOptionsItemSelected receives as
     * android.R.id.home.
     */
    protected void initToolBar(String headTitle) {
        Toolbar toolBar = (Toolbar) super.findViewById(R.id.my_toolbar);    //获取布局文件里定义的Toolbar组件
        toolBar.setTitle(headTitle);
        setSupportActionBar(toolBar);                   //将Toolbar设置为标题栏

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);      //显示返回按钮，默认不显示
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // This is the up arrow enabled in initToolBar.
            case android.R.id.home:
                Log.i("RENROREX", "type===" + type);
                if (type == 2) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                // finish runs for every type; with type 2 the user lands on the freshly started
                // MainActivity instead of the screen below this one.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled the same way as the toolbar home button. super is not called,
        // and the result is false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("RENROREX", "type===" + type);
            if (type == 2) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
        return false;
    }

    /**
     * xUtils binds this to clicks on back_btn. It applies the same type-2 rule as the other two
     * back paths.
     */
    @Event(R.id.back_btn)
    private void Click(View v) {
        Log.i("RENROREX", "type===" + type);
        if (type == 2) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }


    /**
     * @param Parent
     * @description 显示自定义的popWindow
     *
     */
    private void showPopwindow(View Parent) {
        // Inflated with a null parent, so the PopupWindow size given next sets the layout: full
        // width and content height.
        View view = getLayoutInflater().inflate(R.layout.share_layout, null);  //加载我们的popWindow布局
        //对popWindow进行设置
        PopupWindow mPopWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focus, outside touch and a background let a tap outside the popup or the back key
        // dismiss it, which fires poponDismissListener.
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopWindow.setOutsideTouchable(true);
        // Dims the whole activity window to half opacity while the popup is up; the dismiss
        // listener restores it to 1.
        backgroundAlpha(0.5f);          //背景透明度
        mPopWindow.setOnDismissListener(new poponDismissListener());
        //设置popWindow弹出动画效果
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置popWindow出现的位置
        mPopWindow.showAtLocation(Parent, Gravity.BOTTOM, 0, 0);
        //对popWindow上的按钮进行点击监听
        Log.i("RENROREX", "分享-----");
        TextView share_qq = (TextView) view.findViewById(R.id.share_qq);
        // Each button gets its own Click instance. Click holds no state and switches only on the
        // view id, so the buttons behave alike whichever instance handles them.
        share_qq.setOnClickListener(new Click());
        TextView share_weixin = (TextView) view.findViewById(R.id.share_weixin);
        share_weixin.setOnClickListener(new Click());
        TextView share_weixinc = (TextView) view.findViewById(R.id.share_weixinc);
        share_weixinc.setOnClickListener(new Click());
        TextView share_sina = (TextView) view.findViewById(R.id.share_sina);
        share_sina.setOnClickListener(new Click());
        TextView share_qzone = (TextView) view.findViewById(R.id.share_qzone);
        share_qzone.setOnClickListener(new Click());
        TextView share_copy = (TextView) view.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(new Click());
    }



    /**
     * 开始分享
     */
    private void Share(SHARE_MEDIA s, UMWeb umWeb) {
        // The outcome of the share is delivered to umShareListener, which only shows a toast or
        // writes a log entry.
        new ShareAction(this).setPlatform(s)//传入平台
                .withMedia(umWeb)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) { //分享开始的回调

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Utils.ToastUtils("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.ToastUtils("分享失败");
            Log.e("RENROREX", t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.ToastUtils("分享取消");
        }
    };


    /**
     * popWindow消失监听方法
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //推出popWindow时改变透明度
            backgroundAlpha(1f);
        }
    }


    /**
     * Changes the alpha of the activity's window attributes, so the whole screen behind the popup
     * fades. 0.5 dims it and 1 makes it opaque again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Maps each popup button id to a SHARE_MEDIA target. Every share target goes through getCode,
     * so the invite code is always fetched before a share starts.
     */
    class Click implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_qq:             //qq好友
                    if (UMShareAPI.get(StallsActivity.this).isInstall(StallsActivity.this, SHARE_MEDIA.QQ)) {
                        getCode(SHARE_MEDIA.QQ);                    //获取邀请码并分享到QQ
                    } else {
                        Utils.ToastUtils("请先安装QQ");
                    }
                    break;
                case R.id.share_weixin:             //微信好友
                    if (UMShareAPI.get(StallsActivity.this).isInstall(StallsActivity.this, SHARE_MEDIA.WEIXIN)) {
                        getCode(SHARE_MEDIA.WEIXIN);                    //获取邀请码并分享到微信
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }

                    break;
                case R.id.share_weixinc:            //微信朋友圈
                    // The installation check uses SHARE_MEDIA.WEIXIN, while the share itself goes
                    // to WEIXIN_CIRCLE.
                    if (UMShareAPI.get(StallsActivity.this).isInstall(StallsActivity.this, SHARE_MEDIA.WEIXIN)) {
                        getCode(SHARE_MEDIA.WEIXIN_CIRCLE);             //获取邀请码并分享到微信朋友圈
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;
                case R.id.share_sina:               //新浪
                    if (UMShareAPI.get(StallsActivity.this).isInstall(StallsActivity.this, SHARE_MEDIA.SINA)) {
                        getCode(SHARE_MEDIA.SINA);
                    } else {
                        Utils.ToastUtils("请先安装微博");
                    }
                    break;
                case R.id.share_qzone:              //qq空间
                    if (UMShareAPI.get(StallsActivity.this).isInstall(StallsActivity.this, SHARE_MEDIA.QZONE)) {
                        getCode(SHARE_MEDIA.QZONE);
                    } else {
                        Utils.ToastUtils("请先安装QQ空间");
                    }
                    break;
                case R.id.share_copy:               //复制下载链接
                    // The copy button makes no network call and includes no invite code. It puts a
                    // fixed download link on the clipboard.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("http://a.app.qq.com/o/simple.jsp?pkgname=cn.renrorex.www.android");
                    Utils.ToastUtils("已经复制到粘贴板");
                    break;
            }
        }
    }


    /**
     * 获取邀请码并分享
     */
    private void getCode(final SHARE_MEDIA s) {
        // The progress dialog opened here is closed in onFinished, which xUtils calls after
        // success, error or cancellation.
        Utils.initDialog("请稍后...", this);

        String url = "https://api.shop.example/common/invite-code";
        // Uses the static token held by MainActivity, not this activity's token field.
        url += "?token=" + MainActivity.token;
        HttpUtils.Get(url, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed CodeBean supplies getData().getInvite_code(), which is appended to
                // the share title. The link itself is the same fixed download link that the copy
                // button uses.
                CodeBean codeBean = new Gson().fromJson(result, CodeBean.class);
                UMImage thumb = new UMImage(StallsActivity.this, R.drawable.push);
                UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=cn.renrorex.www.android");
                web.setTitle("IT问题找必修！邀请码：" + codeBean.getData().getInvite_code());//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription("快来抽iphone7");//描述
                Share(s, web);           //开始分享
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // xUtils raises HttpException for HTTP error responses, and the body of that
                // response is passed to HttpUtils.getMsg to produce the toast text. Any other
                // failure gets the generic retry message.
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                } else {
                    Utils.ToastUtils("网络连接失败，请稍后重试");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }

    /**
     * JS调用android的方法
     */
    public class JavaScriptInterface {
        Context mContext;

        /**
         * 实例化 JavaScriptInterface
         *
         * @param c 传入上下文
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * The annotation is what makes this method callable from page JavaScript. Such calls
         * arrive on a WebView thread rather than the UI thread, so the popup is posted with
         * runOnUiThread.
         */
        @JavascriptInterface
        public void toShare() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPopwindow(webView);
                }
            });
        }
    }
}
