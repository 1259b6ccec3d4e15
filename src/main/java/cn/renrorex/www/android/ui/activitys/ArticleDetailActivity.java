/*
 * Shows one article and its comments. A WebView in the list header loads the article page with the
 * login token, and the page reports the author, counts and related articles back through the
 * JavaScript bridge, which fills the header views. When the page first finishes loading, Refresh
 * starts fetching comment pages into the EasyRecyclerView; later pages load as the user scrolls.
 * The bottom bar drives like, favourite, comment or reply, tipping through WeChat Pay, sharing and
 * offline text-to-speech, and each network action updates the bar from the JSON reply. The methods
 * share state through fields: page, commontCount, playState, the reply-target fields and
 * articleInfo, which stays null until the page reports it.
 */
package cn.renrorex.www.android.ui.activitys;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.ArticleDetailAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.AboutArticle;
import cn.renrorex.www.android.beans.ArticleCommonBean;
import cn.renrorex.www.android.beans.ArticleCommontBean;
import cn.renrorex.www.android.beans.ArticleInfo;
import cn.renrorex.www.android.beans.FavBean;
import cn.renrorex.www.android.beans.LaudBean;
import cn.renrorex.www.android.beans.PayBean;
import cn.renrorex.www.android.beans.SpeakBean;
import cn.renrorex.www.android.beans.payTotalBean;
import cn.renrorex.www.android.listener.AppBarStateChangeListener;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.ThemeHelper;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lauzy.freedom.lbehaviorlib.behavior.CommonBehavior;
import com.lauzy.freedom.lbehaviorlib.behavior.LBottomBehavior;
import com.evrovan.speech.authentication.AuthLogUtil;
import com.evrovan.tts.offline.TTSPlayer;
import com.evrovan.tts.offline.listener.TTSPlayerListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 文章详情
 */
@ContentView(R.layout.activity_article_detail)
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Bridge object the page reaches under the global name "JSInterface"; it is registered in
     * initWebView.
     */
    JavaScriptInterface JSInterface;
    /**
     * Speech state: 0 idle, 1 playing, 2 paused. MyTTSPlayerListener sets it from player events,
     * and the play button reads it to choose between play, pause and resume.
     */
    int playState = 0;
    /**
     * Taken from the "type" intent extra, default 1; when it is 2, the back key opens MainActivity
     * before this screen finishes.
     */
    int type = 1;
    /**
     * Tip total in yuan, computed in getArticleInfo as pay_total divided by 100.
     */
    double payMoney;
    // 总评论条数
    int commontCount;
    /**
     * Lives inside headview, so initHeadView must run before initWebView touches it.
     */
    WebView webView;
    // Ai语音
    private String[] chars;

    /**
     * Id
     */
    String articleUuid;

    /**
     * Receives the result of every share started by Share; on success it toasts and closes the
     * share sheet if it is still open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Utils.ToastUtils("分享成功");
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            Utils.ToastUtils("分享失败");
            Log.e("NEWS", throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.ToastUtils("分享取消");
        }
    };

    /**
     * Inflated once and returned as the adapter's only header, so the article page and author
     * block scroll above the comments.
     */
    private View headview;
    // 文章基本信息:作者、发布时间、类型
    TextView userName_tv, userTime_tv, userType_tv, userPay_tv;
    CircleImageView userHead_img;
    // 评论条数
    TextView commont_count;

    @ViewInject(R.id.bottomBar)
    LinearLayout bottomBar;

    // 分享
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Holds the related-article rows that setAboutArticles appends; the retry click empties it
     * before the page reloads.
     */
    LinearLayout readAbout_lin;
    // Ai语音

    @ViewInject(R.id.play_iv)
    ImageView play_iv;
    /**
     * Speech engine created in initPlayer and released and nulled in onDestroy; onPause checks it
     * for null.
     */
    private TTSPlayer mTTSPlayer;
    /**
     * Listener passed to initFromAssets, so every player event reaches MyTTSPlayerListener.
     */
    MyTTSPlayerListener ttsPlayerlistener;

    //相关文章
    LinearLayout readAboutLable_lin;

    @ViewInject(R.id.appbar)
    AppBarLayout appbar;
    @ViewInject(R.id.title_bg)
    ImageView title_bg;
    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @ViewInject(R.id.articleDetaile_rv)
    EasyRecyclerView easyRecyclerView;
    /**
     * Comment adapter; items are ArticleCommontBean.DataBean, and the header view is kept outside
     * the item positions.
     */
    ArticleDetailAdapter adapter;
    /**
     * Load-more listener; calling its onLoadMore directly is also how the first comment page is
     * requested.
     */
    private Refresh refresh;
    // 文章详细信息
    ArticleInfo articleInfo;

    @ViewInject(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    /**
     * Article title, shown in the action bar only while the app bar is collapsed.
     */
    String title;
    // 底部菜单
    @ViewInject(R.id.like_tv)
    TintTextView like_tv;
    @ViewInject(R.id.collecton_tv)
    TintTextView collecton_tv;

    /**
     * Plain article text for speech, filled by getArticleContent; the play button refuses to play
     * while it is null.
     */
    String content;
    // 评论
    Dialog dialog;
    /**
     * Created together with the reusable comment dialog on the first showinput call.
     */
    EditText comment_edit;
    ImageButton sendCommont_ibtn;
    /**
     * Number of the comment page last requested. It starts at 0 and Refresh increments it before
     * each request, so the first request asks for page 1.
     */
    int page = 0;
    /**
     * Page size, sent as a query string value.
     */
    String limit = "15";
    /**
     * Makes onPageFinished request comments only once, even if the page finishes again after
     * redirects or a reload.
     */
    private boolean commentsRequested = false;

    /**
     * 错误处理
     */
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    /**
     * 记录评论的对象
     */
    private String parent_uuidtemp = "11";
    /**
     * parent_uuid and parent_id name the comment being replied to and are set on item click.
     * parent_uuidtemp copies parent_uuid when the dialog closes. The two start with different
     * values so that the first reply always clears the input.
     */
    private String parent_uuid = "22";
    private String parent_id = null;
    /**
     * Hide and show behaviour attached to the bottom bar in initRecyclerView.
     */
    CommonBehavior behavior;
    /**
     * Mode (1 comment, 2 reply) of the last closed input dialog; 0 until a dialog has been
     * dismissed.
     */
    private int typeTemp;
    // 微信
    IWXAPI iwxapi;


    /**
     * Makes the status bar translucent, sets a blank head title, prepares the WeChat API used by
     * PayWX, then builds the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setHeadTitle(" ");
        // Created without an app id, then registered separately; PayWX sends payment requests
        // through this instance.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        initView();
    }

    /**
     * The order matters: the player, intent extras, share sheet, theme and header views must exist
     * before initRecyclerView installs the header and starts the WebView, and getArticleContent
     * fetches the speech text in parallel.
     */
    private void initView() {
        // 需要添加此句，否则日志无法输出; 建议debug期间开启，release期间则关闭。
        AuthLogUtil.setDebug(true);
        initPlayer();

        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        // A scrim colour of 0 keeps the status bar area transparent over the collapsing image.
        toolbarLayout.setStatusBarScrimColor(0);
        toolbarLayout.setTitleEnabled(false);// 是否显示标题文本
        // Only the fully collapsed state shows the article title; the expanded and in-between
        // states show a single space, so no title overlaps the cover image.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    getSupportActionBar().setTitle(" ");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    getSupportActionBar().setTitle(title);
                } else {
                    //中间状态
                    getSupportActionBar().setTitle(" ");
                }
            }
        });

        // The article uuid from the intent appears in every request URL and share link this screen
        // builds.
        articleUuid = getIntent().getStringExtra("uuid");
        type = getIntent().getIntExtra("type", 1);
        createBottomSheetDialog();
        initTheme();
        initHeadView();
        initRecyclerView();
        getArticleContent();
    }

    /**
     * Loads the "ttsoff" native library before initFromAssets uses it. On success it plays on the
     * music stream at speed 0.9 with logging on; on failure it only logs. It also creates the
     * syllable-time list that onSegSyn appends to.
     */
    private void initPlayer() {
        mTTSPlayer = new TTSPlayer();
        ttsPlayerlistener = new MyTTSPlayerListener();
        System.loadLibrary("ttsoff");
        if (mTTSPlayer.initFromAssets(this, ttsPlayerlistener)) {
            Log.i("XXXX", "初始化成功");
            mTTSPlayer.setStreamType(AudioManager.STREAM_MUSIC);
            mTTSPlayer.setWriteLog(true);
            mTTSPlayer.setSpeed(0.9f);
        } else {
            Log.i("XXXX", "初始化失败");
        }
        sylEndTime = new ArrayList<>();
    }

    /**
     * Resets chars to an empty array so onSegSyn can append to it, and stops any current speech so
     * playback restarts from the start of content.
     */
    public void play() {
        chars = new String[]{};
        mTTSPlayer.stop();
        mTTSPlayer.play(content, "");
    }


    /**
     * Sends one custom "Play" event with key playSum to Tencent stats; the listener calls it on
     * both start and resume.
     */
    private void totalPlay() {
        LogUtils.i("统计播放一次");
        Properties prop = new Properties();
        prop.setProperty("playSum", "播放新闻");
        StatService.trackCustomKVEvent(this, "Play", prop);

    }

    /**
     * Pauses speech when the screen leaves the foreground; the player's onPause callback then sets
     * playState to 2, so the button resumes rather than restarts.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mTTSPlayer != null)
            mTTSPlayer.pause();
    }

    /**
     * The null check keeps the header inflated and its views looked up only once, even if this is
     * called again.
     */
    private void initHeadView() {
        if (headview == null) {
            headview = getLayoutInflater().inflate(R.layout.articledetail_head, null);
            webView = (WebView) headview.findViewById(R.id.webView);
            readAbout_lin = (LinearLayout) headview.findViewById(R.id.readAbout_lin);
            // 相关文章
            readAboutLable_lin = (LinearLayout) headview.findViewById(R.id.readAboutLable_lin);
            // 评论
            commont_count = (TextView) headview.findViewById(R.id.commont_count);
            //  基本信息
            userHead_img = (CircleImageView) headview.findViewById(R.id.userHead_img);
            userName_tv = (TextView) headview.findViewById(R.id.userName_tv);
            userType_tv = (TextView) headview.findViewById(R.id.userType_tv);
            userTime_tv = (TextView) headview.findViewById(R.id.userTime_tv);
            userPay_tv = (TextView) headview.findViewById(R.id.userPay_tv);
        }

    }

    public void pause() {
        mTTSPlayer.pause();
    }

    public void resume() {
        mTTSPlayer.resume();
    }

    public void stop() {
        mTTSPlayer.stop();
    }

    /**
     * Sets up the comment list: bottom-bar behaviour, dividers, adapter with more, no-more and
     * error footers, the header, click and long-click handlers, and a scroll listener that brings
     * the bottom bar back at the end of the list.
     */
    private void initRecyclerView() {
        behavior = LBottomBehavior.from(bottomBar);
        easyRecyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        // 设置分割线
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Utils.dip2px(this, 10), Utils.dip2px(this, 10));
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());

        easyRecyclerView.setAdapterWithProgress(adapter = new ArticleDetailAdapter(this));
        refresh = new Refresh();
        // When the list scrolls to its end, the adapter calls Refresh.onLoadMore, which fetches
        // the next page.
        adapter.setMore(R.layout.view_more_2, refresh);
        adapter.setNoMore(R.layout.view_nomore_2);
        adapter.setError(R.layout.view_error_2, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more, which retries the page that failed;
                // commontList already rolled page back.
                adapter.resumeMore();
            }

        });

        // The header always returns the same headview, and onBindView does nothing because the
        // header's views are updated directly through fields.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {

                return headview;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        //  显示WebView
        initWebView();
        // A tap on a comment makes it the reply target, storing its uuid and numeric id, and opens
        // the input in reply mode with its author's nickname; users who are not logged in get the
        // login dialog instead.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (MainActivity.isLogin) {
                    // 评论回复
                    ArticleCommontBean.DataBean bean = adapter.getItem(position);
                    parent_uuid = bean.getAnwser_uuid();
                    parent_id = bean.getId() + "";
                    showinput("回复@" + bean.getUser().getUser_nickname(), 2);
                } else {
                    Utils.showLoginDialog(ArticleDetailActivity.this);
                }
            }
        });

        // The long-press menu depends on ownership: if the comment's author uuid equals the
        // logged-in user's uuid, the menu also offers deletion at this position.
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int i) {
                if (adapter.getItem(i).getUser().getUser_uuid().equals(MainActivity.user_uuid)) {
                    showCopyMy(adapter.getItem(i).getAnwser_uuid(),
                            adapter.getItem(i).getAnswer_content(), i);
                } else {
                    showCopy(adapter.getItem(i).getAnwser_uuid(),
                            adapter.getItem(i).getAnswer_content());
                }
                return false;
            }
        });

        // Shows the bottom bar once the list is scrolled fully to the end.
        easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                // Both conditions must hold: the last attached child is flush with the inner
                // bottom edge and it is the final item. With 20 items, the last child must be at
                // position 19 and touch the bottom before the bar shows.
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    behavior.show();

                }
            }
        });

    }

    /**
     * Configures and loads the article page in the header WebView and installs a client that keeps
     * same-host links inside the view, hands other links to external apps, shows the error view on
     * load errors and starts comment loading when the page finishes.
     */
    private void initWebView() {
        // The list spinner runs from here until the first comment request finishes.
        easyRecyclerView.setRefreshing(true);
        String url = "https://api.news.example/article/detail/webview?uuid=" + articleUuid;

        WebSettings webSettings = webView.getSettings();
        //设置支持https->http,解决http，https混合访问图片不同显示问题(5.0以上才能有用)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, https pages may still show http images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript must be on for the page to call the JSInterface bridge.
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setUseWideViewPort(true);

        //设置WebView缩放适应屏幕大小，注意：需要将里面页面改为响应式(百分比)
        webSettings.setLoadWithOverviewMode(true);

        JSInterface = new JavaScriptInterface(this);
        webView.addJavascriptInterface(JSInterface, "JSInterface");
        //     设置登陆动态数据
        Map<String, String> map = new HashMap<>();
        // The bearer header is passed only with this first load; links later followed with
        // view.loadUrl(url) are loaded without the map.
        map.put("Authorization", "Bearer " + MainActivity.token);

        // Host of the article URL, used by isArticlePage to decide which links stay in the
        // WebView.
        final String articleHost = Uri.parse(url).getHost();
        webView.loadUrl(url, map);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isArticlePage(Uri.parse(url), articleHost)) {
                    view.loadUrl(url);
                } else {
                    openExternal(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("NEWS", "出错了");
                error_lin.setVisibility(View.VISIBLE);
                easyRecyclerView.setVisibility(View.GONE);
                easyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("NEWS", "加载完成------");
                // 网页加载完成后加载评论列表
                if (!commentsRequested) {
                    commentsRequested = true;
                    refresh.onLoadMore();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("NEWS", "开始加载------");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean hasUrl = false;
                Uri requestUri = request.getUrl();
                // 非本站链接交给外部应用打开
                if (!isArticlePage(requestUri, articleHost)) {
                    openExternal(requestUri.toString());
                    hasUrl = true;
                }
                return hasUrl;
            }

        });
    }

    private boolean isArticlePage(Uri uri, String articleHost) {
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && articleHost != null && articleHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Opens the URL with ACTION_VIEW in a browsable app; any exception, such as no matching app,
     * is swallowed and nothing happens.
     */
    private void openExternal(String url) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the bottom input dialog, in comment mode (type 1) or reply mode (type 2), with the
     * given text as the hint. The dialog is built once and reused, so a draft survives between
     * openings unless the mode or reply target has changed since the last dismissal.
     */
    private void showinput(String content, int type) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.MyNoFrame_Dialog);
            dialog.setContentView(R.layout.comment_dialog);

            comment_edit = (EditText) dialog.findViewById(R.id.comment_edit);
            sendCommont_ibtn = (ImageButton) dialog.findViewById(R.id.sendCommont_ibtn);
        }
        if (type == 2) {
            // A reply draft is kept only when the last closed dialog was a reply to the same
            // comment. Replying to A, closing, then replying to A again keeps the text; replying
            // to B clears it.
            if ((typeTemp != 2 || !parent_uuidtemp.equals(parent_uuid)) && dialog != null) {
                comment_edit.setText("");
                comment_edit.setHint(content + "(最多200字)");
            }
        } else {
            // A comment draft is cleared only when the last closed dialog was not a comment;
            // typeTemp starts at 0, so the first opening always clears.
            if (typeTemp != 1 && dialog != null) {
                comment_edit.setText("");
                comment_edit.setHint(content + "(最多200字)");
            }
        }

        // The send listener is replaced on every call so it captures this call's type; parent_uuid
        // and parent_id are fields and are read at click time.
        sendCommont_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommontRequest(type, parent_uuid, parent_id, comment_edit.getText().toString());
            }
        });

        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor padding together with MATCH_PARENT width lets the dialog span the
        // whole screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        comment_edit.setFocusable(true);
        comment_edit.setFocusableInTouchMode(true);
        comment_edit.requestFocus();

        // The keyboard is requested 200 ms later, after the dialog has been shown, so the edit
        // field can receive it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(comment_edit, 0);
            }
        }, 200);
        dialog.show();

        // Records the mode and reply target on dismiss; the next showinput compares against them
        // to decide whether to clear the text.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.i("NEWS", "输入框关闭");
                parent_uuidtemp = parent_uuid;
                typeTemp = type;
            }
        });
    }

    /**
     * Asks for a tip amount in yuan, keeps at most two decimals, converts it to fen and starts the
     * payment request.
     */
    private void showPayDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = getLayoutInflater().inflate(R.layout.gratuity_dialog, null);
        final EditText editText = (EditText) v.findViewById(R.id.pay_et);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // No dot, or a dot as the first character, leaves the text unchanged.
                if (posDot <= 0) return;
                // If more than two digits follow the dot, it deletes the character at posDot+3.
                // For "1.234", posDot is 1 and 3 digits follow, so index 4 goes and "1.23"
                // remains. The deletion re-fires this watcher, so longer pasted tails are trimmed
                // one character at a time.
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
        builder.setView(v);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String mony = editText.getText().toString();
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    double m;
                    try {
                        // Converts yuan to fen with rounding: "12.5" becomes 1250. Because m is a
                        // double, the string sent is "1250.0". Input that does not parse shows a
                        // toast and the dialog action stops.
                        m = Math.round(Double.parseDouble(mony) * 100);
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    mony = m + "";
                    Log.i("NEWS", mony);
                    sendPayRequest(mony);
                }
            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 打赏请求
     */
    private void sendPayRequest(String money) {
        Utils.LoadingDialog("请稍后....", this);
        Map<String, Object> map = new HashMap<>();
        map.put("article_uuid", articleUuid);
        map.put("money", money);
        HttpUtils.Post(MainActivity.token, "https://api.news.example/pay/article", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("NEWS", result);
                PayBean bean = new Gson().fromJson(result, PayBean.class);
                PayWX(bean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Utils.dismisDialog();
            }
        });
    }

    /**
     * 微信支付
     */
    private void PayWX(PayBean bean) {
        PayReq request = new PayReq();
        request.appId = bean.getData().getApp().getAppid();
        request.partnerId = bean.getData().getApp().getPartnerid();
        request.prepayId = bean.getData().getApp().getPrepayid();
        request.packageValue = bean.getData().getApp().getPackageX();
        request.nonceStr = bean.getData().getApp().getNoncestr();
        request.timeStamp = bean.getData().getApp().getTimestamp() + "";
        request.sign = bean.getData().getApp().getSign();
        iwxapi.sendReq(request);
    }


    /**
     * Each load-more first advances page and then fetches it; commontList's error path moves page
     * back so the same page is retried.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener {

        @Override
        public void onLoadMore() {
            page++;
            commontList();
        }

    }

    /*
     分享
     */
    private void createBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.share_dialog, null, false);
        mBottomSheetDialog.setContentView(view);
        //qq
        TextView share_qq = (TextView) view.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new shareClick());
        TextView share_qZone = (TextView) view.findViewById(R.id.share_qZone);
        share_qZone.setOnClickListener(new shareClick());
        TextView share_weChat = (TextView) view.findViewById(R.id.share_weChat);
        share_weChat.setOnClickListener(new shareClick());
        TextView share_friend = (TextView) view.findViewById(R.id.share_friend);
        share_friend.setOnClickListener(new shareClick());
        TextView share_weiBo = (TextView) view.findViewById(R.id.share_weiBo);
        share_weiBo.setOnClickListener(new shareClick());
        TextView share_copy = (TextView) view.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(new shareClick());
    }

    /**
     * Sends the web link to the chosen platform; the outcome arrives in umShareListener.
     */
    private void Share(SHARE_MEDIA s, UMWeb umWeb) {
        new ShareAction(this).setPlatform(s)
                .withMedia(umWeb)
                .setCallback(umShareListener).share();
    }

    /**
     * Builds a web share card from articleInfo's title and cover plus a fixed description, then
     * routes it by the tapped view. It does nothing until the page has reported the article info.
     */
    class shareClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (articleInfo == null) {
                return;
            }
            UMWeb web = new UMWeb("http://www.news.example/article/" + articleUuid + "/show");
            web.setTitle(articleInfo.getArticle_title());//标题
            UMImage umImage = new UMImage(ArticleDetailActivity.this, articleInfo.getArticle_cover());//网络图片
            web.setThumb(umImage);  //缩略图
            web.setDescription("来自示例报新闻客户端");//描述
            switch (view.getId()) {
                case R.id.share_qq:
                    if (UMShareAPI.get(ArticleDetailActivity.this).isInstall(ArticleDetailActivity.this, SHARE_MEDIA.QQ)) {
                        Share(SHARE_MEDIA.QQ, web);
                    } else {
                        Utils.ToastUtils("请先安装QQ");
                    }

                    break;
                case R.id.share_qZone:
                    Share(SHARE_MEDIA.QZONE, web);
                    break;
                case R.id.share_weChat:
                    if (UMShareAPI.get(ArticleDetailActivity.this).isInstall(ArticleDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN, web);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }

                    break;
                // The Moments target checks for the WeChat app because both WeChat targets need
                // it.
                case R.id.share_friend:
                    if (UMShareAPI.get(ArticleDetailActivity.this).isInstall(ArticleDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN_CIRCLE, web);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }

                    break;
                case R.id.share_weiBo:
                    // QZone and Weibo are shared without an install check.
                    Share(SHARE_MEDIA.SINA, web);
                    break;
                case R.id.share_copy:
                    Utils.ToastUtils("复制链接");
                    // The copy target puts the public article URL on the clipboard instead of
                    // sharing.
                    ClipboardManager cm = (ClipboardManager) ArticleDetailActivity.this.getSystemService(CLIPBOARD_SERVICE);
                    cm.setText("http://www.news.example/article/" + articleUuid + "/show");
                    Utils.ToastUtils("已经复制到粘贴板");
                    break;
            }
        }
    }

    /**
     * xUtils binds this to the listed view ids. Like, comment, tip and favourite require login;
     * otherwise a login prompt anchored to the bottom bar appears.
     */
    @Event(value = {R.id.share_lin, R.id.like_lin, R.id.comment_lin,
            R.id.gratuity_lin, R.id.collecton_lin, R.id.play_iv, R.id.error_lin})
    private void Click(View v) {
        switch (v.getId()) {
            case R.id.share_lin:
                // Sharing needs articleInfo, so before the page reports it the user only gets a
                // wait toast.
                if (articleInfo == null) {
                    Utils.ToastUtils("稍等一下哦");
                } else {
                    if (mBottomSheetDialog.isShowing()) {
                        mBottomSheetDialog.dismiss();
                    } else {
                        mBottomSheetDialog.show();
                    }
                }

                break;
            case R.id.like_lin:
                if (MainActivity.isLogin) {
                    sendLaud();
                } else {
                    Utils.showLogin(bottomBar, this);
                }
                break;
            case R.id.comment_lin:
                if (MainActivity.isLogin) {
                    showinput("发表您的见解?", 1);
                } else {
                    Utils.showLogin(bottomBar, this);
                }
                break;
            case R.id.gratuity_lin:
                if (MainActivity.isLogin) {
                    showPayDialog();
                } else {
                    Utils.showLogin(bottomBar, this);
                }
                break;
            case R.id.collecton_lin:
                if (MainActivity.isLogin) {
                    sendFav();
                } else {
                    Utils.showLogin(bottomBar, this);
                }
                break;
            case R.id.play_iv:
                // Until the speech text has arrived, a tap re-requests it instead of playing; once
                // it has, playState chooses play, pause or resume.
                if (content != null) {
                    switch (playState) {
                        case 0:
                            play();
                            break;
                        case 1:
                            pause();
                            break;
                        case 2:
                            resume();
                            break;
                    }

                } else {
                    Utils.ToastUtils("请稍等哦");
                    getArticleContent();
                }
                break;
            // 重试
            case R.id.error_lin:
                // Retry resets everything for a fresh start: it clears the related rows and
                // comments, reloads the page and sets page to 0 so onLoadMore asks for page 1.
                // commentsRequested is set first so the reload's onPageFinished does not request a
                // second time.
                readAbout_lin.removeAllViews();
                commentsRequested = true;
                adapter.clear();
                webView.reload();
                page = 0;
                refresh.onLoadMore();
                break;
        }
    }

    /**
     * 文章评论
     */

    private void commontList() {
        if (page == 1) {
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }

        Map<String, String> map = new HashMap<>();
        map.put("uuid", articleUuid);
        map.put("page", "" + page);
        map.put("limit", limit);

        HttpUtils.Get(MainActivity.token, "https://api.news.example/article/answer/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("NEWS", "uuid==" + articleUuid + "\n回复列表---" + result);
                ArticleCommontBean bean = new Gson().fromJson(result, ArticleCommontBean.class);
                adapter.addAll(bean.getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failure on page 1 shows the full-screen error view. On a later page, page is
                // moved back and load-more is paused so the error footer can retry the same page.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                } else {
                    page--;
                    adapter.pauseMore();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                easyRecyclerView.setRefreshing(false);

            }
        });
    }

    /**
     * 评论
     */
    private void sendCommontRequest(int type, String parent_uuid, String parent_id, String content) {
        Utils.LoadingDialog("正在提交...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("article_uuid", articleUuid);
        map.put("content", content);

        if (type == 2) {
            map.put("answer_parent_uuid", parent_uuid);
            map.put("answer_parent_id", parent_id);
        }
        HttpUtils.Post(MainActivity.token, "https://api.news.example/article/add/answer", map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("NEWS", "发表回复---" + result);
                Utils.ToastUtils("发送成功");
                dialog.dismiss();
                comment_edit.setText("");
                commontCount++;
                commont_count.setText(commontCount + "条评论");
                ArticleCommonBean bean = new Gson().fromJson(result, ArticleCommonBean.class);

                ArticleCommontBean.DataBean dataBean = new ArticleCommontBean.DataBean();
                dataBean.setAnswer_content(bean.getData().getAnswer_content());
                dataBean.setAnwser_uuid(bean.getData().getAnwser_uuid());
                // The new item uses a fixed display time and starts unliked with zero likes.
                dataBean.setAnswer_time("刚刚");
                dataBean.setBe_laud(false);
                dataBean.setLaud_count(0);

                ArticleCommontBean.DataBean.UserBean userBean = new ArticleCommontBean.DataBean.UserBean();
                // Author fields come from the stored username and headimg preferences, falling
                // back to "null", and the current user uuid, so the long-press menu treats the new
                // item as the user's own.
                userBean.setUser_nickname(Utils.getPreferences().getString("username", "null"));
                userBean.setUser_head_img(Utils.getPreferences().getString("headimg", "null"));
                userBean.setUser_uuid(MainActivity.user_uuid);
                dataBean.setUser(userBean);
                // The parent block is added only when the reply includes a parent answer, which is
                // what makes the item render as a reply.
                if (bean.getData().getParent_answer() != null) {
                    ArticleCommontBean.DataBean.ParentBean parentBean = new ArticleCommontBean.DataBean.ParentBean();
                    parentBean.setUser_nickname(bean.getData().getParent_answer().getUser_profile().getUser_nickname());
                    parentBean.setUser_head_img(bean.getData().getParent_answer().getUser_profile().getUser_head_img());
                    parentBean.setAnswer_content(bean.getData().getParent_answer().getAnswer_content());
                    dataBean.setParent(parentBean);
                }
                adapter.insert(dataBean, 0);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                Utils.dismisDialog();
            }
        });
    }

    /**
     * Destroys the WebView and releases the speech engine, nulling it so the onPause check skips
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (mTTSPlayer != null) {
            mTTSPlayer.release();
            mTTSPlayer = null;
        }
    }

    /**
     * 获取文章文本信息（Ai语音专用）
     */
    private void getArticleContent() {
        HttpUtils.Get(null, "https://api.news.example/article/speak?uuid=" + articleUuid, null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.i("文章文本---------" + result);
                SpeakBean bean = new Gson().fromJson(result, SpeakBean.class);
                content = bean.getData();
            }
        });
    }

    /**
     * 读取相关文章（web-js端同步）
     */
    private void setAboutArticles(final AboutArticle article) {
        View view = getLayoutInflater().inflate(R.layout.aboutarticle_item, null);
        ImageView today_img;
        TextView tv_title, time;
        today_img = (ImageView) view.findViewById(R.id.today_img);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        time = (TextView) view.findViewById(R.id.time);
        Utils.displayImg(article.getArticle_cover(), today_img);
        tv_title.setText(article.getArticle_title());
        time.setText(article.getCreate_time());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                intent.putExtra("uuid", article.getArticle_uuid());
                startActivity(intent);
            }
        });
        readAbout_lin.addView(view);
    }

    /**
     * 点赞请求
     */
    private void sendLaud() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", articleUuid);
        map.put("type", "article");
        HttpUtils.Post(MainActivity.token, "https://api.news.example/common/laud", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("NEWS", "点赞----" + result);
                LaudBean bean = new Gson().fromJson(result, LaudBean.class);
                like_tv.setText(bean.getData().getLaud_count() + "赞");
                if (bean.getData().isBe_laud()) {
                    like_tv.setTextColorById(R.color.color_primary);
                    like_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detail_like, 0, 0);
                } else {
                    like_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detail_like_false, 0, 0);
                    like_tv.setTextColorById(R.color.lable_color);
                }
            }
        });
    }

    /**
     * 收藏请求
     */
    private void sendFav() {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", articleUuid);
        map.put("type", "article");
        HttpUtils.Post(MainActivity.token, "https://api.news.example/common/add-fav", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("NEWS", result);
                FavBean bean = new Gson().fromJson(result, FavBean.class);
                if (bean.getData().isBe_fav()) {
                    collecton_tv.setTextColorById(R.color.color_primary);
                    collecton_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detai_collection, 0, 0);
                } else {
                    collecton_tv.setTextColorById(R.color.lable_color);
                    collecton_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detail_collection_false, 0, 0);
                }
            }
        });
    }

    /**
     * 删除文章评论
     */
    private void deleteCommont(String uuid, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        HttpUtils.Delete(MainActivity.token, "https://api.news.example/article/answer/delete", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                commontCount--;
                commont_count.setText(commontCount + "人评论");
                adapter.remove(position);
            }
        });
    }


    /**
     * 举报
     */
    private void reportRequest(String uuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("type", "article");

        HttpUtils.Post(MainActivity.token, "https://api.news.example/common/report", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("举报成功，我们会审核该条内容");
            }
        });
    }

    /*
     长按评论弹框
     */
    private void showCopy(final String uuid, final String content) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setItems(new String[]{"举报", "复制", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    Log.i("NEWS", "举报");
                    reportRequest(uuid);
                } else if (i == 1) {
                    Log.i("NEWS", "复制");
                    // 复制到粘贴板
                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clip.setText(content);
                    Utils.ToastUtils("已复制到黏贴板");
                }
            }
        });
        builder.show();
    }

    /*
     长按删除自己评论栏
     */
    private void showCopyMy(final String uuid, final String content, final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setItems(new String[]{"举报", "复制", "删除", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    Log.i("NEWS", "举报");
                    reportRequest(uuid);
                } else if (i == 1) {
                    Log.i("NEWS", "复制");
                    // 复制到粘贴板
                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clip.setText(content);
                    Utils.ToastUtils("已复制到黏贴板");
                } else if (i == 2) {
                    deleteCommont(uuid, position);
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.article_menu, menu);
        // The menu's delete entry is always hidden here, so only report is reachable.
        menu.findItem(R.id.report_delete).setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.report_submit:
                // Reporting the whole article also requires login.
                if (MainActivity.isLogin) {
                    reportRequest(articleUuid);
                } else {
                    Utils.showLogin(bottomBar, this);
                }
                break;
            case R.id.report_delete:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the tip total every time the screen becomes visible, for example when returning from
     * the WeChat payment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    /**
     * 获取打赏总金额
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "article");
        map.put("uuid", articleUuid);

        HttpUtils.Get(null, "https://api.news.example/common/pay-total", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                payTotalBean bean = new Gson().fromJson(result, payTotalBean.class);
                userPay_tv.setText("获得打赏 ¥ " + (((double) bean.getData().getTotal()) / 100));
            }
        });
    }

    /**
     * Back closes the screen, opening MainActivity first when type is 2. The method returns false
     * for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("NEWS", "type===" + type);
            if (type == 2) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
        return false;
    }

    /**
     * 设置主题
     */
    private void initTheme() {
        switch (ThemeHelper.getTheme(this)) {
            case ThemeHelper.BLUE:
                setUITheme(R.color.blue);
                break;
            case ThemeHelper.RED:
                setUITheme(R.color.red);
                break;
            case ThemeHelper.PINK:
                setUITheme(R.color.pink);
                break;
            case ThemeHelper.ORANGE:
                setUITheme(R.color.orange);
                break;
            case ThemeHelper.GREEN:
                setUITheme(R.color.green);
                break;
            case ThemeHelper.PURPLE:
                setUITheme(R.color.purple);
                break;
            case ThemeHelper.GREY:
                setUITheme(R.color.grey);
                break;
            default:
                setUITheme(R.color.blue);
        }
    }

    /**
     * Applies the colour to the collapsed toolbar scrim and the list's refresh spinner.
     */
    private void setUITheme(int color) {
        toolbarLayout.setContentScrimColor(getResources().getColor(color));
        easyRecyclerView.setRefreshingColor(getResources().getColor(color));
    }


    /**
     * webview 与JS交互方法
     */
    public class JavaScriptInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * 大图查看
         */
        @JavascriptInterface
        public void changeActivity(String[] texts, String checkNum) {
            ArrayList<String> list = new ArrayList<>();
            Log.i("NEWS", checkNum);
            for (int i = 0; i < texts.length; i++) {
                Log.i("NEWS", texts[i]);
                list.add(texts[i]);
            }
            Intent intent = new Intent(mContext, PhotoActivity.class);
            intent.putStringArrayListExtra("url", list);
            intent.putExtra("itemnum", Integer.parseInt(checkNum));
            mContext.startActivity(intent);
        }

        /**
         * 获取文章详细信息
         */
        @JavascriptInterface
        public void getArticleInfo(String info) {
            Log.i("NEWS", "文章信息--" + info);
            articleInfo = new Gson().fromJson(info, ArticleInfo.class);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.displayHead(articleInfo.getUser().getUser_head_img(), userHead_img);
                    Utils.displayImg(articleInfo.getArticle_cover(), title_bg);
                    userName_tv.setText(articleInfo.getUser().getUser_nickname());
                    payMoney = (double) (articleInfo.getPay_total()) / 100;
                    userPay_tv.setText("获得打赏 ¥ " + ((double) (articleInfo.getPay_total())) / 100);
                    userTime_tv.setText(Utils.stampToDate(Integer.parseInt(articleInfo.getArticle_create_time())) + " · " + articleInfo.getArticle_read() + "阅读");
                    userType_tv.setText(articleInfo.getArticle_category());

                    title = articleInfo.getArticle_title();
                    title_tv.setText(articleInfo.getArticle_title());
                    commontCount = articleInfo.getAnswer_total();
                    commont_count.setText(commontCount + "条评论");
                    like_tv.setText(articleInfo.getLaud_count() + "赞");
                    // Like and favourite only switch to the active style here; the inactive style
                    // is whatever the layout starts with.
                    if (articleInfo.isBe_laud()) {
                        like_tv.setTextColorById(R.color.color_primary);
                        like_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detail_like, 0, 0);
                    }
                    if (articleInfo.isBe_fav()) {
                        collecton_tv.setTextColorById(R.color.color_primary);
                        collecton_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detai_collection, 0, 0);
                    }
                    // 点击用户头像进入个人中心
                    userHead_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ArticleDetailActivity.this, PersonActivity.class);
                            intent.putExtra("userid", articleInfo.getUser().getUser_uuid());
                            startActivity(intent);
                        }
                    });

                }
            });
        }

        /**
         * 相关文章
         */
        @JavascriptInterface
        public void getAboutArticles(String about) {
            Log.i("NEWS", "相关文章---" + about);
            if (about.equals("[]")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        readAboutLable_lin.setVisibility(View.GONE);
                    }
                });
            } else {
                List<AboutArticle> list = new ArrayList<>();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        readAboutLable_lin.setVisibility(View.VISIBLE);
                    }
                });
                try {
                    JSONArray array = new JSONArray(about);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        AboutArticle article = new AboutArticle();
                        article.setArticle_cover(item.getString("article_cover"));
                        article.setArticle_create_time(item.getString("article_create_time"));
                        article.setArticle_title(item.getString("article_title"));
                        article.setArticle_uuid(item.getString("article_uuid"));
                        article.setCreate_time(item.getString("create_time"));
                        Log.i("NEWS", article.toString());
                        list.add(article);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setAboutArticles(article);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * AI语音处理
     */
    private ArrayList<Float> sylEndTime;

    /**
     * Turns player events into playState values and play-button icons: start and resume mean
     * playing, pause means paused, and end or error mean idle. Start and resume also record a play
     * statistic.
     */
    public class MyTTSPlayerListener implements TTSPlayerListener {

        @Override
        public void onStart() {
            Log.e("tts", "onstart");

            play_iv.setImageResource(R.drawable.article_btn_playing);
            playState = 1;
            totalPlay();

        }

        @Override
        public void onEnd(String text) {
            Log.e("tts", "onend");
            Log.w("sogoutts", text + "onend");

            play_iv.setImageResource(R.drawable.article_btn_play);
            playState = 0;
        }

        @Override
        public void onError(int errCode) {
            play_iv.setImageResource(R.drawable.article_btn_play);
            playState = 0;
        }

        @Override
        public void onPause() {
            Log.w("sogoutts", "onpause");
            play_iv.setImageResource(R.drawable.article_btn_play);
            playState = 2;
        }

        @Override
        public void onResume() {
            Log.w("sogoutts", "onresume");
            play_iv.setImageResource(R.drawable.article_btn_playing);
            playState = 1;
            totalPlay();

        }

        @Override
        public void onSpeakProgress(Float speakSegProgress) {
        }

        /**
         * Appends each synthesized segment's utterances to chars and its syllable durations to
         * sylEndTime as cumulative sums. With [0.2, 0.5] already stored and sylTime [0.3, 0.1], it
         * adds 0.8 and then 0.9.
         */
        @Override
        public void onSegSyn(String[] utterance, float[] sylTime, byte[] buff) {
            String[] temp = new String[chars.length + utterance.length];
            System.arraycopy(chars, 0, temp, 0, chars.length);
            System.arraycopy(utterance, 0, temp, chars.length, utterance.length);
            chars = temp;

            // The first syllable of the first segment starts the running sum; later first
            // syllables add to the last stored end time.
            if (sylEndTime.isEmpty()) {
                sylEndTime.add(sylTime[0]);
            } else {
                sylEndTime.add(sylEndTime.get(sylEndTime.size() - 1) + sylTime[0]);
            }

            for (int i = 1; i < sylTime.length; i++) {
                sylEndTime.add(sylEndTime.get(sylEndTime.size() - 1) + sylTime[i]);
            }
        }

        @Override
        public void onSynEnd(Float totalTime) {
            Log.w("sogoutts", "syn end " + totalTime);
        }

        @Override
        public void onComplete() {
            Log.w("sogoutts", "audio complete");
        }
    }

}
