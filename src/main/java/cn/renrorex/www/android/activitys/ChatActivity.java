/*
 * Shows the conversation with one other user and lets the current user send them text messages.
 * The partner's uuid, name and headPath come from the launching Intent. onCreate titles the
 * toolbar with the name, sets up a reversed list and fetches the thread. A fetch is a GET that
 * replaces the adapter's whole contents. A send POSTs the typed text with the same uuid and, on
 * success, clears the input and fetches again, so messages are never added to the list locally.
 * Both requests append MainActivity.token as a query parameter.
 */
package cn.renrorex.www.android.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Chat_Adapter;
import cn.renrorex.www.android.beans.ChatBean;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_chat)
public class ChatActivity extends BaseActivity {
    @ViewInject(R.id.chat_rv)
    private EasyRecyclerView chat_rv;
    @ViewInject(R.id.edit_et)
    private EditText edit_et;
    /**
     * Identifies the conversation partner; it goes into the fetch URL path and into the send
     * request body.
     */
    private String uuid;
    private String name;
    private String headPath;
    private Chat_Adapter chat_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Must be read before initRecylerView runs, because that method calls sendRequest, which
        // builds its URL from uuid.
        uuid = getIntent().getStringExtra("uuid");
        Log.i("RENROREX",uuid);
        name = getIntent().getStringExtra("name");
        headPath = getIntent().getStringExtra("headPath");
        initToolBar(name);
        initRecylerView();
    }

    /**
     * 初始化Toolbar
     */
    protected void initToolBar(String headTitle) {
        Toolbar toolBar = findViewById(R.id.my_toolbar);
        toolBar.setTitle(headTitle);
        setSupportActionBar(toolBar);
        // getSupportActionBar only returns this toolbar after setSupportActionBar, so these two
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 初始化recylerview
     */
    private void initRecylerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // With reverse layout, adapter position 0 is drawn at the bottom edge, which is why
        // sendRequest scrolls to position 0 after loading.
        manager.setStackFromEnd(true);
        //调用了这句就能实现反转的效果
        manager.setReverseLayout(true);
        chat_rv.setLayoutManager(manager);
        // The transparent divider is just a 5dp gap between messages; setDrawLastItem(false)
        // leaves no gap after the final item.
        DividerDecoration itemDecoration = new DividerDecoration(Color.TRANSPARENT,
                Utils.dip2px(this,5),0,0);
        itemDecoration.setDrawLastItem(false);
        chat_rv.addItemDecoration(itemDecoration);
        //添加动画
        chat_rv.setItemAnimator(new DefaultItemAnimator());
        // The adapter is stored in the field within this same expression. That must happen before
        // sendRequest, whose success callback uses chat_adapter.
        chat_rv.setAdapterWithProgress(chat_adapter = new Chat_Adapter
                (this));
        //获取信息
        sendRequest();
    }

    /**
     * xUtils binds the send_btn click to this private method through the annotation; the switch
     * only handles that one id.
     */
    @Event(R.id.send_btn)
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                //发送信息
                if (edit_et.getText().toString().isEmpty()) {
                    Utils.ToastUtils("内容不能为空哦");
                } else {
                    sendMSGRequest(edit_et.getText().toString());
                }
                break;
            default:
                break;
        }
    }
    /**
     * 请求数据
     */
    private void sendRequest(){
        HttpUtils.Get("https://api.app-host.example/msg/with/" + uuid + "?token=" + MainActivity.token, null, new Callback
                .CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The list sits two levels down in the response, read through
                // ChatBean.getData().getData().
                ChatBean chatBean = new Gson().fromJson(result, ChatBean.class);
                // Clearing before addAll replaces the thread rather than appending, so the refetch
                // after every send produces no duplicates.
                chat_adapter.clear();
                chat_adapter.addAll(chatBean.getData().getData());
                chat_rv.scrollToPosition(0);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list keeps whatever it showed before; only a toast and a log
                // entry are produced.
                Utils.ToastUtils("获取信息失败");
                Log.e("RENROREX", "获取信息失败--" + ex.getMessage());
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
     * 发送信息
     */
    private void sendMSGRequest(String content) {
        Log.i("RENROREX", "https://api.app-host.example/msg/send");
        Log.i("RENROREX", uuid);
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("uuid", uuid);
        HttpUtils.Post("https://api.app-host.example/msg/send" + "?token=" + MainActivity.token, map, new Callback
                .CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The input is cleared only after the server accepts the message, so the text
                // stays in place for another try if the send fails.
                edit_et.setText("");
                sendRequest();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HTTP-status failures show feedback, using the message that HttpUtils.getMsg
                // extracts from the error body; other errors are silently dropped.
                if (ex instanceof HttpException) {
                    //网络错误 http code异常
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
}
