/*
 * Builds a question entry screen with three buttons, each opening MakeQuestionStarActivity with
 * its own fixed numeric askType, and a hand-built list of people from the official-hot endpoint.
 * onCreateView injects the views and starts the one request. Its success callback stores the
 * parsed list in dataBeens, inflates one row per person into askperson_lin, then hides the loading
 * panel. Each row's ask button opens the same activity with that person's name, avatar, answer
 * count, uuid and signature. The request runs once per view creation, with no paging or refresh.
 */
package cn.renrorex.www.android.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.AskPerson_Adapter;
import cn.renrorex.www.android.beans.HotBean;
import cn.renrorex.www.android.ui.activitys.MakeQuestionStarActivity;
import cn.renrorex.www.android.utils.HttpUtils;
import cn.renrorex.www.android.utils.Utils;
import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AskFragment extends Fragment  {



    @ViewInject(R.id.askperson_lin)
    private LinearLayout askperson_lin;


    Toolbar toolbar;
    @ViewInject(R.id.loading_lin)
    private LinearLayout loading_lin;
    /**
     * Set from the response in onSuccess; initHot reads it, so initHot can run only after a
     * successful parse.
     */
    private List<HotBean.DataBean> dataBeens;
    private AskPerson_Adapter askPerson_adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.askfragment, container, false);
        x.view().inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        // The only request; rows appear when its reply arrives.
        SendRequest();
    }

    private void initToolBar() {
        toolbar.setTitle("提问");
        toolbar.setTitleTextColor(Color.WHITE);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
    }

    /**
     * Appends one inflated row per entry to whatever askperson_lin already holds, without clearing
     * it first.
     */
    private void initHot() {
        for(int i=0;i<dataBeens.size();i++){
            // Inflated without a parent; the addView at the end of the loop attaches it.
            View view= getActivity().getLayoutInflater().inflate(R.layout.askperson_item,null);
            CircleImageView hot_head= (CircleImageView) view.findViewById(R.id.hot_head);
            TextView hot_name= (TextView) view.findViewById(R.id.hot_name);
            TextView hot_sum= (TextView) view.findViewById(R.id.hot_sum);
            TextView hot_type= (TextView) view.findViewById(R.id.hot_type);
            TextView go_make_ask_tv= (TextView) view.findViewById(R.id.go_make_ask_tv);
            Utils.displayHead(dataBeens.get(i).getUser_profile().getUser_head_img(),hot_head);
            hot_name.setText(dataBeens.get(i).getUser_profile().getUser_nickname());
            // Puts the answer count inside fixed text meaning "answered N questions".
            hot_sum.setText("已回答"+dataBeens.get(i).getAnswer_count()+"个问题");
            hot_type.setText(dataBeens.get(i).getUser_profile().getUser_idiograph());
            // Final copy of the current entry for the click listener, because the anonymous class
            // cannot read the changing loop index i.
            final HotBean.DataBean dataBean=dataBeens.get(i);
            go_make_ask_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), MakeQuestionStarActivity.class);
                    intent.putExtra("userName",dataBean.getUser_profile().getUser_nickname());
                    intent.putExtra("userhead",dataBean.getUser_profile().getUser_head_img());
                    // The count is sent as a String, not an int, so the receiver must read
                    // "asksum" as a String extra.
                    intent.putExtra("asksum",dataBean.getAnswer_count()+"");
                    intent.putExtra("uuid",dataBean.getUser_profile().getUser_uuid());
                    intent.putExtra("type",dataBean.getUser_profile().getUser_idiograph());
                    startActivity(intent);
                }
            });
            askperson_lin.addView(view);
        }
    }
    @Event(value = {R.id.goask_hard_lin,R.id.goask_phone_lin,R.id.goask_pc_lin,R.id.ask_complain_rl},type = View.OnClickListener.class)
    private void OnClick(View view){
        // One intent serves every branch; an id with no matching case leaves it unused.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.goask_hard_lin:
                intent.setClass(getActivity(), MakeQuestionStarActivity.class);
                // askType is put as an int, so the receiving side must read it as an int extra.
                intent.putExtra("askType",38);
                startActivity(intent);
                break;
            case R.id.goask_phone_lin:
                intent.setClass(getActivity(), MakeQuestionStarActivity.class);
                intent.putExtra("askType",7);
                startActivity(intent);
                break;
            case R.id.goask_pc_lin:
                intent.setClass(getActivity(), MakeQuestionStarActivity.class);
                intent.putExtra("askType",17);
                startActivity(intent);
                break;
        }

    }
    private void SendRequest() {
        HttpUtils.Get("https://api.helpdesk.example/hot/official-hot", null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the fragment is detached; getActivity() is then null
                // and initHot could not inflate rows, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                HotBean hotBean = new Gson().fromJson(result, HotBean.class);
                dataBeens=hotBean.getData();
                initHot();
                // The loading panel is hidden only on success; on error it stays visible and only
                // a log line is written.
                loading_lin.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("HELPDESK", ex.toString());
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
    public void onResume() {
        super.onResume();
        // Starts the page timing that onPause ends under the same name.
        MobclickAgent.onPageStart("tiwen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("tiwen");
    }
}
