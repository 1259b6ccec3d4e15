/*
 * Shows one answer to a question: a header with the question title, the author, the answer body
 * rendered as HTML and its reward total, then a paged list of comments, with a bottom bar to like,
 * comment, reward, favourite and share. Loading runs as a chain. sendAnswerDetail fills the
 * header, creates the adapter once, then asks sendAnswerList for comment page one. The Refresh
 * object restarts that chain on pull-to-refresh and fetches later pages on load-more. Posting or
 * deleting a comment changes the adapter and the counter in place rather than reloading. Deleting
 * the answer finishes with result code 1 and the list position the launching intent supplied.
 */
package cn.renrorex.www.android.ui.activitys;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.AnswerDetailedAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.AnswerCommonBean;
import cn.renrorex.www.android.beans.AnswerCommontBean;
import cn.renrorex.www.android.beans.AnswerDetailBean;
import cn.renrorex.www.android.beans.FavBean;
import cn.renrorex.www.android.beans.LaudBean;
import cn.renrorex.www.android.beans.PayBean;
import cn.renrorex.www.android.beans.payTotalBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.rollviewpager.Util;
import com.lauzy.freedom.lbehaviorlib.behavior.CommonBehavior;
import com.lauzy.freedom.lbehaviorlib.behavior.LBottomBehavior;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_answer_detailed)
public class AnswerDetailedActivity extends BaseActivity {
    /**
     * Inflated on the first successful detail load and kept for the activity's life. The adapter
     * header hands back this same instance, so later refreshes rebind its child views instead of
     * inflating a new header.
     */
    View headView;
    /**
     * Scroll-aware behavior attached to bottomBar. The scroll listener calls show() on it once the
     * list reaches its very end.
     */
    CommonBehavior behavior;
    /**
     * The next comment page to request, starting at 1. sendAnswerList increments it after each
     * successful page, and Refresh.onRefresh resets it to 1. The value 1 is how the list callbacks
     * tell a first load, which replaces the rows or shows the full error view, from a load-more.
     */
    int page = 1;
    @ViewInject(R.id.bottomBar)
    LinearLayout bottomBar;
    @ViewInject(R.id.answer_rv)
    EasyRecyclerView easyRecyclerView;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;
    @ViewInject(R.id.like_tv)
    TintTextView like_tv;
    @ViewInject(R.id.collecton_tv)
    TintTextView collecton_tv;
    private AnswerDetailedAdapter adapter;
    /**
     * One object serves as both the pull-to-refresh listener and the adapter's load-more listener.
     */
    private Refresh refresh;
    /**
     * Comment input dialog. showinput creates it on first use and reuses it, so a typed draft can
     * survive between openings.
     */
    Dialog dialog;
    /**
     * Read from the launching intent. It identifies this answer in every detail, list, like,
     * favourite, pay and delete request.
     */
    String answer_uuid;
    /**
     * Null until the detail response arrives. It feeds the question link, the share URL and the
     * article_uuid field of posted comments.
     */
    String article_uuid;
    /**
     * PopupWindow built lazily by initPopup and then reused.
     */
    PopupWindow window;

    TextView tv_title;
    //加V
    ImageView iexpert_iv;
    //打赏金额
    TextView pay_tv;
    CircleImageView userHead_img;
    TextView userName_tv;
    TextView userIdiograph_tv;
    TextView total_tv;
    RichEditor mRichEditor;
    TextView time_tv;
    /**
     * Registered on the rich editor under the name "JSInterface", so the page's scripts can call
     * its annotated methods.
     */
    JavaScriptInterface JSInterface;


    /**
     * Reply target that was current when the input dialog was last dismissed. showinput compares
     * it with parent_uuid to decide whether to keep the draft.
     */
    private String parent_uuidtemp = "11";
    /**
     * Comment currently being replied to. The item click handler sets it before showinput, and it
     * is read when the send button is pressed.
     */
    private String parent_uuid = "22";
    /**
     * Id of the comment being replied to, as a string. It stays null until a comment is tapped and
     * is sent only with replies (type 2).
     */
    private String parent_id = null;
    EditText comment_edit;
    ImageButton sendCommont_ibtn;
    /**
     * Locally maintained comment count. It is seeded from comment_total in initHeadData,
     * incremented after a post and decremented after a delete, so the "条评论" label stays current
     * without a reload.
     */
    int commontCount = 0;

    /**
     * Share sheet built once in createBottomSheetDialog. The share button toggles it, and a
     * successful share closes it.
     */
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Input type of the last dismissed comment dialog: 1 for a comment on the answer, 2 for a
     * reply. It stays 0 until the first dismissal, so the first opening always clears the text and
     * sets the hint.
     */
    private int typeTemp;
    /**
     * User uuid of the answer's author. It holds "0" until the detail loads. It is passed to the
     * adapter, to QuestionActivity and PersonActivity, and onPrepareOptionsMenu compares it with
     * the logged-in user to show the delete item.
     */
    private String answer_masterUUID = "0";
    /**
     * List position received from the caller. deleteAnswer hands it back in the result intent so
     * the caller knows which entry was removed.
     */
    private int position;

    IWXAPI iwxapi; //微信api

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("回答详情");
        // The API object is created and registered at startup, so it is ready before any pay
        // request reaches PayWX.
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The extras must be read before initView, because initView starts sendAnswerDetail and
        // that request uses answer_uuid.
        answer_uuid = getIntent().getStringExtra("answer_uuid");
        position = getIntent().getIntExtra("position", 0);
        initView();
    }

    /**
     * The order matters. initRecyclerView creates refresh before sendAnswerDetail can complete,
     * and initAdapter, run from that callback, passes refresh to setMore. The share sheet is built
     * here so the share button works even before data arrives.
     */
    private void initView() {
        initTheme(this, easyRecyclerView);
        behavior = LBottomBehavior.from(bottomBar);
        initRecyclerView();
        sendAnswerDetail();
        createBottomSheetDialog();
    }

    /**
     * Runs only once, while adapter is still null. It wires the more, no-more and error footers,
     * tap-to-reply, the long-press menu and the shared header view.
     */
    private void initAdapter() {
        easyRecyclerView.setAdapterWithProgress(adapter = new AnswerDetailedAdapter(this, answer_masterUUID));
        // When the footer comes into view, the adapter calls refresh.onLoadMore, which requests
        // the next comment page.
        adapter.setMore(R.layout.view_more_2, refresh);
        adapter.setNoMore(R.layout.view_nomore_2);
        adapter.setError(R.layout.view_error_2, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes loading after sendAnswerList paused it on a
                // failed page.
                adapter.resumeMore();
            }
        });

        // The position parameter here shadows the activity's position field. It indexes adapter
        // items, and the header is not one of them.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (MainActivity.isLogin) {
                    AnswerCommontBean.DataBean bean = adapter.getItem(position);
                    // The reply target is stored before showinput, so both the draft check and the
                    // later send see the newly tapped comment.
                    parent_uuid = bean.getComment_uuid();
                    parent_id = "" + bean.getComment_id();
                    showinput("回复@" + bean.getUser().getUser_nickname(), 2);
                } else {
                    Utils.showLogin(easyRecyclerView, AnswerDetailedActivity.this);
                }
            }
        });

        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // A comment counts as the user's own when its author uuid equals the logged-in
                // user's uuid. Only own comments get the menu with a delete entry, which also
                // receives the adapter position.
                if (adapter.getItem(position).getUser().getUser_uuid().equals(MainActivity.user_uuid)) {
                    showCopyMy(adapter.getItem(position).getComment_uuid(), adapter.getItem(position).getComment_content(), position);
                } else {
                    showCopy(adapter.getItem(position).getComment_uuid(), adapter.getItem(position).getComment_content());
                }
                return false;
            }
        });

        // The header always returns the shared headView. onBindView is empty because initHeadView
        // and initHeadData fill its views directly.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), 2, Util.dip2px(this, 10), Util.dip2px(this, 10));
        // No divider is drawn under the final row.
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        refresh = new Refresh();
        easyRecyclerView.setRefreshListener(refresh);
        //滑动监听
        easyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The bottom bar is shown only when the last laid-out child is the adapter's final
                // item and its bottom edge equals the list's bottom minus bottom padding. For
                // example, with a list bottom of 1800, no padding and 20 items, a child at
                // position 19 ending at 1800 triggers show().
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChildView.getBottom();
                int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                //滑动到底部时显示底部栏
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    behavior.show();
                }
            }
        });
    }

    /**
     * Runs on every successful detail load. It inflates the header only once but looks up every
     * child view again and reattaches the JavaScript interface each time.
     */
    private void initHeadView(AnswerDetailBean bean) {
        if (headView == null) {
            headView = getLayoutInflater().inflate(R.layout.answerdetailed_head, null);
        }
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        iexpert_iv = (ImageView) headView.findViewById(R.id.iexpert_iv);
        pay_tv = (TextView) headView.findViewById(R.id.pay_tv);
        userHead_img = (CircleImageView) headView.findViewById(R.id.userHead_img);
        userName_tv = (TextView) headView.findViewById(R.id.userName_tv);
        userIdiograph_tv = (TextView) headView.findViewById(R.id.userIdiograph_tv);
        total_tv = (TextView) headView.findViewById(R.id.total_tv);
        mRichEditor = (RichEditor) headView.findViewById(R.id.mRichEditor);

        // The editor is made read-only. JavaScript is enabled and the interface added so the
        // loaded page can call back into showImg.
        mRichEditor.setInputEnabled(false);
        time_tv = (TextView) headView.findViewById(R.id.time_tv);
        mRichEditor.getSettings().setJavaScriptEnabled(true);
        JSInterface = new JavaScriptInterface(this);
        mRichEditor.addJavascriptInterface(JSInterface, "JSInterface");


        // Experts get a visible badge and a 4px primary-coloured avatar border. Everyone else gets
        // a hidden badge and a zero-width white border, which resets the state left by an earlier
        // load.
        if (bean.getData().getUser().isExpert()) {
            iexpert_iv.setVisibility(View.VISIBLE);
            userHead_img.setBorderColor(getResources().getColor(R.color.colorPrimary));
            userHead_img.setBorderWidth(4);
        } else {
            iexpert_iv.setVisibility(View.GONE);
            userHead_img.setBorderColor(getResources().getColor(R.color.white100));
            userHead_img.setBorderWidth(0);
        }
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AnswerDetailedActivity.this, QuestionActivity.class);
                // article_uuid and answer_masterUUID are read when the title is clicked, after
                // initHeadData has set them.
                intent.putExtra("uuid", article_uuid);
                intent.putExtra("masterUUid", answer_masterUUID);
                startActivity(intent);
            }
        });
        userHead_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AnswerDetailedActivity.this, PersonActivity.class);
                intent.putExtra("userid", answer_masterUUID);
                startActivity(intent);
            }
        });
        // Fills the header's texts, like/favourite states and HTML body from the same response.
        initHeadData(bean);

        // When the editor reports that its initial load is done, the page function showMsg is run
        // through a javascript: URL.
        mRichEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                Log.i("RENROREX", "加载完成---");
                mRichEditor.loadUrl("javascript:showMsg()");
            }
        });
    }


    /**
     * Builds the popup once. Its height matches the theme's actionBarSize attribute, or 60dp when
     * the theme has none, and it spans the full width. Each call shows it at the bottom of the
     * window that holds v.
     */
    private void initPopup(View v) {
        if (window == null) {
            TypedValue tv = new TypedValue();
            int actionBarHeight;
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            } else {
                actionBarHeight = Utils.dip2px(this, 60);
            }

            View view = getLayoutInflater().inflate(R.layout.great_popupwindw, null);
            window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, actionBarHeight, true);
            window.setContentView(view);
            window.setTouchable(true);
            window.setOutsideTouchable(true);

            window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null)
            ); //点击外部区域后消失
        }
        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 发表评论或回复评论
     */
    private void showinput(String content, final int type) {
        // The dialog and its two views are created once. Later calls only decide whether to reset
        // the text and hint.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.MyNoFrame_Dialog);
            dialog.setContentView(R.layout.comment_dialog);
            comment_edit = (EditText) dialog.findViewById(R.id.comment_edit);
            sendCommont_ibtn = (ImageButton) dialog.findViewById(R.id.sendCommont_ibtn);
        }
        // The draft is kept when the dialog reopens for the same kind of input and the same
        // target. Example: a draft reply to comment A is dismissed, leaving typeTemp 2 and
        // parent_uuidtemp A. Tapping A again keeps the text. Tapping B sets parent_uuid to B, so
        // the text is cleared and the hint changes. A type 1 opening clears only if the last
        // dismissal was not also type 1.
        if (type == 2) {
            if (typeTemp != 2 || !parent_uuidtemp.equals(parent_uuid)) {
                if (dialog != null) {
                    comment_edit.setText("");
                    comment_edit.setHint(content + "(最多200字)");
                }
            }
        } else {
            if (typeTemp != 1) {
                if (dialog != null) {
                    comment_edit.setText("");
                    comment_edit.setHint(content + "(最多200字)");
                }
            }
        }

        // The listener is replaced on every call so it captures the current type. parent_uuid,
        // parent_id and the text are read when the button is clicked.
        sendCommont_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCommontRequest(type, parent_uuid, parent_id, comment_edit.getText().toString());
            }
        });

        // The dialog is pinned to the bottom edge, full width, with no decor padding, so it sits
        // like an input bar.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        comment_edit.setFocusable(true);
        comment_edit.setFocusableInTouchMode(true);
        comment_edit.requestFocus();
        // Showing the keyboard is delayed by 200ms, so it runs after dialog.show() below has put
        // the dialog on screen with the focused EditText.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(comment_edit, 0);
            }
        }, 200);
        dialog.show();

        // On dismissal, the type and target are recorded for the next showinput call's draft
        // check. A successful post also passes through here, after the text has been handled in
        // sendCommontRequest.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.i("RENROREX", "输入框关闭");
                parent_uuidtemp = parent_uuid;
                typeTemp = type;

            }
        });

    }

    /**
     * 打赏对话框
     */
    private void showPayDialog() {
        // The amount typed here is converted into hundredths of the displayed unit before it is
        // sent, matching the division by 100.0 used to display totals.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 小数点后最多保留两位
                int posDot = temp.indexOf(".");
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
        builder.setView(v);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String mony = editText.getText().toString();
                // Empty input shows a toast, and the dialog closes without a request.
                if (mony.isEmpty()) {
                    Utils.ToastUtils("金额不能为空");
                } else {
                    try {
                        // The amount is multiplied by 100, rounded, and sent as a double's string.
                        // For example, "12.5" becomes 1250 and is sent as "1250.0". Text that does
                        // not parse shows a toast, and nothing is sent.
                        mony = "" + (double) Math.round(Double.parseDouble(mony) * 100);
                    } catch (NumberFormatException e) {
                        Utils.ToastUtils("金额格式不正确");
                        return;
                    }
                    Log.i("RENROREX", mony);
                    sendPayRequest(mony);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 获取打赏金额
     */
    private void getInfo() {
        // Fetches the answer's reward total without a token. onResume calls it so the label is
        // read again whenever the activity returns to the foreground, such as after the payment
        // screen.
        Map<String, String> map = new HashMap<>();
        map.put("type", "answer");
        map.put("uuid", answer_uuid);
        HttpUtils.Get(null, "https://api.qa-forum.example/common/pay-total", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                payTotalBean bean = new Gson().fromJson(result, payTotalBean.class);
                // The total comes in hundredths and is divided by 100.0 for display, so 1250 shows
                // as "12.5".
                pay_tv.setText("获得打赏 ¥ " + bean.getData().getTotal() / 100.0);
            }
        });
    }


    /**
     * A loading dialog covers the request and is dismissed in onFinished, which runs after both
     * success and error. On success the parsed order goes to PayWX.
     */
    private void sendPayRequest(String money) {
        Utils.LoadingDialog("请稍后....", this);
        Map<String, Object> map = new HashMap<>();
        map.put("answer_uuid", answer_uuid);
        map.put("money", money);
        HttpUtils.Post(MainActivity.token, "https://api.qa-forum.example/pay/answer", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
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
     * Copies the server-prepared order fields into a PayReq, turning the numeric timestamp into a
     * string, and hands it to the WeChat client. The payment result is not handled here, but
     * onResume refreshes the total shown.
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
     * All six entries share the shareClick handler, which builds the share content and picks the
     * platform from the clicked view's id.
     */
    private void createBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.share_dialog, null, false);
        mBottomSheetDialog.setContentView(view);
        // 分享到QQ
        TextView share_qq = (TextView) view.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(new shareClick());
        // 分享到QQ空间
        TextView share_qZone = (TextView) view.findViewById(R.id.share_qZone);
        share_qZone.setOnClickListener(new shareClick());
        // 分享到微信好友
        TextView share_weChat = (TextView) view.findViewById(R.id.share_weChat);
        share_weChat.setOnClickListener(new shareClick());
        // 分享到微信朋友圈
        TextView share_friend = (TextView) view.findViewById(R.id.share_friend);
        share_friend.setOnClickListener(new shareClick());
        // 分享到新浪微博
        TextView share_weiBo = (TextView) view.findViewById(R.id.share_weiBo);
        share_weiBo.setOnClickListener(new shareClick());
        // 复制链接
        TextView share_copy = (TextView) view.findViewById(R.id.share_copy);
        share_copy.setOnClickListener(new shareClick());
    }

    /**
     * Shares umWeb to the chosen platform and reports the outcome to umShareListener.
     */
    private void Share(SHARE_MEDIA s, UMWeb umWeb) {
        new ShareAction(this).setPlatform(s).withMedia(umWeb).setCallback(umShareListener).share();
    }

    /**
     * Success shows a toast and closes the share sheet if it is still open. Error and cancel only
     * show a toast and leave the sheet as it is.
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
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Utils.ToastUtils("分享失败");
            Log.e("RENROREX", throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Utils.ToastUtils("分享取消");
        }
    };

    @Event(value = {R.id.share_lin, R.id.like_lin, R.id.comment_lin, R.id.gratuity_lin, R.id.collecton_lin, R.id.error_lin})
    private void Click(View v) {
        switch (v.getId()) {
            case R.id.share_lin:
                if (!mBottomSheetDialog.isShowing()) {
                    mBottomSheetDialog.show();
                } else {
                    mBottomSheetDialog.dismiss();
                }
                break;
            case R.id.like_lin:
                if (MainActivity.isLogin) {
                    sendLaud();
                } else {
                    Utils.showLogin(easyRecyclerView, this);
                }
                break;
            case R.id.comment_lin:
                if (MainActivity.isLogin) {
                    showinput("发表您的见解?", 1);
                } else {
                    Utils.showLogin(easyRecyclerView, this);
                }
                break;
            case R.id.gratuity_lin:
                if (MainActivity.isLogin) {
                    showPayDialog();
                } else {
                    Utils.showLogin(easyRecyclerView, this);
                }
                break;
            case R.id.collecton_lin:
                if (MainActivity.isLogin) {
                    sendFav();
                } else {
                    Utils.showLogin(easyRecyclerView, this);
                }
                break;
            case R.id.error_lin:
                refresh.onRefresh();
                break;
        }
    }

    /**
     * 长按监听复制评论
     */
    private void showCopy(final String uuid, final String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setItems(new String[]{"举报", "复制", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    if (MainActivity.isLogin) {
                        Log.i("RENROREX", "举报");
                        reportRequest(uuid);
                    } else {
                        Utils.showLogin(easyRecyclerView, AnswerDetailedActivity.this);
                    }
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
     * 长按监听复制评论
     */
    private void showCopyMy(final String uuid, final String content, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setItems(new String[]{"举报", "复制", "删除", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    Log.i("RENROREX", "举报");
                    reportRequest(uuid);
                } else if (i == 1) {
                    Log.i("RENROREX", "复制");
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(content);
                    Utils.ToastUtils("已复制到黏贴板");
                } else if (i == 2) {
                    deleteCommont(uuid, position);
                }
            }
        });
        builder.show();
    }

    /**
     * 点赞
     */
    private void sendLaud() {
        // The like count and colour are set from the response's laud_count and be_laud values
        // rather than changed locally, so the view follows whatever state the server reports.
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", answer_uuid);
        map.put("type", "answer");
        HttpUtils.Post(MainActivity.token, "https://api.qa-forum.example/common/laud", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", "点赞----" + result);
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
     * fav&&unfav
     */
    private void sendFav() {
        // The favourite state is set from the response's be_fav flag, choosing the highlighted or
        // plain icon and colour.
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", answer_uuid);
        map.put("type", "answer");
        HttpUtils.Post(MainActivity.token, "https://api.qa-forum.example/common/add-fav", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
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
     * 回答详情
     */
    AnswerDetailBean bean;

    /**
     * Hides the error view and shows the refresh spinner. On success it fills the header, creates
     * the adapter on the first load only, and then chains to sendAnswerList for the current page.
     * On error it stops the spinner and swaps the list for error_lin.
     */
    private void sendAnswerDetail() {
        error_lin.setVisibility(View.GONE);
        easyRecyclerView.setVisibility(View.VISIBLE);
        easyRecyclerView.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("uuid", answer_uuid);
        HttpUtils.Get(MainActivity.token, "https://api.qa-forum.example/question/answer/detail", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                bean = new Gson().fromJson(result, AnswerDetailBean.class);
                initHeadView(bean);
                if (adapter == null) {
                    initAdapter();
                }
                sendAnswerList();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                easyRecyclerView.setRefreshing(false);
                error_lin.setVisibility(View.VISIBLE);
                easyRecyclerView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 回复列表
     */
    private void sendAnswerList() {
        // Requests page number page with 15 comments per page. On page 1 it clears the adapter
        // first, so a refresh replaces the rows instead of appending. Each success appends the
        // rows and advances page.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("uuid", answer_uuid);
        map.put("limit", "15");
        HttpUtils.Get(MainActivity.token, "https://api.qa-forum.example/question/answer/comment/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                AnswerCommontBean bean = new Gson().fromJson(result, AnswerCommontBean.class);
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(bean.getData());
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed first page swaps in the full error view. A failed later page only
                // pauses load-more, and the error footer's click resumes it.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    easyRecyclerView.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (page == 1) {
                    easyRecyclerView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 举报请求
     */
    private void reportRequest(String uuid) {
        // Posts a report with type "answer" for whichever uuid is passed in. It is used both for
        // comments from the long-press menus and for the answer from the options menu.
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("type", "answer");
        HttpUtils.Post(MainActivity.token, "https://api.qa-forum.example/common/report", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("举报成功，我们会审核该条内容");
            }
        });
    }

    /**
     * 删除自己的回复
     */
    private void deleteCommont(String uuid, final int position) {
        // On success it decrements the local count, updates the label and removes the row at the
        // position captured when the menu was opened. Nothing is reloaded.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        HttpUtils.Delete(MainActivity.token, "https://api.qa-forum.example/question/answer/comment/delete", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                commontCount--;
                total_tv.setText(commontCount + "条评论");
                adapter.remove(position);
            }
        });
    }


    private void sendCommontRequest(int type, String comment_parent_uuid, String comment_parent_id, String content) {
        // Replies (type 2) also carry the parent comment's uuid and id. Plain comments send only
        // the article, the answer and the text.
        Utils.LoadingDialog("正在提交...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("article_uuid", article_uuid);
        map.put("answer_uuid", answer_uuid);
        map.put("comment_content", content);
        if (type == 2) {
            map.put("comment_parent_uuid", comment_parent_uuid);
            map.put("comment_parent_id", comment_parent_id);
        }

        HttpUtils.Post(MainActivity.token, "https://api.qa-forum.example/question/add/comment", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", "发表回复---" + result);
                Utils.ToastUtils("发送成功");
                // The dialog closes first, which fires its dismiss listener, and then the text is
                // cleared so the next opening starts empty.
                dialog.dismiss();
                comment_edit.setText("");
                commontCount++;
                total_tv.setText(commontCount + "条评论");
                AnswerCommonBean bean = new Gson().fromJson(result, AnswerCommonBean.class);
                // The new row is built locally from the response and the stored profile, so the
                // list does not need to be fetched again.
                AnswerCommontBean.DataBean dataBean = new AnswerCommontBean.DataBean();

                dataBean.setComment_content(bean.getData().getAnswer_comment().getComment_content());
                dataBean.setComment_uuid(bean.getData().getAnswer_comment().getComment_uuid());
                // A fixed relative time label is used instead of a server timestamp.
                dataBean.setComment_time("刚刚");

                AnswerCommontBean.DataBean.UserBean userBean = new AnswerCommontBean.DataBean.UserBean();
                // The nickname and avatar come from preferences and fall back to the literal
                // string "null" when they were never saved.
                userBean.setUser_nickname(Utils.getPreferences().getString("username", "null"));
                userBean.setUser_head_img(Utils.getPreferences().getString("headimg", "null"));
                userBean.setUser_uuid(MainActivity.user_uuid);
                dataBean.setUser(userBean);
                // Parent details are copied only when the response includes a parent comment,
                // which happens for replies.
                if (bean.getData().getAnswer_comment().getParent_answer_comment() != null) {
                    AnswerCommontBean.DataBean.ParentBean parentBean = new AnswerCommontBean.DataBean.ParentBean();
                    parentBean.setUser_nickname(bean.getData().getAnswer_comment().getParent_answer_comment().getUser_profile().getUser_nickname());
                    parentBean.setUser_head_img(bean.getData().getAnswer_comment().getParent_answer_comment().getUser_profile().getUser_head_img());
                    parentBean.setComment_content(bean.getData().getAnswer_comment().getParent_answer_comment().getComment_content());
                    parentBean.setUser_uuid(bean.getData().getAnswer_comment().getParent_answer_comment().getUser_profile().getUser_uuid());
                    dataBean.setParent(parentBean);
                }
                // Inserted at data index 0, so it appears directly under the header.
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
     * 删除自己的回答
     */
    private void deleteAnswer() {
        // On success it reports result code 1 with the position received at launch, so the caller
        // can drop that entry, and then closes. The loading dialog is dismissed in onFinished
        // either way.
        Utils.LoadingDialog("正在删除...", this);
        Map<String, String> map = new HashMap<>();
        map.put("uuid", answer_uuid);
        HttpUtils.Delete(MainActivity.token, "https://api.qa-forum.example/question/answer/delete", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("删除成功");
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(1, intent);
                finish();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                Utils.dismisDialog();
            }
        });
    }


    /**
     * 初始化头部数据
     */
    private void initHeadData(AnswerDetailBean bean) {
        // Copies the response into the header and the bottom bar. The reward is shown in whole
        // units after dividing by 100.0. Like and favourite are only highlighted here when true;
        // when false, this method leaves those views unchanged.
        article_uuid = bean.getData().getArticle_uuid();
        tv_title.setText(bean.getData().getQuestion_title());
        Utils.displayHead(bean.getData().getUser().getUser_head_img(), userHead_img);
        userName_tv.setText(bean.getData().getUser().getUser_nickname());
        userIdiograph_tv.setText(bean.getData().getUser().getUser_idiograph());
        time_tv.setText("发布于" + bean.getData().getAnswer_time());
        like_tv.setText(bean.getData().getLaud_count() + "赞");
        // Seeds the local counter that comment posts and deletes adjust afterwards.
        commontCount = bean.getData().getComment_total();
        total_tv.setText(commontCount + "条评论");
        pay_tv.setText("获得打赏 ¥ " + bean.getData().getPay_total() / 100.0);
        if (bean.getData().isIs_laud()) {
            like_tv.setTextColorById(R.color.color_primary);
            like_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detail_like, 0, 0);
        }
        if (bean.getData().isIs_faved()) {
            collecton_tv.setTextColorById(R.color.color_primary);
            collecton_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_detai_collection, 0, 0);
        }
        // Loads the answer's HTML into the read-only editor, where the page's script can reach
        // JSInterface.
        mRichEditor.setHtml(bean.getData().getAnswer_content());
        // Set only after the data arrives. Until then the value "0" keeps the delete menu item
        // hidden.
        answer_masterUUID = bean.getData().getUser().getUser_uuid();
        // 删除项按作者显示，菜单在资料到达前已准备过，要重新准备
        supportInvalidateOptionsMenu();
    }

    /**
     * onLoadMore fetches the next comment page. onRefresh resets page to 1 and reloads the detail,
     * which then chains to page 1 and replaces the rows.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onLoadMore() {
            sendAnswerList();
        }

        @Override
        public void onRefresh() {
            page = 1;
            sendAnswerDetail();
        }
    }

    class shareClick implements View.OnClickListener {
        /**
         * Builds the share content each time from the loaded detail: a link to the question page
         * built from article_uuid, the question title, the author's avatar as thumbnail and a
         * fixed description. QQ and WeChat entries check that the client is installed first. QZone
         * and Weibo share directly, and copy puts the same link on the clipboard.
         */
        @Override
        public void onClick(View view) {
            if (bean == null) {
                return;
            }
            UMWeb web = new UMWeb("http://www.qa-forum.example/question/" + article_uuid + "/show");
            web.setTitle(bean.getData().getQuestion_title());
            UMImage umImage = new UMImage(AnswerDetailedActivity.this, bean.getData().getUser().getUser_head_img());
            web.setThumb(umImage);  //缩略图
            web.setDescription("来自电脑报新闻客户端");//描述

            switch (view.getId()) {
                case R.id.share_qq:
                    if (UMShareAPI.get(AnswerDetailedActivity.this).isInstall(AnswerDetailedActivity.this, SHARE_MEDIA.QQ)) {
                        Share(SHARE_MEDIA.QQ, web);
                    } else {
                        Utils.ToastUtils("请先安装QQ");
                    }
                    break;

                case R.id.share_qZone:
                    Share(SHARE_MEDIA.QZONE, web);
                    break;

                case R.id.share_weChat:
                    if (UMShareAPI.get(AnswerDetailedActivity.this).isInstall(AnswerDetailedActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN, web);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;

                case R.id.share_friend:
                    // Moments sharing uses the WeChat client, so it checks that WEIXIN is
                    // installed before sharing to WEIXIN_CIRCLE.
                    if (UMShareAPI.get(AnswerDetailedActivity.this).isInstall(AnswerDetailedActivity.this, SHARE_MEDIA.WEIXIN)) {
                        Share(SHARE_MEDIA.WEIXIN_CIRCLE, web);
                    } else {
                        Utils.ToastUtils("请先安装微信");
                    }
                    break;

                case R.id.share_weiBo:
                    Share(SHARE_MEDIA.SINA, web);
                    break;

                case R.id.share_copy:
                    Utils.ToastUtils("复制链接");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText("http://www.qa-forum.example/question/" + article_uuid + "/show");
                    Utils.ToastUtils("已经复制到粘贴板");
                    break;
            }
        }
    }

    /**
     * js交互，查看图片
     */
    public class JavaScriptInterface {
        Context mContext;

        JavaScriptInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void showImg(String[] urls, String checkNum) {
            Log.i("RENROREX", "地址----" + urls[0]);
            ArrayList<String> list = new ArrayList<>();
            Log.i("RENROREX", checkNum);
            for (int i = 0; i < urls.length; i++) {
                Log.i("RENROREX", urls[i]);
                list.add(urls[i]);
            }
            Intent intent = new Intent(mContext, PhotoActivity.class);
            intent.putStringArrayListExtra("url", list);
            intent.putExtra("itemnum", Integer.parseInt(checkNum));
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void test() {
            Log.i("RENROREX", "test-------");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (answer_masterUUID.equals(MainActivity.user_uuid)) {
            menu.findItem(R.id.report_delete).setVisible(true);
        } else {
            menu.findItem(R.id.report_delete).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.report_submit:
                if (MainActivity.isLogin) {
                    reportRequest(answer_uuid);
                } else {
                    Utils.showLogin(easyRecyclerView, this);
                }
                break;
            case R.id.report_delete:
                deleteAnswerDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除对话框
     */
    private void deleteAnswerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("删除回答后不可恢复，确定要删除吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteAnswer();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pay_tv != null) {
            getInfo();
        }
    }
}
