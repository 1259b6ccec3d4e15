/*
 * Binds one of the user's answers to a list row: the parent article's title in bold, the
 * HTML-stripped answer text, an action caption built from the answer time, and a reply count.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserAnswerBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserAnswerHolder1 extends BaseViewHolder<UserAnswerBean.DataBean> {

    TextView title = $(R.id.tv_title);
    ImageView img;
    TextView time_tv;
    TextView type_tv = $(R.id.type_tv);
    TextView count_tv = $(R.id.count_tv);
    TextView tv_content = $(R.id.tv_content);
    Context context;

    public UserAnswerHolder1(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(UserAnswerBean.DataBean data) {
        super.setData(data);
        // The bold flag is set on the paint before the branch, so the title is drawn bold in both
        // the normal case and the deleted case.
        title.getPaint().setFakeBoldText(true);
        // A null article stands for deleted content. In that case the title is set to the
        // deleted notice and the other text fields are cleared.
        if (data.getArticle()==null){
            title.setText("该问题/文章已经被删除");
            tv_content.setText("");
            type_tv.setText("");
            count_tv.setText("");
        }else {
            title.setText(data.getArticle().getArticle_title());
            tv_content.setText(Utils.stripHtml(data.getAnswer_content()));
            // Only the exact type string article gets the replied-to-article caption, and any
            // other type is labelled as an answered question. The reply count text is the same in
            // both branches; for example, a count of 3 gives "3人回复".
            if (data.getArticle().getArticle_type().equals("article")){
                type_tv.setText(data.getAnswer_time()+"回复了文章");
                count_tv.setText(data.getComment_count()+"人回复");
            }else {
                type_tv.setText(data.getAnswer_time()+"回答了问题");
                count_tv.setText(data.getComment_count()+"人回复");
            }
        }
    }
}
