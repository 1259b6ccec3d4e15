/*
 * Binds one answer row in a starred-question list with the same steps as QuestionDetailedHolder,
 * minus the answer text and expert framing. It tags answers by the question owner, loads the
 * avatar and nickname, and builds the stats and tip lines. Tapping the head area opens the
 * author's profile. Context and masterUUid are fixed at construction and reused on every bind.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.QuestionCommontBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionDetailedStarHolder extends BaseViewHolder<QuestionCommontBean.DataBean> {
    CircleImageView img = $(R.id.img);
    TextView content = $(R.id.tv_content);
    TextView name_tv = $(R.id.name_tv);
    TextView total_tv = $(R.id.total_tv);
    TextView is_master = $(R.id.is_master);
    TextView pay_tv = $(R.id.pay_tv);
    LinearLayout headtemp_lin = $(R.id.headtemp_lin);
    Context context;
    String masterUUid;
    public QuestionDetailedStarHolder(Context context, ViewGroup parent, @LayoutRes int res,String masterUUID) {
        super(parent, res);
        this.context = context;
        this.masterUUid = masterUUID;
    }

    @Override
    public void setData(QuestionCommontBean.DataBean data) {
        super.setData(data);
        // The row is an owner's answer when the author's uuid equals masterUUid. GONE removes the
        // tag's space for everyone else.
        if(data.getUser().getUser_uuid().equals(masterUUid)){
            is_master.setVisibility(View.VISIBLE);
        }else {
            is_master.setVisibility(View.GONE);

        }

        Utils.displayImg(data.getUser().getUser_head_img(),img);
        name_tv.setText(data.getUser().getUser_nickname());
        // The stats line is laud count, comment count and answer time joined with the fixed agree
        // and comment labels, e.g. "5赞同 · 0评论 · " plus the time.
        total_tv.setText(data.getLaud_count()+"赞同 · "+data.getComment_count()+"评论 · "+data.getAnswer_time());
        // The tip total is divided by 100.0 before concatenation: 1999 shows "¥ 19.99" after the
        // fixed tip label.
        pay_tv.setText("获得打赏 ¥ "+data.getPay_total()/100.0);
        // The listener is replaced on every bind so the tap always targets the author of the data
        // now shown. The author's uuid is passed to PersonActivity as "userid".
        headtemp_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("userid",data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }
}
