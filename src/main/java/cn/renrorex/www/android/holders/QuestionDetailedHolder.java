/*
 * Binds one answer in a question's answer list. It tags answers by the question owner and frames
 * expert avatars with a border. It also shows the nickname, the plain-text answer, a stats line
 * and the tip total, and opens the author's profile when the head area is tapped. The Context
 * given at construction supplies colour lookups and starts PersonActivity. masterUUid identifies
 * the question owner and is compared against each answer's author.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.QuestionCommontBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionDetailedHolder extends BaseViewHolder<QuestionCommontBean.DataBean> {
    CircleImageView img = $(R.id.img);
    TextView content = $(R.id.tv_content);
    TextView name_tv = $(R.id.name_tv);
    TextView total_tv = $(R.id.total_tv);
    TextView is_master = $(R.id.is_master);
    TextView pay_tv = $(R.id.pay_tv);
    LinearLayout headtemp_lin = $(R.id.headtemp_lin);
    ImageView iexpert_iv = $(R.id.iexpert_iv);
    Context context;
    String masterUUid;
    public QuestionDetailedHolder(Context context,ViewGroup parent, @LayoutRes int res,String masterUUID) {
        super(parent, res);
        this.context = context;
        this.masterUUid = masterUUID;
    }

    @Override
    public void setData(QuestionCommontBean.DataBean data) {
        super.setData(data);
        // The author's uuid must be non-null for equals. GONE rather than INVISIBLE lets the row
        // collapse the tag's space for non-owners.
        if(data.getUser().getUser_uuid().equals(masterUUid)){
            is_master.setVisibility(View.VISIBLE);
        }else {
            is_master.setVisibility(View.GONE);
        }

        Utils.displayImg(data.getUser().getUser_head_img(),img);
        // Experts get the badge and a primary-colour border of width 4. Others get a white,
        // zero-width border, set explicitly so a recycled expert row does not keep its frame.
        if(data.getUser().isExpert()){
            iexpert_iv.setVisibility(View.VISIBLE);
            img.setBorderColor(context.getResources().getColor(R.color.colorPrimary));
            img.setBorderWidth(4);
        }else {
            iexpert_iv.setVisibility(View.GONE);
            img.setBorderColor(context.getResources().getColor(R.color.white100));
            img.setBorderWidth(0);
        }
        name_tv.setText(data.getUser().getUser_nickname());
        // stripHtml turns the stored answer markup into plain text for the content view.
        content.setText(Utils.stripHtml(data.getAnswer_content()));
        // Joins the laud count, comment count and answer time with fixed agree and comment labels.
        // For example, 12 and 3 give "12赞同 · 3评论 · " followed by the time.
        total_tv.setText(data.getLaud_count()+"赞同 · "+data.getComment_count()+"评论 · "+data.getAnswer_time());
        // Division binds before concatenation, so a pay total of 250 becomes 2.5 and the row reads
        // "¥ 2.5" after the fixed tip label. A total of 0 shows 0.0.
        pay_tv.setText("获得打赏 ¥ "+data.getPay_total()/100.0);
        // A new listener replaces the old one on every bind, so a recycled row opens the profile
        // of its current author.
        headtemp_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PersonActivity.class);
                // PersonActivity receives the author's uuid under the "userid" extra key.
                intent.putExtra("userid",data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }
}
