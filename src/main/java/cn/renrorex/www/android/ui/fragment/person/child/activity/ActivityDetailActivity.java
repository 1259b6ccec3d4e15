/*
 * Shows one article and its answers. A WebView header loads the article page from the article
 * host, sending a bearer token. Script in that page calls back through JavaScriptInterface to fill
 * in the author row, the title, the answer count and the related-article rows. Once the page
 * finishes loading, Refresh moves page from 0 to 1 and commontList fetches answers page by page
 * into the adapter below the header. The fields page, commontCount and title are shared between
 * the script callbacks, the network callbacks and the UI listeners. Long-pressing an answer opens
 * a report and copy menu, and the share sheet and the options menu give further actions.
 */
package cn.renrorex.www.android.ui.fragment.person.child.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.ActivityDetailAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.AboutArticle;
import cn.renrorex.www.android.beans.ArticleCommontBean;
import cn.renrorex.www.android.beans.ArticleInfo;
import cn.renrorex.www.android.beans.payTotalBean;
import cn.renrorex.www.android.listener.AppBarStateChangeListener;
import cn.renrorex.www.android.ui.activitys.PhotoActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lauzy.freedom.lbehaviorlib.behavior.CommonBehavior;
import com.lauzy.freedom.lbehaviorlib.behavior.LBottomBehavior;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//帖子详情界面
@ContentView(R.layout.activity_activity_detail)
public class ActivityDetailActivity extends BaseActivity {
    @ViewInject(R.id.articleDetaile_rv)
    EasyRecyclerView easyRecyclerView;
    private View headview;
    WebView webView;
    ActivityDetailAdapter adapter;
    /**
     * Answer page counter, where 0 means nothing is requested yet. Refresh increments it before
     * each request, so the first request asks for page 1, and a failed later page decrements it
     * again.
     */
    int page = 0;
    /**
     * Page size, kept as a string because it goes straight into the query map.
     */
    String limit = "15";
    LinearLayout readAbout_lin, readAboutLable_lin;
    @ViewInject(R.id.appbar)
    AppBarLayout appbar;
    @ViewInject(R.id.bottomBar)
    LinearLayout bottomBar;
    CommonBehavior behavior;
    TextView commont_count, userName_tv, userTime_tv, userType_tv;
    /**
     * Set from the article's answer_total by the script callback, then decremented after each
     * successful delete.
     */
    int commontCount;
    CircleImageView userHead_img;
    @ViewInject(R.id.title_bg)
    ImageView title_bg;
    @ViewInject(R.id.title_tv)
    TextView title_tv;
    @ViewInject(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    private Refresh refresh;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * articleUuid comes from the "uuid" intent extra. title is filled by the script callback and
     * shown only when the app bar is fully collapsed.
     */
    String articleUuid,title;
    JavaScriptInterface JSInterface;




    /**
     * Bridge exposed to page script under the name "JSInterface". WebView runs these methods on
     * its own background thread, so every view change below is posted with runOnUiThread.
     */
    public class JavaScriptInterface {
        Context mContext;
        JavaScriptInterface(Context c){
            mContext = c;
        }
        /**
         * Opens the photo viewer on the tapped image. For example, url ["a","b","c"] with checkNum
         * "1" starts PhotoActivity with a three-item list and itemnum 1. A checkNum that is not an
         * integer throws from parseInt before any activity starts.
         */
        @JavascriptInterface
        public void changeActivity(String[] url,String checkNum) {
            //必须添加注解：@JavascriptInterface
            ArrayList<String> list = new ArrayList();
            Log.i("AppLog",checkNum);
            for (int i = 0;i<url.length;i++){
               Log.i("AppLog",url[i]);
                list.add(url[i]);
            }

            Intent intent = new Intent(mContext,PhotoActivity.class);
            intent.putStringArrayListExtra("url",list);
            intent.putExtra("itemnum",Integer.parseInt(checkNum));
            mContext.startActivity(intent);
        }
        @JavascriptInterface
        public void getArticleInfo(String articleInfoStr) {
            //必须添加注解：@JavascriptInterface
            Log.i("AppLog","文章信息--"+articleInfoStr);
            // The JSON is parsed on the bridge thread, and only the view updates are posted to the
            // UI thread.
            ArticleInfo articleInfo = new Gson().fromJson(articleInfoStr,ArticleInfo.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Assumes the parsed info has a non-null user object, because its head image
                    // and nickname are read directly.
                    Utils.displayHead(articleInfo.getUser().getUser_head_img(),userHead_img);
                    Utils.displayImg(articleInfo.getArticle_cover(),title_bg);
                    userName_tv.setText(articleInfo.getUser().getUser_nickname());
                    userTime_tv.setText(articleInfo.getCreate_time()+" · "+articleInfo.getArticle_read()+"阅读");
                    userType_tv.setText(articleInfo.getArticle_category());
                    // Stored so the collapse listener in initView can show the title later. Until
                    // this runs, title is null.
                    title = articleInfo.getArticle_title();
                    title_tv.setText(articleInfo.getArticle_title());
                    // This count is what deleteCommont decrements, so it must be set before any
                    // delete can happen.
                    commontCount = articleInfo.getAnswer_total();
                    commont_count.setText(commontCount+"人参与");
                }
            });
        }
        @JavascriptInterface
        public void getAboutArticles(String aboutArticlesStr) {
            //必须添加注解：@JavascriptInterface
            Log.i("AppLog","相关文章---"+aboutArticlesStr);
            // Only the exact text "[]" hides the label. Any other form of an empty array goes to
            // the else branch, which shows the label with no rows under it.
            if (aboutArticlesStr.equals("[]")){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        readAboutLable_lin.setVisibility(View.GONE);
                    }
                });
            }else{
                List<AboutArticle>  list = new ArrayList<>();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        readAboutLable_lin.setVisibility(View.VISIBLE);
                    }
                });
                // Each object must carry all five keys, because getString throws on a missing key.
                // The catch below then stops the loop, and rows already posted stay on screen.
                JSONArray array = null;
                try {
                    array = new JSONArray(aboutArticlesStr);
                    for (int i=0;i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        AboutArticle article = new AboutArticle();
                        article.setArticle_cover(object.getString("article_cover"));
                        article.setArticle_create_time(object.getString("article_create_time"));
                        article.setArticle_title(object.getString("article_title"));
                        article.setArticle_uuid(object.getString("article_uuid"));
                        article.setCreate_time(object.getString("create_time"));
                        Log.i("AppLog",article.toString());
                        list.add(article);
                        // Posts each row as soon as it is parsed. The loop's article is captured
                        // per iteration, so each runnable adds its own item.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setAboutArticles(article);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // After a parse failure the label stays visible, since it was shown before
                    // parsing started.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the collapsing header image draw underneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //透明状态栏
        // Starts with a single space, the same blank title the collapse listener sets whenever the
        // bar is not collapsed.
        setHeadTitle(" ");
        initView();

    }

    private void initView() {
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        toolbarLayout.setStatusBarScrimColor(android.graphics.Color.TRANSPARENT);
        // The collapsing layout's own title is turned off, so the action bar title set by the
        // listener below is the only one that shows.
        toolbarLayout.setTitleEnabled(false);
        // Shows the article title only in the fully COLLAPSED state. Both the expanded and the
        // in-between states show a blank title.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    getSupportActionBar().setTitle(" ");
                } else if (state == State.COLLAPSED){
                    getSupportActionBar().setTitle(title);
                }else{
                    getSupportActionBar().setTitle(" ");
                }
            }
        });
        // Must be read before initHeadView and initRecyclerView, because the WebView URL and every
        // answer request put this uuid into their parameters.
        articleUuid = getIntent().getStringExtra("uuid");
        createBottomSheetDialog();
        // The header has to be inflated before initRecyclerView, which adds headview to the
        // adapter and configures the WebView taken from that header.
        initHeadView();
        initRecyclerView();
    }

    private void initHeadView() {
        // The null guard lets repeat calls reuse the views already found instead of inflating a
        // second header.
        if(headview==null){
            headview = getLayoutInflater().inflate(R.layout.activitydetail_head,null);
            webView = headview.findViewById(R.id.webView);
            readAbout_lin = headview.findViewById(R.id.readAbout_lin);
            readAboutLable_lin = headview.findViewById(R.id.readAboutLable_lin);
            commont_count = headview.findViewById(R.id.commont_count);
            userHead_img = headview.findViewById(R.id.userHead_img);
            userName_tv = headview.findViewById(R.id.userName_tv);
            userType_tv = headview.findViewById(R.id.userType_tv);
            userTime_tv = headview.findViewById(R.id.userTime_tv);
        }
    }

    private void initRecyclerView() {
        // The bottom bar's behavior is fetched here so the scroll listener below can force the bar
        // back into view at the end of the list.
        behavior = LBottomBehavior.from(bottomBar);
        easyRecyclerView.setRefreshingColor(getResources().getColor(R.color.colorPrimary));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider of height 2 in the line colour, with 10dp of padding on each side, and none
        // drawn after the last item.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Utils.dip2px(this, 10), Utils.dip2px(this, 10));
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ActivityDetailAdapter(this);
        // Shows the adapter's progress view until the first data arrives.
        easyRecyclerView.setAdapterWithProgress(adapter);
        refresh = new Refresh();
        // Registers refresh as the load-more listener, so the adapter calls onLoadMore when its
        // "more" footer comes into view.
        adapter.setMore(R.layout.view_more_2,refresh);
        adapter.setNoMore(R.layout.view_nomore_2);
        // Tapping the error footer resumes load-more. Because onError already rolled page back,
        // the retry asks for the same page that failed.
        adapter.setError(R.layout.view_error_2, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The header always returns the same headview instance, so its WebView and text views keep
        // their state across binds.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headview;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // Called only after refresh exists, because onPageFinished calls refresh.onLoadMore when
        // the page has loaded.
        initWebView();
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // Answers written by the signed-in user, matched by comparing user uuid with
                // MainActivity.user_uuid, get the menu that also offers delete.
                if (adapter.getItem(position).getUser().getUser_uuid().equals(MainActivity.user_uuid))
                {
                    showCopyMy(adapter.getItem(position).getAnwser_uuid(),adapter.getItem(position).getAnswer_content(),position);
                }else{
                    showCopy(adapter.getItem(position).getAnwser_uuid(),adapter.getItem(position).getAnswer_content());
                }

                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });
        easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断RecyclerView滑动到底部
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount()-1) {
                    behavior.show();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        easyRecyclerView.setRefreshing(true);
        // The article host is taken from this URL so the link handlers below can tell same-site
        // links from outside ones.
        String url = "https://api.example/article/detail/webview?uuid="+articleUuid;
        final String articleHost = Uri.parse(url).getHost();
        WebSettings webSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //5.0之后http和https请求能同时存在
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // JavaScript must be on for the page to call the JSInterface methods.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        JSInterface = new JavaScriptInterface(this);
        // Registered before loadUrl so the bridge is already there when the page first runs its
        // script.
        webView.addJavascriptInterface(JSInterface,"JSInterface");
        Map<String,String> map = new HashMap<>();
        // The token header goes only with this first load. Later same-host navigations through
        // view.loadUrl, or through returning false, send no custom header.
        map.put("Authorization","Bearer "+MainActivity.token);
        webView.loadUrl(url,map);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                        && articleHost.equalsIgnoreCase(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        startActivity(intent);
                    }catch(Exception e){
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("AppLog","出错了");
                error_lin.setVisibility(View.VISIBLE);
                easyRecyclerView.setVisibility(View.GONE);
                easyRecyclerView.setRefreshing(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("AppLog","加载完成------");
                // The page-0 guard makes only the first finished load start answer page 1. After a
                // retry in Click, page is already 1 before the reload finishes, so this does not
                // fire a second request.
                if (page == 0) {
                    refresh.onLoadMore();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("AppLog","开始加载------");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean b;
                String requestUrl = request.getUrl().toString();
                if (!requestUrl.startsWith("http:") && !requestUrl.startsWith("https:")) {
                    b =true;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(requestUrl));
                        startActivity(intent);
                    }catch(Exception e){
                    }
                }else if (!articleHost.equalsIgnoreCase(request.getUrl().getHost())) {
                    b = true;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", request.getUrl());
                        startActivity(intent);
                    }catch(Exception e){
                    }
                }else{
                    b = false;
                }
                return b;
            }
        });
    }

    /**
     * The share sheet is built once. Each target view gets its own shareClick, and shareClick
     * picks the action from the tapped view's id.
     */
    private void createBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.share_dialog, null, false);
        mBottomSheetDialog.setContentView(view);
        TextView share_qq = view.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new shareClick());
        TextView share_qZone = view.findViewById(R.id.share_qZone);
        share_qZone.setOnClickListener(new shareClick());
        TextView share_weChat = view.findViewById(R.id.share_weChat);
        share_weChat.setOnClickListener(new shareClick());
        TextView share_friend = view.findViewById(R.id.share_friend);
        share_friend.setOnClickListener(new shareClick());
        TextView share_weiBo = view.findViewById(R.id.share_weiBo);
        share_weiBo.setOnClickListener(new shareClick());
        TextView share_copy = view.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(new shareClick());
    }


    /**
     * Only a successful share closes the sheet. Error and cancel just show a toast and leave the
     * sheet open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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
            Log.e("AppLog", throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.ToastUtils("分享取消");
        }
    };

    private void Share(SHARE_MEDIA media, UMWeb umWeb) {
        // Sends the given web card to one platform and reports the outcome to umShareListener.
        new ShareAction(this).setPlatform(media).withMedia(umWeb).setCallback(umShareListener).share();
    }

    class shareClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every target receives this same web card: link, title, launcher-icon thumbnail and
            // description.
            UMWeb web = new UMWeb("http://www.baidu.com");
            web.setTitle("This is title");
            UMImage umImage = new UMImage(ActivityDetailActivity.this,R.drawable.ic_launcher);
            web.setThumb(umImage);
            web.setDescription("my description");
            switch (v.getId()) {
                case R.id.share_qq:
                    // Some targets are shared only after an install check, with a toast otherwise.
                    // The qZone and weiBo targets are shared without one.
                    if (UMShareAPI.get(ActivityDetailActivity.this).isInstall(ActivityDetailActivity.this, SHARE_MEDIA.QQ)) {
                        Share(SHARE_MEDIA.QQ, web);
                    }else{
                        Utils.ToastUtils("请先安装QQ");
                    }
                    break;
                case R.id.share_qZone:
                    Share(SHARE_MEDIA.QZONE, web);
                    break;
                case R.id.share_weChat:
                    if (UMShareAPI.get(ActivityDetailActivity.this).isInstall(ActivityDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN, web);
                    }else{
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;
                case R.id.share_friend:
                    // The friend-circle target checks the same WEIXIN install flag as the chat
                    // target.
                    if (UMShareAPI.get(ActivityDetailActivity.this).isInstall(ActivityDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN_CIRCLE, web);
                    }else{
                        Utils.ToastUtils("请先安装微信");

                    }

                    break;
                case R.id.share_weiBo:
                    Share(SHARE_MEDIA.SINA, web);
                    break;
                case R.id.share_copy:
                    Utils.ToastUtils("复制链接");
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText("http://www.news.example/article/" + articleUuid + "/show");
                    Utils.ToastUtils("已经复制到粘贴板");
                    break;
            }
        }
    }

    /**
     * xUtils binds this method to clicks on the three ids. reload_img is bound but does nothing.
     */
    @Event(value = {R.id.share_lin,R.id.error_lin,R.id.reload_img})
    private void Click(View view){
        switch (view.getId()){
            case R.id.share_lin:
                if (mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.dismiss();
                } else {
                    mBottomSheetDialog.show();
                }
                break;
            case R.id.error_lin:
                // The retry clears the related rows and the answers first, because the page's
                // callbacks and the first answer page add them again. page is reset to 0 and
                // onLoadMore then makes it 1, so commontList swaps the error panel back to the
                // list.
                readAbout_lin.removeAllViews();
                adapter.clear();
                webView.reload();
                page = 0;
                refresh.onLoadMore();
                break;
            case R.id.reload_img:
                break;
        }
    }
    /**
     * Increments page before fetching, so commontList always requests the new value.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener{
        @Override
        public void onLoadMore() {
            page++;
            commontList();
        }
    }

    private void commontList() {
        // Only the first page swaps the error panel for the list and shows the spinner, because
        // later pages report progress through the footer.
        if(page==1){
            error_lin.setVisibility(View.GONE);
            easyRecyclerView.setVisibility(View.VISIBLE);
            easyRecyclerView.setRefreshing(true);
        }
        Map<String,String>map = new HashMap<>();
        map.put("uuid",articleUuid);
        map.put("page",page+"");
        map.put("limit",limit);
        // Sends the token with query uuid, page and limit. For example, the third call after a
        // fresh load sends page=3, limit=15.
        HttpUtils.Get(MainActivity.token, "https://api.example/article/answer/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("AppLog","uuid=="+articleUuid+"\n回复列表---"+result);
                ArticleCommontBean bean = new Gson().fromJson(result,ArticleCommontBean.class);
                // Each answer is classified and stripped before addAll, so the adapter only ever
                // sees prepared items.
                for(int i = 0;i<bean.getData().size();i++){
                    setType(bean.getData().get(i));
                }
                adapter.addAll(bean.getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // If the first page fails, the error panel replaces the list. A later page rolls
                // back instead: with page 3 failing, page becomes 2, and the error footer's click
                // brings it back to 3.
                if(page==1){
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                }else{
                    page--;
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The spinner stops after both success and failure.
                easyRecyclerView.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView together with the activity. The null check covers a header that was
        // never inflated.
        if(webView!=null){
            webView.destroy();
        }
    }

    /**
     * Inflates one row per related article and appends it to readAbout_lin. Repeat calls keep
     * adding rows until Click clears them.
     */
    private void setAboutArticles(AboutArticle article) {
        View view = getLayoutInflater().inflate(R.layout.aboutarticle_item,null);
        ImageView today_img = view.findViewById(R.id.today_img);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView time = view.findViewById(R.id.time);
        Utils.displayImg(article.getArticle_cover(),today_img);
        tv_title.setText(article.getArticle_title());
        time.setText(article.getCreate_time());
        readAbout_lin.addView(view);
    }

    /**
     * The count and the list change only after the server confirms the delete. The row removed is
     * the position captured at long-press time, and without an error handler a failed delete
     * changes nothing.
     */
    private void deleteCommont(String uuid,int position) {
        Map<String,String> map = new HashMap<>();
        map.put("uuid",uuid);
        HttpUtils.Delete(MainActivity.token, "https://api.example/article/answer/delete", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                commontCount--;
                commont_count.setText(commontCount+"人评论");
                adapter.remove(position);
            }
        });
    }

    /**
     * The same report request is used both for the whole article (from the menu) and for single
     * answers (from the long-press menus), always with type "article".
     */
    private void reportRequest(String uuid){
        Map<String,Object> map = new HashMap<>();
        map.put("uuid",uuid);
        map.put("type","article");
        HttpUtils.Post(MainActivity.token, "https://api.example/common/report", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("举报成功，我们会审核该条内容");
            }
        });
    }

    /**
     * Menu items by index: 0 reports, 1 copies the answer text, and 2 (cancel) does nothing, since
     * choosing any item closes the dialog.
     */
    private void showCopy(String uuid,String content){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        String[] strings = {"举报", "复制", "取消"};
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which==0){
                    Log.i("AppLog","举报");
                    reportRequest(uuid);
                }else if(which==1){
                    Log.i("AppLog","复制");
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(content);
                    Utils.ToastUtils("已复制到黏贴板");
                }
            }
        });
        builder.show();
    }

    /**
     * Same as showCopy plus a delete entry at index 2 that removes the answer at the given
     * position. Index 3 cancels.
     */
    private void showCopyMy(String uuid,String content,int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        String[] strings = {"举报", "复制", "删除","取消"};
        builder.setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which==0){
                    Log.i("AppLog","举报");
                    reportRequest(uuid);
                }else if(which==1){
                    Log.i("AppLog","复制");
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(content);
                    Utils.ToastUtils("已复制到黏贴板");
                }else if (which ==2){
                    deleteCommont(uuid,position);
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.article_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            // The menu's report item reports the whole article by its uuid.
            case R.id.report_submit:
                reportRequest(articleUuid);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        getInfo();
    }

    private void getInfo() {
        Map<String,String>map = new HashMap<>();
        map.put("type","article");
        map.put("uuid",articleUuid);
        // Asks for the article's pay total without passing a token, and parses the reply into a
        // payTotalBean.
        HttpUtils.Get(null, "https://api.example/common/pay-total", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                payTotalBean bean = new Gson().fromJson(result,payTotalBean.class);

            }
        });
    }

    /**
     * Sets an item's layout type from the number of images found in its content: 0 images gives
     * type 0, 1 gives type 1, and 2 or more gives type 2. For example, content with three matches
     * becomes type 2.
     */
    private void setType(ArticleCommontBean.DataBean dataBean) {
        Log.i("AppLog","图片数量---"+Utils.match(dataBean.getAnswer_content()).size());
        switch (Utils.match(dataBean.getAnswer_content()).size()){
            case 0:
                dataBean.setType(0);
                break;
            case 1:
                dataBean.setType(1);
                break;
                default:
                    dataBean.setType(2);
        }
        // The image list is taken before the content is cleaned of markup, because the cleaned
        // text would no longer hold what match looks for.
        dataBean.setImgList(Utils.match(dataBean.getAnswer_content()));
        dataBean.setAnswer_content(Utils.crealHtml(dataBean.getAnswer_content()));
    }
}
