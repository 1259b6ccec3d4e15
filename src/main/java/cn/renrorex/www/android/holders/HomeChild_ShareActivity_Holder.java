/*
 * Binds a home-feed row from a TestBean, loading its one URL as both the round avatar and the item
 * image and showing its title in fake bold. Tapping the more view opens a popup menu anchored to
 * it and built from the home_item_menu resource.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.TestBean;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeChild_ShareActivity_Holder extends BaseViewHolder<TestBean> {
    CircleImageView img=$(R.id.img);
    TextView title=$(R.id.tv_title);
    TextView more=$(R.id.more);
    ImageView item_img=$(R.id.item_img);
    Context context;
    @Override
    public void setData(TestBean data) {
        super.setData(data);
        Utils.displayHead(data.getUrl(),img);
        Utils.displayImg(data.getUrl(),item_img);
        title.setText(data.getTitle());
        title.getPaint().setFakeBoldText(true);
        // The listener is set on every bind, and the menu is built fresh for each tap, so nothing
        // carries over between clicks.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
//        inflate()方法使用指定XML布局文件来填充菜单项列表
                popupMenu.getMenuInflater().inflate(R.menu.home_item_menu, popupMenu.getMenu());
                popupMenu.show();
            }
        });

    }

    /**
     * The context is kept for building the popup menu; the base constructor inflates res into
     * parent before the $ field lookups run.
     */
    public HomeChild_ShareActivity_Holder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
    }
}
