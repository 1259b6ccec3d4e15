/*
 * Shows one article and its comments. A single header view is added to the comment list adapter;
 * it holds a WebView that renders the article page, plus the author, title, like, tip and
 * related-reading widgets, and the list rows below it are the comments. Startup reads uuid and
 * type from the intent, builds the header (which also configures the WebView), sets up the list,
 * then starts the detail and comment requests side by side. The detail callback stores the parsed
 * response in bean and sets category, and only then chains the related-reading request, which
 * needs both. Collect, like, tip, share and reply all read fields these callbacks fill: bean,
 * uuid, the isCollect and isLaud flags, and the answer_uuid and answer_id reply target.
 */
package cn.renrorex.www.android.activitys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Aricle_Adapter;
import cn.renrorex.www.android.beans.AricleCommentBean;
import cn.renrorex.www.android.beans.AricleDetailedBean;
import cn.renrorex.www.android.beans.AuthBean;
import cn.renrorex.www.android.beans.PayBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import cn.renrorex.www.android.views.CircleImageView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_aricle)
public class AricleActivity extends BaseActivity {
    @ViewInject(R.id.aricle_rv)
    private EasyRecyclerView aricle_rv;//recylerView
    /**
     * Holds the comment rows; initHead registers the article header with it before initRecylerView
     * attaches it to the list.
     */
    private Aricle_Adapter aricle_adapter;//适配器

    /**
     * Parsed detail response, null until sendDetailedRequest succeeds. The collect click checks
     * for null, while sharing, tipping and the related-reading filter read it directly, so they
     * depend on the detail having loaded.
     */
    private AricleDetailedBean bean;

    @ViewInject(R.id.issue_collect_ib)
    private ImageButton issue_collect_ib;

    /**
     * Article id from the launching intent; it is embedded in the page, detail, comment, like and
     * share URLs.
     */
    private String uuid;
    /**
     * Path segment for the related-reading request: the category id as text, or "0" when the
     * detail has no category.
     */
    private String category;
    /**
     * Like and collect flags start from the detail response and are flipped locally after each
     * successful toggle request. The requests send no target state, so these flags alone choose
     * which icon and toast follow.
     */
    private boolean isLaud;
    private boolean isCollect = false;

    private WebView webView;
    JavaScriptInterface JSInterface;
    String url;
    private View headview;
    private LinearLayout load_lin;

    private CircleImageView item_head;
    private TextView item_name;
    private TextView item_time;
    private TextView item_laud;
    /**
     * Like count shown as the number followed by the like suffix; seeded from the detail and moved
     * by one on each successful like toggle.
     */
    private int laudSum;
    private TextView title_tv;
    private ImageView laud_iv;
    private ImageView pay_iv;

    private LinearLayout readAbout_lin;

    private TextView personNum_tv;

    private LinearLayout reload_lin;
    private TextView reload_tv;

    /**
     * Launch mode from the intent, 1 when absent; with 2, leaving through the home button or back
     * key starts MainActivity before finishing.
     */
    private int type;
    private LinearLayout go_person_lin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    /**
     * Order matters here: the share views must exist before showShareDialog runs, and initHead
     * must register the header and find the WebView before initRecylerView hands the adapter to
     * the list.
     */
    private void initView() {
        initToolBar("文章详情");

        uuid = getIntent().getStringExtra("uuid");
        type = getIntent().getIntExtra("type",1);
        Log.i("RENROREX", "uuid======" + uuid);
        //share dialog布局

        viewDialog = LayoutInflater.from(this).inflate(R.layout.share_dialog_layout, null);
        oval1 = (TextView) viewDialog.findViewById(R.id.share_weixin);
        oval2 = (TextView) viewDialog.findViewById(R.id.share_weixinc);
        oval3 = (TextView) viewDialog.findViewById(R.id.share_qq);
        oval4 = (TextView) viewDialog.findViewById(R.id.share_sina);
        oval5 = (TextView) viewDialog.findViewById(R.id.share_qzone);
        oval6 = (TextView) viewDialog.findViewById(R.id.share_copy);
        // List order is animation order: the runnable lifts index 0 first and each next entry 50
        // ms later.
        ovals = new ArrayList<TextView>();
        ovals.add(oval1);
        ovals.add(oval2);
        ovals.add(oval3);
        ovals.add(oval4);
        ovals.add(oval5);
        ovals.add(oval6);

        // Receives one resting offset per animated button, read back by index when the share
        // dialog closes.
        floats = new ArrayList<>();


        //适配器
        aricle_adapter = new Aricle_Adapter(this);
        initHead();
        //init----RecylerView
        initRecylerView();
        // Both requests run concurrently and their callbacks may arrive in either order; comments
        // are appended to the list whenever they land.
        sendDetailedRequest();
        commentList();
    }

    /**
     * JavaScript is enabled and this activity's JavaScriptInterface is exposed to the page as
     * JSInterface, so page script can call changeActivity to open its images natively.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //启用js
        settings.setJavaScriptEnabled(true);

        //适配手机
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        JSInterface = new JavaScriptInterface(this);
        //设置可以被js调用的java类对象
        webView.addJavascriptInterface(JSInterface, "JSInterface");
        url = "https://api.news.example/webview/" + uuid + ".html";
        webView.loadUrl(url);
        //为了拦截html中的超链接使其不触发浏览器打开
        webView.setWebViewClient(new WebViewClient() {
            // Older callback: every link is loaded into this same WebView instead of being handed
            // to an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // A load failure swaps the page for the reload row. onPageStarted undoes this, so
            // tapping reload restores the page view once loading begins again.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("RENROREX", "出错了");
                webView.setVisibility(View.GONE);
                reload_lin.setVisibility(View.VISIBLE);
                load_lin.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("RENROREX", "加载完成------");
                load_lin.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("RENROREX", "开始加载------");
                webView.setVisibility(View.VISIBLE);
                reload_lin.setVisibility(View.GONE);
                load_lin.setVisibility(View.VISIBLE);
            }

            // On platform versions that deliver the request-based callback, it takes the place of
            // the string one above. http and https links return false so the WebView loads them
            // itself. Any other scheme, such as tel:, is offered to an ACTION_VIEW intent, and a
            // failure to start it, for instance when nothing handles the scheme, is swallowed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean ret = false;
                String requestUrl = request.getUrl().toString();
                if (!requestUrl.startsWith("http:") && !requestUrl.startsWith("https:")) {
                    ret = true;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
                        AricleActivity.this.startActivity(intent);
                    } catch (Exception e) {

                    }

                }
                return ret;
            }
        });
    }

    private void initRecylerView() {
        aricle_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        aricle_rv.setLayoutManager(new LinearLayoutManager(this));
        // A 1 dp divider in the background color, converted to pixels by Utils.dip2px, with none
        // drawn after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.bgcolor), Utils.dip2px(this, 1), 0, 0);
        itemDecoration.setDrawLastItem(false);
        aricle_rv.addItemDecoration(itemDecoration);
        aricle_rv.setAdapterWithProgress(aricle_adapter);
        // Tapping a comment makes it the reply target. answer_uuid and answer_id are copied from
        // the row and the input opens in reply mode 2, so sendReturnRequest attaches them as the
        // parent fields.
        aricle_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AricleCommentBean.DataBean bean = aricle_adapter.getItem(position);
                answer_uuid = bean.getAnwser_uuid();
                answer_id = "" + bean.getId();
                Log.i("RENROREX", answer_uuid + "-----" + answer_id);
                if (MainActivity.isLogin) {
                    showinput("回复@" + bean.getComment_user().getUser_profile().getUser_nickname(), 2);
                } else {
                    Utils.showLoginDialog(AricleActivity.this);
                }
            }
        });

        // A long press compares the comment's answer_user_uuid with the signed-in user's uuid;
        // only on a match does the menu offer delete.
        aricle_adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                if (aricle_adapter.getItem(position).getAnswer_user_uuid().equals(MainActivity.uuid)){
                    showCopyMy(aricle_adapter.getItem(position).getAnwser_uuid(), aricle_adapter.getItem(position).getAnswer_content(), position);
                }else {
                    showCopy(aricle_adapter.getItem(position).getAnwser_uuid(), aricle_adapter.getItem(position).getAnswer_content());
                }
                return false;
            }
        });
    }

    /**
     * Builds the header only while headview is null; a repeat call just looks up a view and
     * changes nothing.
     */
    private void initHead() {
        if (headview == null) {
            headview = getLayoutInflater().inflate(R.layout.arucle_headview, null);
            webView = (WebView) headview.findViewById(R.id.webView);
            load_lin = (LinearLayout) headview.findViewById(R.id.load_lin);
            item_head = (CircleImageView) headview.findViewById(R.id.item_head);
            item_name = (TextView) headview.findViewById(R.id.item_name);
            item_time = (TextView) headview.findViewById(R.id.item_time);
            item_laud = (TextView) headview.findViewById(R.id.item_laud);
            title_tv = (TextView) headview.findViewById(R.id.title_tv);
            // Fake bold thickens the title text through its Paint without needing a bold typeface.
            title_tv.getPaint().setFakeBoldText(true);
            pay_iv = (ImageView) headview.findViewById(R.id.pay_iv);
            laud_iv = (ImageView) headview.findViewById(R.id.laud_iv);
            readAbout_lin = (LinearLayout) headview.findViewById(R.id.readAbout_lin);
            personNum_tv = (TextView) headview.findViewById(R.id.personNum_tv);
            reload_lin = (LinearLayout) headview.findViewById(R.id.reload_lin);
            reload_tv = (TextView) headview.findViewById(R.id.reload_tv);
            go_person_lin = (LinearLayout) headview.findViewById(R.id.go_person_lin);
            // Reload repeats the page load and both requests.
            reload_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.reload();
                    sendDetailedRequest();
                    commentList();
                }
            });
            // Like and tip both require sign-in; otherwise the shared login dialog is shown.
            laud_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MainActivity.isLogin) {
                        SendLaudRequest();
                    } else {
                        Utils.showLoginDialog(AricleActivity.this);
                    }
                }
            });

            pay_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MainActivity.isLogin) {
                        showPayDialog();
                    } else {
                        Utils.showLoginDialog(AricleActivity.this);
                    }
                }
            });

            // The header always returns the same pre-inflated view. onBindView stays empty because
            // the network callbacks write straight into the fields found above.
            aricle_adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                                         @Override
                                         public View onCreateView(ViewGroup parent) {
                                             return headview;
                                         }

                                         @Override
                                         public void onBindView(View headerView) {

                                         }
                                     }
            );
            // Runs after the lookups above because the WebView callbacks toggle load_lin and
            // reload_lin.
            initWebView();
        } else {
            TextView view1 = (TextView) headview.findViewById(R.id.answer_sum);
        }
    }

    //关于阅读
    private void initReadList(AuthBean authBean) {
        // Cleared first so a later response replaces the rows instead of adding to them. One
        // auth_item row is inflated per entry, showing its cover, title and creation time.
        readAbout_lin.removeAllViews();
        for (int i = 0; i < authBean.getData().getData().size(); i++) {
            // Final because the row's click listener captures it.
            final AuthBean.DataBeanX.DataBean bean = authBean.getData().getData().get(i);
            View view = getLayoutInflater().inflate(R.layout.auth_item, null);
            ImageView read_img = (ImageView) view.findViewById(R.id.read_img);
            TextView read_title = (TextView) view.findViewById(R.id.read_title);
            TextView read_time = (TextView) view.findViewById(R.id.read_time);
            LinearLayout temp_lin = (LinearLayout) view.findViewById(R.id.temp_lin);
            temp_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens another instance of this activity for the tapped article. No type
                    // extra is set, so that instance takes the default of 1 and its back button
                    // simply finishes.
                    Intent intent = new Intent(AricleActivity.this, AricleActivity.class);
                    intent.putExtra("uuid", bean.getArticle_uuid());
                    intent.putExtra("category", "" + bean.getCategory().getId());
                    startActivity(intent);
                }
            });
            Utils.displayImg(bean.getArticle_expand().getArticle_cover(), read_img);
            read_title.setText(bean.getArticle_title());
            read_time.setText(bean.getArticle_create_time());
            readAbout_lin.addView(view);
        }
    }

    //请求网络
    //热文详情
    private void sendDetailedRequest() {
        // On success the header is filled from the response. On failure only an error toast or log
        // follows, so the header keeps its empty fields and oathList is never called.
        Log.i("RENROREX", "热文详情--" + "https://api.news.example/goods/" + uuid + "/show");
        HttpUtils.Get("https://api.news.example/goods/" + uuid + "/show?token=" + MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                bean = (AricleDetailedBean) new Gson().fromJson(result, AricleDetailedBean.class);
                Utils.displayHead(bean.getData().getQuestion_author().getUser_profile().getUser_head_img(), item_head);
                item_name.setText(bean.getData().getQuestion_author().getUser_profile().getUser_nickname());
                // Without a category, the meta line shows the recommended label and category
                // becomes "0". For a category with id 7, category becomes "7" and the meta line
                // joins the time, category name and read count with middle dots.
                if (bean.getData().getCategory() == null) {
                    item_time.setText(bean.getData().getArticle_create_time() + " · 推荐 · " + bean.getData().getArticle_read() + "阅读");
                    category = "0";
                } else {
                    item_time.setText(bean.getData().getArticle_create_time() + " · " + bean.getData().getCategory().getCategory_name() + " · " + bean.getData().getArticle_read() + "阅读");
                    category = "" + bean.getData().getCategory().getId();
                }

                laudSum = bean.getData().getLaud_count();
                item_laud.setText(laudSum + "赞");
                title_tv.setText(bean.getData().getArticle_title());
                //网页去掉所有html标记
                bean.getData().setArticle_content(Utils.stripHtml(bean.getData().getArticle_content()));
                // Icons are set to match the server's state so the first toggle flips the right
                // way.
                isLaud = bean.getData().isBe_laud();
                isCollect = bean.getData().isBe_faved();
                Log.i("RENROREX", "是否收藏----" + bean.getData().isBe_faved());
                if (isCollect) {
                    issue_collect_ib.setImageResource(R.drawable.detail_collecton_active);
                } else {
                    issue_collect_ib.setImageResource(R.drawable.detail_collecton);
                }
                if (isLaud) {
                    laud_iv.setImageResource(R.drawable.detail_like_icon_active);
                } else {
                    laud_iv.setImageResource(R.drawable.detail_like_icon);
                }
                // Attached here instead of in initHead because it needs the author uuid from bean.
                go_person_lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AricleActivity.this, PersonActivity.class);
                        intent.putExtra("uuid", bean.getData().getQuestion_author().getUser_uuid());
                        startActivity(intent);
                    }
                });
                // Chained after the fields above are set, since the related request uses category
                // and its filter compares against bean.
                oathList();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an HttpException carries a server body; HttpUtils.getMsg pulls a message
                // from it for the toast. Other failures, such as no network, are only logged.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.i("RENROREX", "文章详情错误---" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Fetches this article's comments and appends the rows to the adapter.
     */
    private void commentList() {
        Log.i("RENROREX", "https://api.news.example/goods/" + uuid + "/comment");
        HttpUtils.Get("https://api.news.example/goods/" + uuid + "/comment", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AricleCommentBean bean = (AricleCommentBean) new Gson().fromJson(result, AricleCommentBean.class);

                if (personNum_tv == null) {
                    Log.i("RENROREX", "空的");
                } else {
                    // personNum is the count of rows in this response; sendDeleteRequest keeps it
                    // in step afterwards.
                    personNum = bean.getData().size();
                    personNum_tv.setText(personNum + "人评论");
                }
                for (int i = 0; i < bean.getData().size(); i++) {
                    bean.getData().get(i).setType(0);
                }
                Log.i("RENROREX", bean.getData().size() + "人评论");
                // addAll appends, so a caller that wants a fresh list clears the adapter first, as
                // sendReturnRequest does.
                aricle_adapter.addAll(bean.getData());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", "评论列表获取失败---");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //关于阅读list
    private void oathList() {
        // Called only from the detail callback, so category is already set; a category of "0"
        // still produces a request.
        HttpUtils.Get("https://api.news.example/goods/" + category + "/about", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Entries pointing back at the article on screen are taken out of the list before
                // it is drawn.
                AuthBean authBean = (AuthBean) new Gson().fromJson(result, AuthBean.class);
                //去掉跟自己相同的uuid，避免重复收看
                for (int i = 0; i < authBean.getData().getData().size(); i++) {
                    if (bean.getData().getArticle_uuid().equals(authBean.getData().getData().get(i).getArticle_uuid())) {
                        authBean.getData().getData().remove(i);
                    }
                }
                initReadList(authBean);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", "推荐阅读列表获取失败---" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Shared xUtils click handler for the ask box and the collect button; both require sign-in.
     */
    @Event({R.id.ask_edit_tv, R.id.issue_collect_ib})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ask_edit_tv:
                if (MainActivity.isLogin) {
                    // Resetting the reply target to the field defaults marks a top-level comment:
                    // mode 1 makes sendReturnRequest send the content alone.
                    answer_uuid = "22";
                    answer_id = null;
                    showinput("有更好的见解？", 1);
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
            case R.id.issue_collect_ib:
                if (MainActivity.isLogin) {
                    // Collect needs the article uuid from bean, so taps before the detail has
                    // loaded do nothing.
                    if (bean != null) {
                        sendCollowRequest();
                    }
                } else {
                    Utils.showLoginDialog(this);
                }
                break;
        }

    }

    /**
     * 初始化toolBar
     */
    protected void initToolBar(String headTitle) {
        // Enables the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        Toolbar toolBar = (Toolbar) super.findViewById(R.id.my_toolbar);
        toolBar.setTitle(headTitle);
        setSupportActionBar(toolBar);//通过 setSupportActionBar()方法绑定进来
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home behaves like the back key in onKeyDown: launch mode 2 first starts MainActivity,
        // then the page finishes. The share item opens the animated share dialog.
        switch (id) {
            case android.R.id.home:
                Log.i("RENROREX", "type==="+type);
                if (type == 2){
                    Intent intent = new Intent(AricleActivity.this,MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.action_share:
                //分享
                showShareDialog();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 收藏文章
     */
    private void sendCollowRequest() {
        // The same add-fav call both collects and uncollects. The response body is not read;
        // isCollect decides which icon and toast follow success.
        Map<String, String> map = new HashMap<>();
        map.put("type", "article");
        map.put("uuid", bean.getData().getArticle_uuid());
        HttpUtils.Get("https://api.news.example/common/add-fav?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isCollect) {
                    issue_collect_ib.setImageResource(R.drawable.detail_collecton);
                    Utils.ToastUtils("取消收藏成功");
                    isCollect = false;
                } else {
                    issue_collect_ib.setImageResource(R.drawable.detail_collecton_active);
                    Utils.ToastUtils("添加收藏成功");
                    isCollect = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                }
                Log.i("RENROREX", "失败--" + ex.toString() + "-----");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 发送评论
     */
    private void sendReturnRequest(int returnType, String parent_answer_uuid, String id, String content, final Dialog dialog) {
        // A blocking progress dialog is shown until either outcome dismisses it. Mode 1 posts only
        // the content; mode 2 also sends the parent comment's uuid and id, which ties the reply to
        // the comment that was tapped.
        Utils.initDialog("正在提交", this);
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        switch (returnType) {
            case 2:
                //回复回答
                map.put("answer_parent_uuid", parent_answer_uuid);
                map.put("answer_parent_id", id);
                Log.i("RENROREX", "回复--" + parent_answer_uuid + "----" + id);
                break;
        }
        // On success the draft is cleared and the comment list is emptied and refetched, so the
        // new comment and the updated count appear. onFinished closes the input dialog after
        // either outcome.
        HttpUtils.Post("https://api.news.example/goods/" + uuid + "/comment" + "?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("发送成功");
                Utils.dismisDialog();
                ask_edit_et.setText("");
                aricle_adapter.clear();
                commentList();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX", "失败--" + errorResult + "-----");
                }
                Utils.dismisDialog();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The comment input dialog and its views are created on first use and reused afterwards, so a
     * draft survives between openings.
     */
    EditText ask_edit_et;
    Button issue_send_btn;
    Dialog dialog;
    /**
     * answer_uuidtemp and typeTemp record the reply target and mode at the last dismissal. Their
     * starting values differ from answer_uuid and from 1, so the first comparison counts as a
     * change.
     */
    private String answer_uuidtemp = "11";
    private String answer_uuid = "22";
    private String answer_id = null;
    private int typeTemp;

    /**
     * 底部评论输入框
     */
    private void showinput(String content, final int type) {
        // The draft is cleared and the hint replaced only when the target changed since the last
        // close. Example: reply to comment a1 and close, so answer_uuidtemp is a1. Tapping a1
        // again keeps the draft, tapping a2 clears it with a new hint, and tapping the ask box
        // clears it because typeTemp is 2. Opening the ask box twice in a row keeps the draft.
        if (type == 2) {
            if (!answer_uuidtemp.equals(answer_uuid)) {
                if (dialog != null) {
                    ask_edit_et.setText("");
                    ask_edit_et.setHint(content);
                }
            }
        } else {
            if (typeTemp != 1) {
                if (dialog != null) {
                    ask_edit_et.setText("");
                    ask_edit_et.setHint(content);
                }
            }
        }
        // Built once; later calls only adjust the text and hint above.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.MyNoFrame_Dialog);
            dialog.setContentView(R.layout.input_aricle_dialog);
            //可以呼起键盘
            ask_edit_et = (EditText) dialog.findViewById(R.id.ask_edit_et);
            ask_edit_et.setHint(content);
            issue_send_btn = (Button) dialog.findViewById(R.id.issue_send_btn);
        }

        // Set again on every call so the captured mode matches this opening; answer_uuid and
        // answer_id are read from the fields at tap time.
        issue_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.isLogin) {
                    String content = ask_edit_et.getText().toString();
                    if (content.isEmpty()) {
                        Utils.ToastUtils("内容不能为空");
                    } else {
                        Log.i("RENROREX", content);
                        sendReturnRequest(type, answer_uuid, answer_id, content, dialog);
                    }
                } else {
                    Utils.showLoginDialog(AricleActivity.this);
                }
            }

        });

        // Pins the dialog to the bottom edge at full width with no decor padding, like a bottom
        // input bar.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ask_edit_et.setFocusable(true);
        ask_edit_et.setFocusableInTouchMode(true);
        ask_edit_et.requestFocus();
        // Posted 200 ms later so the keyboard request runs after dialog.show() below has put the
        // edit box on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ask_edit_et, 0);
            }
        }, 200);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.i("RENROREX", "输入框关闭");
                // Remembering the target and mode at close lets the next showinput decide whether
                // to keep the draft.
                answer_uuidtemp = answer_uuid;
                typeTemp = type;
            }
        });
    }

    //dialog
    Dialog shareDialog;
    ImageView dia_iv;
    View viewDialog;
    TextView oval1;
    TextView oval2;
    TextView oval3;
    TextView oval4;
    TextView oval5;
    TextView oval6;
    List<TextView> ovals;

    List<Float> floats;

    private void showShareDialog() {
        // The first call builds the dialog, wires every platform button to Click and blurs the
        // backdrop through Utils.applyBlur; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.Transparent);
            dia_iv = (ImageView) viewDialog.findViewById(R.id.dia_iv);
            TextView share_qq = (TextView) viewDialog.findViewById(R.id.share_qq);
            share_qq.setOnClickListener(new Click());
            TextView share_weixin = (TextView) viewDialog.findViewById(R.id.share_weixin);
            share_weixin.setOnClickListener(new Click());
            TextView share_weixinc = (TextView) viewDialog.findViewById(R.id.share_weixinc);
            share_weixinc.setOnClickListener(new Click());
            TextView share_sina = (TextView) viewDialog.findViewById(R.id.share_sina);
            share_sina.setOnClickListener(new Click());
            TextView share_qzone = (TextView) viewDialog.findViewById(R.id.share_qzone);
            share_qzone.setOnClickListener(new Click());
            TextView share_copy = (TextView) viewDialog.findViewById(R.id.share_copy);
            share_copy.setOnClickListener(new Click());
            final ImageView close_share = (ImageView) viewDialog.findViewById(R.id.close_share);
            close_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                }
            });

            // The content view is sized to the full display so the dialog covers the screen.
            Display display = this.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    width, height);
            shareDialog.setContentView(viewDialog, layoutParams);
            shareDialog.show();
            Utils.applyBlur(dia_iv, this);
            // On close, i is reset so the next opening animates every button again. Each button is
            // animated over 50 ms from the offset stored at the same index in floats back to its
            // current translationX value.
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    //重置
                    i = 0;

                    for (int j = 0; j < ovals.size(); j++) {
                        float curTranslationX = ovals.get(j).getTranslationX();

                        float curTranslationX2 = floats.get(j);
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ovals.get(j), "translationY", curTranslationX2, curTranslationX);
                        animator.setDuration(50);
                        animator.start();
                    }
                }
            });

        } else {
            shareDialog.show();
        }
        //动画
        handler.postDelayed(runnable, 50);
    }

    /**
     * Main-thread handler that drives the staggered button animation.
     */
    Handler handler = new Handler();
    /**
     * i is the index of the next button to animate; personNum is the displayed comment count.
     */
    int i = 0;
    int personNum = 0;
    /**
     * Each run animates one button and reposts itself 50 ms later until all are done. The first
     * post comes 50 ms after the dialog opens, so the six buttons start at 50, 100 and on up to
     * 300 ms, and the run at 350 ms ends the chain. With a starting value of 0, a button rises to
     * -1800, then moves from -1800 to -1600, and -1600 is stored in floats.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                if (i < ovals.size()) {
                    handler.postDelayed(this, 50);
                    float curTranslationX = ovals.get(i).getTranslationX();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ovals.get(i), "translationY", curTranslationX, -1800);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(ovals.get(i), "translationY", curTranslationX - 1800, curTranslationX - 1800 + 200);
                    AnimatorSet set = new AnimatorSet();
                    // before() starts the second animator when the first ends, which gives the
                    // two-stage motion.
                    set.play(animator).before(animator2);
                    set.start();
                    floats.add(curTranslationX - 1800 + 200);
                    i++;
                } else {

                    handler.removeCallbacks(runnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };


    PopupWindow window;

    /**
     * Alternative bottom share sheet: it dims the activity to half opacity while open, and its
     * dismiss listener restores full opacity.
     */
    private void showPopwindow(View view) {
        View v = getLayoutInflater().inflate(R.layout.share_layout, null);
        //PopupWindow类包装了popWindow的创建和popWindow的show出
        window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //代表window获取焦点
        window.setFocusable(true);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        //设置背景半透明
        backgroundAlpha(0.5f);
        //消失监听
        window.setOnDismissListener(new poponDismissListener());
        //设置消失动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //出现出处
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView share_qq = (TextView) v.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new Click());
        TextView share_weixin = (TextView) v.findViewById(R.id.share_weixin);
        share_weixin.setOnClickListener(new Click());
        TextView share_weixinc = (TextView) v.findViewById(R.id.share_weixinc);
        share_weixinc.setOnClickListener(new Click());
        TextView share_sina = (TextView) v.findViewById(R.id.share_sina);
        share_sina.setOnClickListener(new Click());
        TextView share_qzone = (TextView) v.findViewById(R.id.share_qzone);
        share_qzone.setOnClickListener(new Click());
        TextView share_copy = (TextView) v.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(new Click());
    }

    /**
     * 分享
     */
    private void Share(SHARE_MEDIA s, UMWeb umWeb) {
        // Sends the link through the chosen platform; umShareListener reports the result with a
        // toast.
        new ShareAction(this).setPlatform(s).withMedia(umWeb).setCallback(umShareListener).share();
    }

    /**
     * 分享返回
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Start is ignored; result, error and cancel each show a toast, and errors are also
        // logged.
        @Override
        public void onStart(SHARE_MEDIA platform) {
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

    //popwindow消失监听
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Restores the opacity lowered when the popup opened.
         */
        public void onDismiss() {

            backgroundAlpha(1f);
        }
    }

    /**
     * Window alpha runs from 0 (invisible) to 1 (opaque) and applies to the whole activity window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;// 0.0-1.0
        getWindow().setAttributes(lp);
    }

    //click listener
    class Click implements View.OnClickListener {
        /**
         * Every platform button builds the same web link from Utils.getShareUrl with this
         * article's uuid. The link is titled from bean and uses the article cover as thumbnail and
         * the stripped content as description, so it depends on the detail having loaded.
         */
        @Override
        public void onClick(View view) {
            UMWeb web = new UMWeb(Utils.getShareUrl(MainActivity.SHARE_URL, "article", uuid));
            web.setTitle(bean.getData().getArticle_title() + " - 来自电脑报新闻客户端");//标题
            UMImage thumb = new UMImage(AricleActivity.this, bean.getData().getArticle_expand().getArticle_cover());
            web.setThumb(thumb);  //缩略图

            web.setDescription(bean.getData().getArticle_content());//描述
            switch (view.getId()) {
                case R.id.share_weixin:
                    // Each platform is checked with isInstall first, and a toast asks for the
                    // client when it is missing. The WEIXIN_CIRCLE option checks the WEIXIN
                    // client, since it posts through that same app.
                    boolean installWX = UMShareAPI.get(AricleActivity.this).isInstall(AricleActivity.this, SHARE_MEDIA.WEIXIN);
                    if (installWX) {
                        Share(SHARE_MEDIA.WEIXIN, web);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;
                case R.id.share_weixinc:
                    boolean installWXC = UMShareAPI.get(AricleActivity.this).isInstall(AricleActivity.this, SHARE_MEDIA.WEIXIN);
                    if (installWXC) {
                        Share(SHARE_MEDIA.WEIXIN_CIRCLE, web);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;
                case R.id.share_qq:
                    boolean installQQ = UMShareAPI.get(AricleActivity.this).isInstall(AricleActivity.this, SHARE_MEDIA.QQ);
                    if (installQQ) {
                        Share(SHARE_MEDIA.QQ, web);
                    } else {
                        Utils.ToastUtils("请先安装QQ");
                    }
                    break;
                case R.id.share_sina:
                    boolean installSINA = UMShareAPI.get(AricleActivity.this).isInstall(AricleActivity.this, SHARE_MEDIA.SINA);
                    if (installSINA) {
                        Share(SHARE_MEDIA.SINA, web);
                    } else {
                        Utils.ToastUtils("请先安装微博");
                    }
                    break;
                case R.id.share_qzone:
                    boolean installQzone = UMShareAPI.get(AricleActivity.this).isInstall(AricleActivity.this, SHARE_MEDIA.QZONE);
                    if (installQzone) {
                        Share(SHARE_MEDIA.QZONE, web);
                    } else {
                        Utils.ToastUtils("请先安装QQ空间");
                    }
                    break;
                case R.id.share_copy:
                    // Copy needs no client: it puts the site's article link for this uuid on the
                    // clipboard.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText("http://www.news.example/#!/articledetail?uuid=" + uuid);
                    Utils.ToastUtils("已经复制到粘贴板");
                    break;
            }
            // The share dialog closes after any button, whether or not sharing started.
            shareDialog.dismiss();
        }
    }

    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** Open the image viewer from the web page */
        @JavascriptInterface
        public void changeActivity(String[] urls, String checkNum) {
            // urls is copied into an ArrayList because the intent extra needs one. checkNum must
            // be a decimal integer string, since Integer.parseInt throws NumberFormatException
            // otherwise. The photo viewer receives the list as url and the index as itemnum.
            ArrayList<String> list = new ArrayList<>();
            Log.i("RENROREX", checkNum);
            for (int i = 0; i < urls.length; i++) {
                Log.i("RENROREX", urls[i]);
                list.add(urls[i]);
            }
            Intent intent = new Intent(mContext, Photo1Activity.class);
            intent.putStringArrayListExtra("url", list);
            intent.putExtra("itemnum", Integer.parseInt(checkNum));
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁WebView
        if (webView != null) {
            // The WebView lives in the header view, so it is destroyed here explicitly when the
            // activity goes away.
            webView.destroy();
        }
    }

    //点赞
    private void SendLaudRequest() {

        // Like toggle; here the token travels in the parameter map instead of the URL. Success
        // flips isLaud and moves the count by one: from 5, a like makes it 6 and an unlike makes
        // it 4. Failures are only logged.
        Map<String, String> map = new HashMap<>();
        map.put("type", "article");
        map.put("uuid", uuid);
        map.put("token", MainActivity.token);
        HttpUtils.Get("https://api.news.example/common/laud", map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isLaud) {
                    laudSum = laudSum - 1;
                    item_laud.setText(laudSum + "赞");
                    isLaud = false;
                    laud_iv.setImageResource(R.drawable.detail_like_icon);
                    Utils.ToastUtils("取消点赞");
                } else {
                    laudSum = laudSum + 1;
                    item_laud.setText(laudSum + "赞");
                    isLaud = true;
                    laud_iv.setImageResource(R.drawable.detail_like_icon_active);
                    Utils.ToastUtils("点赞成功");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("RENROREX", "点赞---" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    //支付
    private void showPayDialog() {
        // Asks for a tip amount and converts it to hundredths: 12.345 becomes 1234.5, rounds to
        // 1235 and is passed on as the text 1235.0. An empty or non-numeric entry shows a toast
        // and sends nothing. The dialog closes either way, because the AlertDialog's positive
        // button dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View v = getLayoutInflater().inflate(R.layout.pay_item,null);
        final EditText editText = (EditText) v.findViewById(R.id.pay_et);
        builder.setView(v);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String mony = editText.getText().toString();
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    try {
                        mony = (double) Math.round(Double.parseDouble(mony) * 100) + "";
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("RENROREX", mony);
                    // The tip goes to the article's author and is linked to this article's uuid.
                    payRequest(mony, bean.getData().getQuestion_author().getUser_profile().getUser_uuid(),
                            "打赏", bean.getData().getArticle_uuid());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 打赏
     */
    private void payRequest(String money, String to_user, String comment, String uuid) {
        // Creates a payment order on the server, then hands the returned appid, partner id, prepay
        // id, nonce, timestamp and sign to Utils.WXPay to open the payment client. The progress
        // dialog closes in onFinished after either outcome.
        Utils.initDialog("正在提交...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("to_user", to_user);
        map.put("comment", comment);
        map.put("uuid", uuid);
        HttpUtils.Post("https://api.news.example/pay/weixin/app-pay?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("RENROREX", result);
                PayBean payBean = (PayBean) new Gson().fromJson(result, PayBean.class);
                Utils.WXPay(AricleActivity.this, payBean.getData().getAppid(), payBean.getData().getPartnerid(), payBean.getData().getPrepayid(), payBean.getData().getNoncestr(),
                        payBean.getData().getTimestamp(), payBean.getData().getSign());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("RENROREX", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                Utils.dismisDialog();
            }
        });
    }

    /**
     * 长按弹框
     */
    private void showCopy(final String uuid, final String content) {
        // Menu for someone else's comment: index 0 reports, 1 copies the text, and 2 matches no
        // branch, so it only closes the menu. The uuid parameter is the comment's and hides the
        // article field of the same name.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setItems(new String[]{"举报", "复制", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    Log.i("RENROREX", "举报");
                    showReport(uuid);
                } else if (i == 1) {
                    Log.i("RENROREX", "复制");
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(content);
                    Utils.ToastUtils("已复制到黏贴板");
                }
            }
        });
        builder.show();
    }
    /**
     * Menu for the user's own comment, with delete at index 2 and no action at 3. position is kept
     * so a successful delete can drop the same row.
     */
    private void showCopyMy(final String uuid, final String content, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setItems(new String[]{"举报", "复制","删除", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    Log.i("RENROREX", "举报");
                    showReport(uuid);
                } else if (i == 1) {
                    Log.i("RENROREX", "复制");
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(content);
                    Utils.ToastUtils("已复制到黏贴板");
                } else if (i == 2){
                    showDelete(uuid,position);
                }
            }
        });
        builder.show();
    }

    //删除评论
    private void showDelete(final String uuid,final int position) {
        // Confirmation step before deleting; cancelling leaves the comment untouched.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除这条评论？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sendDeleteRequest(uuid,position);
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    /**
     * 举报
     */
    private void showReport(final String uuid) {
        // Asks for confirmation before the report is posted.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您确定举报这条信息吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                reportRequest(uuid);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 删除评论请求
     */
    private void sendDeleteRequest(final String uuid, final int position){
        // On success the count drops by one and the row at the position captured at long-press
        // time is removed. On failure the server's message is shown when there is one.
        Log.i("RENROREX", "https://api.news.example/user/answer" + "/" + uuid + "/delete");
        HttpUtils.Delete("https://api.news.example/user/answer" + "/" + uuid + "/delete?token=" + MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                personNum = personNum-1;
                personNum_tv.setText(personNum + "人评论");
                aricle_adapter.remove(position);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.i("RENROREX", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * 举报请求
     */
    private void reportRequest(String uuid) {
        // Posts a report for the given comment uuid; afterwards only a success toast or the
        // server's error message follows.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "second");
        map.put("uuid", uuid);

        HttpUtils.Post("https://api.news.example/common/report?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("举报成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();
                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));
                    Log.e("RENROREX", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the toolbar home button: launch mode 2 first starts MainActivity,
        // then the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("RENROREX", "type==="+type);
            if (type == 2){
                Intent intent = new Intent(AricleActivity.this,MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
        return false;
    }
}
