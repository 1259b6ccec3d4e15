/*
 * Loads the user's own profile, shows it and lets single fields be changed one request at a time.
 * The nickname and introduction go through BaseEditActivity and come back in onActivityResult. The
 * occupation is picked from a three-column grid built from a string array. Each successful edit
 * returns the full profile, which is shown and cached again through the same show method.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.OccupationBean;
import cn.renrorex.www.android.beans.UserBean;
import cn.renrorex.www.android.holders.OccupationHolder;
import cn.renrorex.www.android.utils.HttpCallback;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 编辑资料：昵称、个人介绍（在 BaseEditActivity 里编辑）与职业（点选）。保存后返回结果 3，个人中心据此刷新。
 */
@ContentView(R.layout.activity_edit_me)
public class EditMeActivity extends BaseActivity {

    /** 职业标签依次取用的颜色 */
    private static final int[] COLORS = {R.color.pink, R.color.blue, R.color.purple, R.color.green, R.color.orange, R.color.red, R.color.grey};

    @ViewInject(R.id.head_iv)
    CircleImageView head_iv;
    @ViewInject(R.id.name_tv)
    TextView name_tv;
    @ViewInject(R.id.idiograph_tv)
    TextView idiograph_tv;
    @ViewInject(R.id.identity_tv)
    TextView identity_tv;
    @ViewInject(R.id.job_rv)
    EasyRecyclerView job_rv;
    private RecyclerArrayAdapter<OccupationBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        setHeadTitle("编辑资料");
        // Three occupations per row.
        job_rv.setLayoutManager(new GridLayoutManager(this, 3));
        job_rv.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<OccupationBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OccupationHolder(EditMeActivity.this, parent, R.layout.job_item);
            }
        });
        // Every label comes from resources, so changing the list needs no code change.
        String[] occupations = getResources().getStringArray(R.array.occupations);
        // The index wraps around the colour table: with seven colours, the eighth occupation
        // (index 7) gets pink again.
        for (int i = 0; i < occupations.length; i++) {
            OccupationBean bean = new OccupationBean();
            bean.setText(occupations[i]);
            bean.setColor(getResources().getColor(COLORS[i % COLORS.length]));
            adapter.add(bean);
        }
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap saves immediately under the key identity; there is no separate confirm
                // step.
                edit("identity", adapter.getItem(position).getText());
            }
        });
        // Sent without parameters, unlike the user page that passes a uuid, so it reads the
        // current token's own profile.
        HttpUtils.Get(MainActivity.token, "https://api.example/user/info", null, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                show(result);
            }
        });
    }

    /**
     * Used for both the first load and every edit response, so the edit endpoint's reply must have
     * the UserBean shape.
     */
    private void show(String result) {
        // Throws if data or user_profile is missing from the JSON.
        UserBean bean = new Gson().fromJson(result, UserBean.class);
        UserBean.DataBean.UserProfileBean profile = bean.getData().getUser_profile();
        Utils.displayHead(profile.getUser_head_img(), head_iv);
        name_tv.setText(profile.getUser_nickname());
        idiograph_tv.setText(profile.getUser_idiograph());
        identity_tv.setText(profile.getUser_identity());
        // Keeps the locally cached user info in step with what is now on screen.
        Utils.saveUserInfo(bean);
    }

    @Event({R.id.name_rel, R.id.idiograph_rel})
    private void Click(View v) {
        // Only two views are bound here, so a false result always means the introduction row.
        boolean name = v.getId() == R.id.name_rel;
        Intent intent = new Intent(this, BaseEditActivity.class);
        // The type is 1 for nickname and 2 for introduction. The same number is used as the
        // request code below, and the editor sends it back as the result code.
        intent.putExtra("type", name ? 1 : 2);
        intent.putExtra("data", (name ? name_tv : idiograph_tv).getText().toString());
        // The current text is passed so the editor opens pre-filled.
        startActivityForResult(intent, name ? 1 : 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseEditActivity 以类型作结果码返回：1 昵称，2 个人介绍
        if ((resultCode == 1 || resultCode == 2) && data != null) {
            // Only the result code is checked. For example, resultCode 2 with data "hello" posts
            // idiograph=hello.
            edit(resultCode == 1 ? "nickname" : "idiograph", data.getStringExtra("data"));
        }
    }

    /**
     * Each call sends one key, so fields are saved independently and never batched.
     */
    private void edit(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        HttpUtils.Post(MainActivity.token, "https://api.example/user/edit", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The views refresh from the server's reply, not from the value that was sent.
                show(result);
                Utils.ToastUtils("保存成功");
                // Set only after a successful save. Once set it stays, so a later failed edit
                // still returns 3 to the caller.
                setResult(3);
            }
        });
    }
}
