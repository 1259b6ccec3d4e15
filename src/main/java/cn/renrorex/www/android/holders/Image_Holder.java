/*
 * Binds one cell of an image picker grid whose data is either a local file path or the literal
 * "add". The "add" cell loads the add-image drawable through Glide and hides the delete icon. Any
 * other value is displayed as a file with the delete icon shown. The cell at data position 6 is
 * hidden entirely.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.Utils;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.xutils.x;

public class Image_Holder extends BaseViewHolder<String> {
    ImageView img_temp_iv=$(R.id.img_temp_iv);
    ImageView delete_img=$(R.id.delete_img);
    private Context context;
    FrameLayout img_temp=$(R.id.img_temp);
    @Override
    public void setData(String data) {
        // Visibility is set in both branches because holders are recycled.
        if(getDataPosition()==6){
            img_temp.setVisibility(View.GONE);
        }else {
            img_temp.setVisibility(View.VISIBLE);
        }
        // Calling equals on data means the item must not be null.
        if(data.equals("add")){
            delete_img.setVisibility(View.GONE);
            Glide.with(x.app().getApplicationContext()).load(R.drawable.addimg).error(R.drawable.test).into(img_temp_iv);
        }else {
            delete_img.setVisibility(View.VISIBLE);
            Utils.displayFile(data,img_temp_iv);
        }
    }

    public Image_Holder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

    }
}
