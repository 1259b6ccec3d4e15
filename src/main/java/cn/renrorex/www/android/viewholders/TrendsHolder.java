/*
 * Shows one answer in a list row: its content with HTML stripped, the title of the article it
 * belongs to, and a label joining the answer time with that article's category name.
 */
package cn.renrorex.www.android.viewholders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.IssueBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TrendsHolder extends BaseViewHolder<IssueBean.DataBeanX.DataBean> {
    private TextView content_tv,title_tv, lable_tv;
    private Context context;
    public TrendsHolder(Context c, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context =c;
        content_tv =$(R.id.content_tv);
        title_tv =$(R.id.title_tv);
        lable_tv =$(R.id.lable_tv);
    }

    @Override
    public void setData(IssueBean.DataBeanX.DataBean data) {
        content_tv.setText(Utils.stripHtml(data.getAnswer_content()));
        // A null article_with_cate is treated as a deleted article or question: a fixed notice
        // replaces the title and the label is made INVISIBLE, keeping its space. Visibility is set
        // in both branches because a recycled row may carry the other state.
        if(data.getArticle_with_cate()!=null) {
            title_tv.setText(Utils.stripHtml(data.getArticle_with_cate().getArticle_title()));
            lable_tv.setText(data.getAnswer_time()+" "+data.getArticle_with_cate().getCategory().getCategory_name());
            lable_tv.setVisibility(View.VISIBLE);
        }else{
            title_tv.setText("该条文章/问题已经被删除...");
            lable_tv.setVisibility(View.INVISIBLE);
        }
    }
}
