/*
 * Shows the signed-in user's private message conversations in a paged list with pull-to-refresh,
 * and lets the user open or delete a conversation. The Refresh listener sets the shared page
 * counter and calls sendMessageListRequest. That request's callback clears the adapter on page 1,
 * appends on later pages, and steps the counter back when a load-more fails. Tapping a row finds
 * the other party by comparing the sender with MainActivity.uuid, opens ChatActivity for that
 * party and marks their messages read. A long press finds the same party and, after a confirmation
 * dialog, deletes the conversation on the server. onResume reloads from page 1, so the list loads
 * on first display and again on each return.
 */
package cn.renrorex.www.android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.PrivateMessage_Adapter;
import cn.renrorex.www.android.beans.MessageListBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类的描述：私信列表
 */
@ContentView(R.layout.activity_privatemessage)
public class PrivateMessageActivity extends BaseActivity {

    /**
     * Created in initRecylerView and then shared by the click handlers, the request callbacks and
     * the delete path.
     */
    private PrivateMessage_Adapter message_adapter;
    @ViewInject(R.id.message_rv)
    private EasyRecyclerView message_rv;
    /**
     * Number of the page most recently requested; starts at 1, is raised by load-more and lowered
     * again when that load fails.
     */
    private int page = 1;
    /**
     * Id of the other party in the most recently tapped or long-pressed conversation; each click
     * overwrites it.
     */
    private String uuid;
    private String name;
    /**
     * Created in initRecylerView during onCreate and used again by onResume to reload, so it
     * exists before onResume first runs.
     */
    private Refresh refresh;
    private String headPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("私信");
        initView();
    }

    private void initView() {
        initRecylerView();
    }

    /**
     * 初始化列表的一些设置
     */
    private void initRecylerView() {
        message_rv.setRefreshingColor(
                Color.RED, Color.BLUE, Color.GREEN);
        //设置item的样式
        message_rv.setLayoutManager(new LinearLayoutManager(this));
        // A 0 dp height means rows are separated by no visible gap.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.
                bgcolor), Utils.dip2px(this, 0), 0, 0);
        itemDecoration.setDrawLastItem(false);
        message_rv.addItemDecoration(itemDecoration);
        //设置适配器
        message_rv.setAdapterWithProgress(message_adapter = new PrivateMessage_Adapter(this));
        //设置刷新，加载更多监听
        refresh = new Refresh();
        // The same Refresh object serves as the load-more listener and, below, as the
        // swipe-to-refresh listener, so both paths share the page field.
        message_adapter.setMore(R.layout.view_more, refresh);
        message_adapter.setNoMore(R.layout.view_nomore);
        //EasyRecylerView的监听
        message_rv.setRefreshListener(refresh);

        message_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each row is a conversation between two users. If the signed-in user sent it, the
                // other party is the receiver; otherwise it is the sender. For example, with
                // sender A, receiver B and B signed in, uuid, name and headPath all come from A.
                if (message_adapter.getItem(position).getSend_user().getUser_profile().getUser_uuid
                        ().equals(MainActivity.uuid)) {
                    uuid = message_adapter.getItem(position).getReceive_user().getUser_profile()
                            .getUser_uuid();
                    name = message_adapter.getItem(position).getReceive_user().getUser_profile()
                            .getUser_nickname();
                    headPath = message_adapter.getItem(position).getReceive_user()
                            .getUser_profile().getUser_head_img();
                } else {
                    uuid = message_adapter.getItem(position).getSend_user().getUser_profile()
                            .getUser_uuid();
                    name = message_adapter.getItem(position).getSend_user().getUser_profile()
                            .getUser_nickname();
                    headPath = message_adapter.getItem(position).getSend_user().getUser_profile()
                            .getUser_head_img();
                }
                Log.i("RENROREX", "uuid===" + uuid);
                // ChatActivity receives the other party's id, display name and avatar path as
                // extras.
                Intent intent = new Intent(PrivateMessageActivity.this, ChatActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("name", name);
                intent.putExtra("headPath", headPath);
                startActivity(intent);
                // Marking as read runs asynchronously after the chat is started, and its result is
                // only logged; the list shows the new state on its next reload.
                setReadMSG(uuid);
            }
        });

        message_adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // Finds the other party the same way as the click handler, but deletion needs only
                // the id.
                if (message_adapter.getItem(position).getSend_user().getUser_profile().getUser_uuid
                        ().equals(MainActivity.uuid)) {
                    uuid = message_adapter.getItem(position).getReceive_user().getUser_profile()
                            .getUser_uuid();
                } else {
                    uuid = message_adapter.getItem(position).getSend_user().getUser_profile()
                            .getUser_uuid();
                }
                showDelete(uuid, position);
                // Returning true consumes the long press, so it does not also count as a click.
                return true;
            }
        });
    }

    /**
     * A single instance implements both listener interfaces, which keeps load-more and refresh
     * working on the same page counter.
     */
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout
            .OnRefreshListener {

        //加载更多
        @Override
        public void onLoadMore() {
            // The page is raised before the request, so the request asks for the next page;
            // onError undoes this if the load fails.
            page++;
            sendMessageListRequest();
        }

        //刷新
        @Override
        public void onRefresh() {
            // A refresh always restarts from page 1, and the callback then replaces the whole
            // list.
            page = 1;
            sendMessageListRequest();
        }
    }

    /**
     * 请求数据
     */
    private void sendMessageListRequest() {
        Map<String, String> map = new HashMap<String, String>();
        // The page goes as a request parameter, while the token is appended to the URL.
        map.put("page", "" + page);
        HttpUtils.Get("https://api.app.example/msg/latest?token=" + MainActivity.token, map, new
                Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        MessageListBean messageListBean = new Gson().fromJson(result,
                                MessageListBean.class);
                        // Page 1 means a refresh, so old rows are dropped before the new ones are
                        // added; higher pages append to what is already shown.
                        if (page == 1) {
                            message_adapter.clear();
                        }
                        message_adapter.addAll(messageListBean.getData().getData());
                        message_adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Halts automatic load-more after a failure so the footer does not keep
                        // firing requests.
                        message_adapter.pauseMore();
                        // Rolls back the increment made in onLoadMore so the next load-more asks
                        // for the same page again. For example, if page 3 fails, page returns to 2
                        // and the next attempt requests 3 again. A failed refresh leaves page at
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                        Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                        // Only an HttpException carries a server response body. HttpUtils.getMsg
                        // extracts a message from it for the toast; other failures are only
                        // logged.
                        if (ex instanceof HttpException) { // 网络错误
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
     * 删除
     */
    private void showDelete(final String uuid, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        // Index 0 is delete and index 1 is cancel. Only index 0 triggers a request; cancel just
        // closes the dialog.
        builder.setItems(new String[]{"删除", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    Log.i("RENROREX", "删除");
                    sendDeleteRequest(uuid, position);
                }
            }
        });
        builder.show();
    }

    /**
     * Deletes the whole conversation with the given party on the server, and removes the row
     * locally only once the server reports success.
     */
    private void sendDeleteRequest(String uuid, final int position) {
        HttpUtils.Delete("https://api.app.example/msg/" + uuid + "/chat?token=" + MainActivity.token,
                null, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // position is the row index captured when the long press happened.
                        message_adapter.remove(position);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                        if (ex instanceof HttpException) { // 网络错误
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
     * 设置已读
     */
    private void setReadMSG(String user_uuid) {
        Map<String, String> map = new HashMap<String, String>();
        // The other party's id is sent as user_uuid, so every message from that party is marked
        // read.
        map.put("user_uuid", user_uuid);
        HttpUtils.Put("https://api.app.example/msg/set-read?token=" + MainActivity.token, map, new
                Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Success is only logged; nothing in this list is updated here.
                        Log.e("RENROREX", "设置已读成功--");
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("RENROREX", "失败--" + ex.toString() + "-----");
                        if (ex instanceof HttpException) { // 网络错误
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate covers both the first display and each return
        // from ChatActivity, where messages may have been read or sent.
        refresh.onRefresh();
    }
}
