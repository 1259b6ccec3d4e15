/*
 * Lists the user's system messages in a paged vertical list with pull-to-refresh and load-more,
 * sharing a `page` counter through a Refresh listener. Tapping a message of type invite, reply or
 * answer opens its linked question or article. Every tapped message is marked read on the server,
 * and its local read flag is set. Long-pressing offers deletion, which removes the row once the
 * server confirms. The header's right button asks to mark all messages read and reloads from page
 * 1 on success. Each list request remembers the page it asked for, so a response for a page that
 * is no longer current is dropped.
 */
package cn.renrorex.www.android.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.Message_Adapter;
import cn.renrorex.www.android.beans.MessageBean;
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

@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {


    @ViewInject(R.id.systemmessage_rv)
    private EasyRecyclerView systemmessage_rv;
    private Message_Adapter message_adapter;
    /**
     * The 1-based number of the last requested page. It is changed by Refresh and rolled back by a
     * failed load.
     */
    private int page = 1;
    private Refresh refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadTitle("消息");
        // The header's right-hand button opens the mark-all-read confirmation.
        Button button = (Button) findViewById(R.id.btnRight);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();

            }
        });
        initView();
    }

    private void initView() {
        initRecylerView();
    }

    private void initRecylerView() {

        systemmessage_rv.setRefreshingColor(Color.RED, Color.BLUE, Color.GREEN);
        systemmessage_rv.setLayoutManager(new LinearLayoutManager(this));

        DividerDecoration itemDecoration = new DividerDecoration(this.getResources().getColor(R.color.bgcolor), Utils.dip2px(this, 0), 0, 0);
        // No divider is drawn below the last message.
        itemDecoration.setDrawLastItem(false);
        systemmessage_rv.addItemDecoration(itemDecoration);
        systemmessage_rv.setAdapterWithProgress(message_adapter = new Message_Adapter(this));


        refresh = new Refresh();
        message_adapter.setMore(R.layout.view_more, refresh);
        message_adapter.setNoMore(R.layout.view_nomore);
        systemmessage_rv.setRefreshListener(refresh);

        // Loads page 1 immediately so the list fills without a pull gesture.
        refresh.onRefresh();
        systemmessage_rv.setItemAnimator(new DefaultItemAnimator());

        message_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Only these three types link to content, and only when a source is attached. Any
                // other message, or one whose source is null, is marked read without opening
                // anything.
                if (message_adapter.getItem(position).getType().equals("invite") || message_adapter.getItem(position).getType().equals("reply") || message_adapter.getItem(position).getType().equals("answer")) {
                    if (message_adapter.getItem(position).getSource() != null) {


                        // An article_type of "online" opens IssueActivity with the article uuid.
                        // Any other value opens AricleActivity, which also gets the category
                        // converted to a string.
                        if (message_adapter.getItem(position).getSource().getArticle_type().equals("online")) {
                            intent.setClass(MessageActivity.this, IssueActivity.class);
                            intent.putExtra("uuid", message_adapter.getItem(position).getSource().getArticle_uuid());
                            startActivity(intent);
                        } else {
                            intent.setClass(MessageActivity.this, AricleActivity.class);
                            intent.putExtra("uuid", message_adapter.getItem(position).getSource().getArticle_uuid());
                            intent.putExtra("category", message_adapter.getItem(position).getSource().getArticle_category() + "");
                            startActivity(intent);
                        }
                    }

                }
                // Runs for every tapped message, whether or not a screen was opened, and sends the
                // message's numeric id rather than its uuid.
                setMessageReaderOne(message_adapter.getItem(position).getId() + "");
                // The local flag is set to 2 before the server replies, and the list is redrawn so
                // the message shows as read at once.
                message_adapter.getItem(position).setIsread(2);
                message_adapter.notifyDataSetChanged();
            }
        });


        message_adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {

                // The uuid identifies the message to the server. The position is used later to
                // drop the row locally.
                showDelete(message_adapter.getItem(position).getUuid(), position);

                // Returning true marks the long press as handled.
                return true;
            }
        });
    }


    // 下拉刷新回到第一页，上拉加载下一页
    class Refresh implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onLoadMore() {
            // Incremented before the request. A failure rolls it back if it is still current.
            page++;
            sendMessageRequest();
        }

        @Override
        public void onRefresh() {
            // Back to the first page, so the success callback clears the list before adding.
            page = 1;
            sendMessageRequest();
        }
    }

    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("全部标记为已读吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                setMessageReader();

            }
        });

        builder.setNegativeButton("取消", null);
        builder.show();

    }


    private void sendMessageRequest() {

        Map<String, String> map = new HashMap<>();

        // Snapshot of the page this request asks for. Example: page 3 is in flight when a pull
        // resets page to 1. The page 3 reply then sees requestPage 3 and page 1 and is dropped, so
        // old items are not appended after the fresh list.
        final int requestPage = page;
        map.put("page", page + "");
        HttpUtils.Get("https://api.pointsmall.example/system/msg?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (requestPage != page) {
                    return;
                }
                MessageBean messageBean = new Gson().fromJson(result, MessageBean.class);
                // Page 1 replaces the list, and later pages append.
                if (page == 1) {

                    message_adapter.clear();
                }
                message_adapter.addAll(messageBean.getData().getData());
                message_adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back only if this request is still current. Example: page 2 fails after a
                // refresh has set page to 1, so page stays 1 instead of dropping to 0.
                if (requestPage == page && page > 1) {
                    page--;
                }
                // Pauses the adapter's load-more after a failure so it does not straight away ask
                // for the next page again.
                message_adapter.pauseMore();
                Log.e("APPLOG", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();

                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));

                    Log.i("APPLOG", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * Item 0 deletes the message. Item 1, cancel, just closes the dialog.
     */
    private void showDelete(final String uuid, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setItems(new String[]{"删除", "取消"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    Log.i("APPLOG", "删除");
                    sendDeleteRequest(uuid, position);
                }


            }
        });
        builder.show();
    }

    /**
     * The position was captured when the long press happened, and the row at that index is removed
     * only after the server accepts the delete.
     */
    private void sendDeleteRequest(String uuid, final int position) {


        HttpUtils.Delete("https://api.pointsmall.example/system/msg/" + uuid + "?token=" + MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                message_adapter.remove(position);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("APPLOG", "失败--" + ex.toString() + "-----");
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    String errorResult = httpEx.getResult();

                    Utils.ToastUtils(HttpUtils.getMsg(errorResult));

                    Log.i("APPLOG", "失败--" + errorResult + "-----");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Sends no parameters, unlike setMessageReaderOne. On success it reloads from page 1 so every
     * row's read state comes from the server.
     */
    private void setMessageReader() {

        HttpUtils.Put("https://api.pointsmall.example/system/msg/set-isread?token=" + MainActivity.token, null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("APPLOG", "消息设置为已读成功");
                refresh.onRefresh();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APPLOG", "消息设置为已读失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same endpoint, with "ids" holding the one message id. No reload follows because the tap
     * handler already updated that item locally.
     */
    private void setMessageReaderOne(String uuid) {

        Map<String, String> map = new HashMap<>();
        map.put("ids", uuid);
        HttpUtils.Put("https://api.pointsmall.example/system/msg/set-isread?token=" + MainActivity.token, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("APPLOG", "消息设置为已读成功");

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("APPLOG", "消息设置为已读失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
