/*
 * Binds one of the user's comments to a list row: the comment text, a caption with the comment
 * time and the kind of comment, and a title taken from the HTML-stripped answer content.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.UserCommentBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCommentHolder extends BaseViewHolder<UserCommentBean.DataBean> {

    TextView title = $(R.id.tv_title);
    TextView time = $(R.id.time_tv);
    TextView content = $(R.id.tv_content);
    ImageView img;
    Context context;

    public UserCommentHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
    }

    @Override
    public void setData(UserCommentBean.DataBean data) {
        super.setData(data);

        // A null parent comment content marks a comment made directly on an answer; otherwise the
        // comment is a reply to another comment. Both branches fill the title from the answer
        // content and differ only in the caption and in which deleted notice is shown when that
        // content is null.
        if (data.getParent_comment_content() == null){
            if (data.getAnswer_content()==null){
                title.setText("该条回答已经被删除");
            }else {
                title.setText(Utils.stripHtml(data.getAnswer_content()));
            }

            time.setText(data.getComment_time()+"评论了回答");
        }else {
            time.setText(data.getComment_time()+"回复了评论");
            if (data.getAnswer_content()==null){
                title.setText("该条评论已经被删除");
            }else {
                title.setText(Utils.stripHtml(data.getAnswer_content()));
            }
        }

        content.setText(data.getComment_content());
    }
}
