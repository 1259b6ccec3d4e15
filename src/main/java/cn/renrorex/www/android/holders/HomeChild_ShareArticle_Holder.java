/*
 * Binds a home-feed row about a shared article: poster avatar, nickname and action text, an expert
 * badge, and the article's title and cover image, or a deleted notice with the cover hidden when
 * the article is absent. Tapping the header opens the poster's profile by user uuid, and tapping
 * the more view opens a popup menu from home_item_menu. The stored context is used for colors, the
 * popup and starting the profile activity.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.HomeBean;
import cn.renrorex.www.android.ui.activitys.PersonActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeChild_ShareArticle_Holder extends BaseViewHolder<HomeBean.DataBean> {
    CircleImageView img=$(R.id.img);
    TextView title=$(R.id.tv_title);
    TextView more=$(R.id.more);
    ImageView item_img=$(R.id.item_img);
    TextView nameType=$(R.id.nameType);
    LinearLayout head_lin=$(R.id.head_lin);
    ImageView iexpert_iv=$(R.id.iexpert_iv);
    TextView action_tv=$(R.id.action_tv);
    Context context;
    @Override
    public void setData(final HomeBean.DataBean data) {
        super.setData(data);
        Utils.displayHead(data.getUser().getUser_head_img(),img);
        nameType.setText(data.getUser().getUser_nickname());
        action_tv.setText(data.getAction());
        title.getPaint().setFakeBoldText(true);
        // Both branches set badge and border because recycled holders keep the last row's styling;
        // experts get a 4-pixel primary-color ring, others a zero-width white one.
        if(data.getUser().isExpert()){
            iexpert_iv.setVisibility(View.VISIBLE);
            img.setBorderColor(context.getResources().getColor(R.color.colorPrimary));
            img.setBorderWidth(4);
        }else {
            iexpert_iv.setVisibility(View.GONE);
            img.setBorderColor(context.getResources().getColor(R.color.white100));
            img.setBorderWidth(0);
        }
        // A null article shows only the deleted notice; the else branch makes the cover visible
        // again so a recycled holder doesn't keep it hidden.
        if(data.getArticle()==null){
            title.setText("文章已被删除");
            item_img.setVisibility(View.GONE);
        }else {
            title.setText(data.getArticle().getArticle_title());
            Utils.displayImg(data.getArticle().getArticle_cover(),item_img);
            item_img.setVisibility(View.VISIBLE);
        }

        // Listeners are set on each bind so the profile handler captures the current data item.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
//        inflate()方法使用指定XML布局文件来填充菜单项列表
                popupMenu.getMenuInflater().inflate(R.menu.home_item_menu, popupMenu.getMenu());
                popupMenu.show();
            }
        });
        head_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PersonActivity.class);
                intent.putExtra("userid",data.getUser().getUser_uuid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Field initializers run after this super call, so the $ lookups find views in the layout
     * inflated from res.
     */
    public HomeChild_ShareArticle_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
    }
}
