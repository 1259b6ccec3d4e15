/*
 * Collects a title and description and posts them as a new question with a category from the
 * intent. The question is sent to a specific person when a uuid extra is present. A loading dialog
 * covers the request and is closed in onFinished, and the page closes only on success.
 */
package cn.renrorex.www.android.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提问：标题和描述发到问答区，分类为 askType（默认 47 推荐问题）；带 uuid 时向这位专家提问，对方收到邀请。
 */
@ContentView(R.layout.activity_make_question)
public class MakeQuestionStarActivity extends BaseActivity {
    @ViewInject(R.id.make_question_title)
    EditText make_question_title;
    @ViewInject(R.id.make_question_edit)
    EditText make_question_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        // Present only when asking a named person; it changes nothing but the title.
        String userName = getIntent().getStringExtra("userName");
        setHeadTitle(userName == null ? "提问" : "向" + userName + "提问");
    }

    @Event(R.id.mq_commit_btn)
    private void Click(View view) {
        // Shown before the request and dismissed only in the callback.
        Utils.LoadingDialog("正在提交...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("title", make_question_title.getText().toString());
        map.put("content", make_question_edit.getText().toString());
        // Boxed as an Integer in the Object map, while title and content stay strings.
        map.put("category", getIntent().getIntExtra("askType", 47));
        // The key is added only when the extra exists, so an open question carries no uuid at all.
        if (getIntent().getStringExtra("uuid") != null) {
            map.put("uuid", getIntent().getStringExtra("uuid"));
        }
        // Empty title or content is not checked here; the text is sent as typed.
        HttpUtils.Post(MainActivity.token, "https://api.example/question/add", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // On success the page finishes; on failure it stays open with the text intact.
                Utils.ToastUtils("提问成功");
                finish();
            }

            @Override
            public void onFinished() {
                // Kept apart from onSuccess so the dialog closes whatever the outcome.
                Utils.dismisDialog();
            }
        });
    }
}
