/*
 * Renders SearchIssueBean.DataBeanX.DataBean items as rows in one of three layouts selected by the
 * item's image count. getViewType turns that count into a TYPE_ constant and OnCreateViewHolder
 * creates SearchIssue_Holder_A, _B or _C for it, using the same three searchissue_recycler_item
 * layouts as MakeAskStar_Adapter.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.viewholders.SearchIssue_Holder_A;
import cn.renrorex.www.android.viewholders.SearchIssue_Holder_B;
import cn.renrorex.www.android.viewholders.SearchIssue_Holder_C;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchIssue_Adapter extends RecyclerArrayAdapter<SearchIssueBean.DataBeanX.DataBean> {
    private Context context;
    public static final int TYPE_NOTIMG = 0;
    public static final int TYPE_LONGIMG = 1;
    public static final int TYPE_MOREIMG = 2;


    public SearchIssue_Adapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public int getViewType(int position) {
        SearchIssueBean.DataBeanX.DataBean bean = getItem(position);
        // Count 0 selects TYPE_NOTIMG, count 1 selects TYPE_LONGIMG, and every count from 2 up
        // selects TYPE_MOREIMG; a null image list would throw here.
        switch (bean.getImgList().size()) {
            case 0:
                return TYPE_NOTIMG;
            case 1:
                return TYPE_LONGIMG;
            default:
                return TYPE_MOREIMG;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<SearchIssueBean.DataBeanX.DataBean> baseViewHolder = null;
        // Each holder receives the Context stored by the constructor; with no default branch, a
        // type other than 0, 1 or 2 returns null.
        switch (viewType) {
            case TYPE_NOTIMG:
                baseViewHolder = new SearchIssue_Holder_A(context, parent, R.layout.searchissue_recycler_item_a);
                break;
            case TYPE_LONGIMG:
                baseViewHolder = new SearchIssue_Holder_B(context, parent, R.layout.searchissue_recycler_item_b);
                break;
            case TYPE_MOREIMG:
                baseViewHolder = new SearchIssue_Holder_C(context, parent, R.layout.searchissue_recycler_item_c);
                break;

        }
        return baseViewHolder;
    }
}
