/*
 * Shows one question as the list header, with its answers paged below 15 at a time. The detail and
 * the first answer page are requested in parallel, and the header binds whenever the question has
 * arrived. Posting an answer resets paging to 1, which clears and reloads the answers and
 * refreshes the question. Answers removed on the detail screen are dropped locally by position.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.QuestionDetailedAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.AllQuestionTypeBean;
import cn.renrorex.www.android.beans.QuestionCommontBean;
import cn.renrorex.www.android.holders.UnansweredAllHolder;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问题详情：问题本身（列表头）与它的回答，可写回答、邀请用户回答。extras: uuid（问题），masterUUid（提问者）。
 */
@ContentView(R.layout.activity_question)
public class QuestionActivity extends BaseActivity {

    @ViewInject(R.id.question_rv)
    EasyRecyclerView question_rv;
    private QuestionDetailedAdapter adapter;
    /**
     * Created when the header view is first built and reused on later binds.
     */
    private UnansweredAllHolder header;
    /**
     * Null until the detail request succeeds.
     */
    private AllQuestionTypeBean.DataBean question;
    private String uuid;
    /**
     * The next answer page to fetch; set back to 1 only after posting an answer.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("问题详情");
        uuid = getIntent().getStringExtra("uuid");
        initTheme(this, question_rv);
        question_rv.setLayoutManager(new LinearLayoutManager(this));
        // An 8 dp gap between rows, including the header.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_color), Utils.dip2px(this, 8.0F), 0, 0);
        itemDecoration.setDrawLastItem(false);
        question_rv.addItemDecoration(itemDecoration);
        // The asker's uuid goes to the adapter, which handles the asker's own display rules.
        question_rv.setAdapterWithProgress(adapter = new QuestionDetailedAdapter(this, getIntent().getStringExtra("masterUUid")));
        // Header rows are separate from answer items, so clear and addAll leave the question in
        // place.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                header = new UnansweredAllHolder(QuestionActivity.this, parent, R.layout.unansweredall_item);
                return header.itemView;
            }

            @Override
            public void onBindView(View headerView) {
                // Stays blank on early binds; the notifyDataSetChanged after the detail loads
                // binds it again.
                if (question != null) {
                    header.setData(question);
                }
            }
        });
        // Shares page with the reload after answering, so the two use one counter.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getAnswers();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // Opens the answer with request code 1 and remembers its list position.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(QuestionActivity.this, AnswerDetailedActivity.class);
                // The position is returned later to remove the row if the answer was deleted.
                intent.putExtra("answer_uuid", adapter.getItem(position).getAnswer_uuid());
                intent.putExtra("position", position);
                startActivityForResult(intent, 1);
            }
        });
        // Both requests run at once, and either may finish first.
        getQuestion();
        getAnswers();
    }

    private void getQuestion() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        HttpUtils.Get(MainActivity.token, "https://api.qa-forum.example/question/detail", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the data member of the response is mapped to the bean.
                question = new Gson().fromJson(new JsonParser().parse(result).getAsJsonObject().get("data"), AllQuestionTypeBean.DataBean.class);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the page that page names, replacing the list when it is page 1.
     */
    private void getAnswers() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("page", page + "");
        map.put("limit", "15");
        HttpUtils.Get(MainActivity.token, "https://api.qa-forum.example/question/answer/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Clearing on page 1 lets the reset after posting replace old rows instead of
                // duplicating them.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(new Gson().fromJson(result, QuestionCommontBean.class).getData());
                // With three pages loaded page is 4; after answering it resets to 1, the first 15
                // reload, and it becomes 2.
                page++;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stops load-more; tapping the error view retries the same page.
                adapter.pauseMore();
            }
        });
    }

    @Event({R.id.answer_tv, R.id.invitation_tv})
    private void Click(View v) {
        // Both buttons need a login before anything else happens.
        if (!MainActivity.isLogin) {
            Utils.showLoginDialog(this);
        } else if (v.getId() == R.id.invitation_tv) {
            Intent intent = new Intent(this, InvitationActivity.class);
            intent.putExtra("uuid", uuid);
            startActivity(intent);
        } else {
            // A plain EditText at least four lines tall, made for each dialog.
            final EditText editText = new EditText(this);
            editText.setHint("写下你的回答");
            editText.setMinLines(4);
            new AlertDialog.Builder(this).setTitle("写回答").setView(editText)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("提交", (dialog, which) -> sendAnswer(editText.getText().toString().trim()))
                    .show();
        }
    }

    /**
     * Posts the answer and, on success, reloads the answers and the question.
     */
    private void sendAnswer(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("article_uuid", uuid);
        map.put("content", content);
        HttpUtils.Post(MainActivity.token, "https://api.qa-forum.example/question/add/answer", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Utils.ToastUtils("回答成功");
                // Must be reset before getAnswers, otherwise the next page would be appended
                // instead of the list being replaced.
                page = 1;
                getAnswers();
                // Reloads the question so the header matches the new state.
                getQuestion();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回答详情里删除了这条回答
        if (resultCode == 1 && data != null) {
            // Uses the position passed back; a missing extra falls back to 0.
            adapter.remove(data.getIntExtra("position", 0));
        }
    }
}
