/*
 * Lays out QuestionListBean.DataBean rows by the item's own type code, which runs from 0 to 5.
 * getViewType maps each code to a TYPE_ constant, falling back to TYPE_NOTIMG for anything else,
 * and OnCreateViewHolder creates the holder for that constant. Types 2, 3 and 4 share one holder
 * class and layout, so the list has four distinct row looks across six view types.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.QuestionListBean;
import cn.renrorex.www.android.viewholders.Issue_Holder_A;
import cn.renrorex.www.android.viewholders.Issue_Holder_B;
import cn.renrorex.www.android.viewholders.Issue_Holder_C;
import cn.renrorex.www.android.viewholders.Issue_Holder_D;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class Issue_Adapter extends RecyclerArrayAdapter<QuestionListBean.DataBean> {
    private Context context;
    public static final int TYPE_NOTIMG = 0;
    public static final int TYPE_LONGIMG = 1;
    public static final int TYPE_TWOIMG = 2;
    public static final int TYPE_THEEIMG = 3;
    public static final int TYPE_FOREIMG = 4;

    /**
     * The only type here not named after an image count; it gets its own holder, Issue_Holder_D.
     */
    public static final int TYPE_AUDIO = 5;


    public Issue_Adapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getViewType(int position) {
        QuestionListBean.DataBean bean = getItem(position);
        switch (bean.getType()) {
            case 0:
                return TYPE_NOTIMG;
            case 1:
                return TYPE_LONGIMG;
            case 2:
                return TYPE_TWOIMG;
            case 3:
                return TYPE_THEEIMG;
            case 4:
                return TYPE_FOREIMG;
            case 5:
                return TYPE_AUDIO;
        }
        // Reached for any code outside 0 to 5, e.g. 9 or -1, so such items use the no-image row.
        return TYPE_NOTIMG;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<QuestionListBean.DataBean> baseViewHolder = null;
        switch (viewType) {
            case TYPE_NOTIMG:
                baseViewHolder = new Issue_Holder_A(context, parent, R.layout.issue_item_a);
                break;
            case TYPE_LONGIMG:
                baseViewHolder = new Issue_Holder_B(context, parent, R.layout.issue_item_b);
                break;
            // Kept as separate view types even though all three build Issue_Holder_C with
            // issue_item_c, so RecyclerView recycles rows of each type apart from the others.
            case TYPE_TWOIMG:
                baseViewHolder = new Issue_Holder_C(context, parent, R.layout.issue_item_c);
                break;
            case TYPE_THEEIMG:
                baseViewHolder = new Issue_Holder_C(context, parent, R.layout.issue_item_c);
                break;
            case TYPE_FOREIMG:
                baseViewHolder = new Issue_Holder_C(context, parent, R.layout.issue_item_c);
                break;

            case TYPE_AUDIO:
                baseViewHolder = new Issue_Holder_D(context, parent, R.layout.issue_item_d);
                break;

        }
        return baseViewHolder;
    }
}
