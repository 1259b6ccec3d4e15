/*
 * Collects a feedback message and a contact entry, checks that both are non-blank, then posts them
 * with the user's token to the support endpoint while a loading dialog is shown. The click handler
 * is the only path to the request; on success both fields are emptied, and the dialog is dismissed
 * once the call finishes either way.
 */
package cn.renrorex.www.android.ui.fragment.person.child.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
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

@ContentView(R.layout.feedback_fragment)
public class FeedBackFragment extends BaseActivity {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.make_question_title)
    EditText make_question_title;
    @ViewInject(R.id.make_question_edit)
    EditText make_question_edit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        initView();
    }

    private void initView() {
        setHeadTitle("意见反馈");
    }

    /**
     * The message box supplies the content key and the title box supplies the contact key,
     * matching the order of the checks in Click.
     */
    private void sendRequest() {
        Utils.LoadingDialog("正在提交...", this);
        Map<String, Object> map = new HashMap<>();
        map.put("content", make_question_edit.getText().toString());
        map.put("contact", make_question_title.getText().toString());
        HttpUtils.Post(MainActivity.token, "https://api.example/common/support", map, new HttpCallback() {
            // Inputs are cleared only on success, so a failed post leaves the text in place for
            // another try.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Utils.ToastUtils("提交成功");
                make_question_edit.setText("");
                make_question_title.setText("");
            }

            // Dismissing here rather than in onSuccess also closes the dialog after an error or a
            // cancellation.
            @Override
            public void onFinished() {
                super.onFinished();
                Utils.dismisDialog();
            }
        });
    }

    /**
     * Trimmed text is tested, so whitespace-only input counts as empty; the message is checked
     * before the contact.
     */
    @Event(R.id.mq_commit_btn)
    private void Click(View view) {
        if (make_question_edit.getText().toString().trim().isEmpty()) {
            Utils.ToastUtils("请输入反馈的问题");
        } else if (make_question_title.getText().toString().trim().isEmpty()) {
            Utils.ToastUtils("请输入您的联系方式");
        } else {
            sendRequest();
        }
    }
}
