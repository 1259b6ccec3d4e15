/*
 * Adapts a list of AricleCommentBean.DataBean items to a RecyclerArrayAdapter list, choosing one
 * of three row layouts for each item from the item's own type code. getViewType folds that code
 * into one of the three TYPE_ constants, and OnCreateViewHolder receives that same value and
 * builds the matching holder, so the two switches must stay in step.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.AricleCommentBean;
import cn.renrorex.www.android.viewholders.Aricle_Holder;
import cn.renrorex.www.android.viewholders.Aricle_Holder_B;
import cn.renrorex.www.android.viewholders.Aricle_Holder_C;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Aricle_Adapter extends RecyclerArrayAdapter<AricleCommentBean.DataBean> {
    /**
     * Kept because each holder constructor here takes the Context as well as the parent and
     * layout.
     */
    private Context context;
    public static final int TYPE_NOTIMG = 0;
    public static final int TYPE_LONGIMG = 1;
    public static final int TYPE_TWOIMG = 2;


    public Aricle_Adapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getViewType(int position) {
        AricleCommentBean.DataBean bean = getItem(position);
        // Codes 0 and 1 pass through unchanged; any other value, e.g. 7 or -1, is shown with the
        // two-image layout.
        switch (bean.getType()) {
            case TYPE_NOTIMG:
                return TYPE_NOTIMG;
            case TYPE_LONGIMG:
                return TYPE_LONGIMG;
            default:
                return TYPE_TWOIMG;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<AricleCommentBean.DataBean> baseViewHolder = null;
        switch (viewType) {
            case TYPE_NOTIMG:
                baseViewHolder = new Aricle_Holder(context, parent, R.layout.aricle_comment_item);
                break;
            case TYPE_LONGIMG:
                baseViewHolder = new Aricle_Holder_B(context, parent, R.layout.aricle_comment_item_b);
                break;
            default:
                baseViewHolder = new Aricle_Holder_C(context, parent, R.layout.aricle_comment_item_c);
                break;
        }
        return baseViewHolder;

    }
}
