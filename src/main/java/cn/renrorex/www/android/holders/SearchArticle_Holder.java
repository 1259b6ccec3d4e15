/*
 * Binds one article search result. The author avatar and nickname come from the nested user
 * object, followed by the article title, a line joining creation time and read count, and the
 * cover image.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.SearchQuestionBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchArticle_Holder extends BaseViewHolder<SearchQuestionBean.DataBean> {
    CircleImageView img;
    TextView name_tv, title_tv, time_tv;
    ImageView content_iv;
    Context context;

    public SearchArticle_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        img = $(R.id.img);
        name_tv = $(R.id.name_tv);
        title_tv = $(R.id.title_tv);
        content_iv = $(R.id.content_iv);
        time_tv = $(R.id.time_tv);
        this.context = context;
    }

    @Override
    public void setData(final SearchQuestionBean.DataBean data) {
        super.setData(data);
        // getUser() must be non-null, because both the avatar and the nickname are read from it.
        Utils.displayHead(data.getUser().getUser_head_img(), img);
        name_tv.setText(data.getUser().getUser_nickname());
        title_tv.setText(data.getArticle_title());
        // With a create time T and 12 reads the line reads "T · 12阅读"; both values are joined as
        // text with no formatting.
        time_tv.setText(data.getArticle_create_time() + " · " + data.getArticle_read() + "阅读");
        // The cover URL is loaded into content_iv through Utils.displayImg.
        Utils.displayImg(data.getArticle_cover(), content_iv);
    }

}
