/*
 * Shows a paged conversation with the user given by the "uuid" extra, titled with the "name"
 * extra, and sends new messages to that user. The list uses a reversed layout so that position 0
 * sits at the bottom. Each page from the message-list endpoint has every item tagged as own (type
 * 1) or the other user's (type 2), by comparing the sender with the current user, before it is
 * appended. The page counter advances only on success, so each refresh gesture asks for the next
 * page; the error view resets the counter to 1. Sent messages are not reloaded from the server but
 * built from the send reply and inserted locally at position 0.
 */
package cn.renrorex.www.android.ui.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.ChatAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.ChatBean;
import cn.renrorex.www.android.beans.SendMessageBean;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_chat)
public class ChatActivity extends BaseActivity {

    @ViewInject(R.id.chat_rv)
    EasyRecyclerView chat_rv;
    @ViewInject(R.id.edit_et)
    EditText edit_et;
    @ViewInject(R.id.chat_temp)
    LinearLayout chat_temp;
    @ViewInject(R.id.error_lin)
    LinearLayout error_lin;

    private String uuid;
    private String name;

    ChatAdapter adapter;
    /**
     * Next page to request, starting at 1; only page 1 toggles the loading and error layouts.
     */
    int page = 1;
    private Refresh refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuid = getIntent().getStringExtra("uuid");
        name = getIntent().getStringExtra("name");
        setHeadTitle(name);
        initView();
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {
        initTheme(this, chat_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Reversed so that index 0, the newest message, is drawn at the bottom and appended older
        // pages stack above it.
        manager.setReverseLayout(true);
        chat_rv.setLayoutManager(manager);
        // Adds a transparent 5dp gap between messages and no gap after the last item.
        DividerDecoration itemDecoration = new DividerDecoration(Color.TRANSPARENT, Utils.dip2px(this, 5), 0, 0);
        itemDecoration.setDrawLastItem(false);
        chat_rv.addItemDecoration(itemDecoration);
        chat_rv.setItemAnimator(new DefaultItemAnimator());
        chat_rv.setAdapterWithProgress(adapter = new ChatAdapter(this));
        refresh = new Refresh();
        chat_rv.setRefreshListener(refresh);
        // Starts the first page load as soon as the list is set up.
        refresh.onRefresh();
    }

    @Event(value = {R.id.send_btn, R.id.error_lin})
    private void Click(View v) {
        switch (v.getId()) {
            case R.id.send_btn://发送按钮
                // Only a completely empty field is rejected; text made only of spaces is still
                // sent.
                if (edit_et.getText().toString().isEmpty()) {
                    Utils.ToastUtils("请输入消息内容");
                } else {
                    sendMessageRequest(edit_et.getText().toString());
                }
                break;
            case R.id.error_lin://错误重试按钮
                // Resetting to 1 makes sendRequest hide the error view and show the loading state
                // again.
                page = 1;
                refresh.onRefresh();
                break;
        }
    }

    private void sendRequest() {
        if (page == 1) {
            //reload new request
            error_lin.setVisibility(View.GONE);
            chat_temp.setVisibility(View.VISIBLE);
            chat_rv.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        // Requests 15 messages per page.
        map.put("limit", "15");
        map.put("page", page + "");
        HttpUtils.Get(MainActivity.token, "https://api.example/msg/user-list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                ChatBean bean = new Gson().fromJson(result, ChatBean.class);
                for (int i = 0; i < bean.getData().size(); i++) {
                    // A sender equal to the current user marks the message as own (type 1); any
                    // other sender gives type 2.
                    if (bean.getData().get(i).getSend_user_uuid().equals(MainActivity.user_uuid)) {//自己发送的消息
                        bean.getData().get(i).setType(1);
                    } else {//别人发送的消息
                        bean.getData().get(i).setType(2);
                    }
                }
                adapter.addAll(bean.getData());
                // Incremented only after success, so a failed page is retried with the same
                // number.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failure on the first page shows the retry view; a failure on a later page only
                // pauses loading more.
                if (page == 1) {
                    error_lin.setVisibility(View.VISIBLE);
                    chat_temp.setVisibility(View.GONE);
                } else {
                    adapter.pauseMore();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the refresh spinner always stops.
                chat_rv.setRefreshing(false);
            }
        });
    }

    /**
     * 发送消息。发送成功后，本地手动添加到聊天列表
     */
    private void sendMessageRequest(final String content) {
        // On success, a local item is built from the returned content, labelled with a fixed "just
        // now" time text and the avatar stored under the "headimg" preference (empty if unset). It
        // is inserted at position 0, which is the bottom, and the list scrolls there. The input is
        // cleared only on success, so the typed text stays if the send fails.
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("uuid", uuid);
        HttpUtils.Post(MainActivity.token, "https://api.example/msg/send", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("RENROREX", result);
                SendMessageBean bean = new Gson().fromJson(result, SendMessageBean.class);
                ChatBean.DataBean dataBean = new ChatBean.DataBean();
                dataBean.setType(1);
                dataBean.setMess_content(bean.getData().getMess_content());
                dataBean.setMess_send_time("刚刚");
                dataBean.setSend_user_head(Utils.getPreferences().getString("headimg", ""));
                dataBean.setSend_user_uuid(MainActivity.user_uuid);
                adapter.insert(dataBean, 0);
                chat_rv.scrollToPosition(0);
                edit_et.setText("");
            }
        });
    }

    class Refresh implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            sendRequest();
        }
    }


}
