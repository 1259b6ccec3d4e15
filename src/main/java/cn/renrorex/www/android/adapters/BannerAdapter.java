/*
 * Supplies pages to a RollViewPager banner from a list of BannerBean.DataBean items. Each page
 * shows the item's cover image and title, and tapping the image opens ArticleDetailActivity for
 * that item's article uuid. The page count is the list size, read each time getCount is called.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.BannerBean;
import cn.renrorex.www.android.ui.activitys.ArticleDetailActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class BannerAdapter extends StaticPagerAdapter{
    private Context ctx;
    private List<BannerBean.DataBean> list;

    public BannerAdapter(Context ctx,List<BannerBean.DataBean> list){
        this.ctx=ctx;
        this.list=list;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against a
        // container; the pager adds the returned view itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.banner_item,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.banner_iv);
        TextView textView = (TextView)view.findViewById(R.id.banner_tv);
        Utils.displayImg(list.get(position).getArticle_cover(),imageView);
        textView.setText(list.get(position).getArticle_title());

        // position is final so the listener reads this page's entry at click time; the list is the
        // caller's reference, so later changes to it show here.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, ArticleDetailActivity.class);
                // The article id travels under the "uuid" extra key.
                intent.putExtra("uuid",list.get(position).getArticle_uuid());
                ctx.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
