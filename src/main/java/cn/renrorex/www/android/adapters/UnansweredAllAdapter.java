/*
 * Supplies question data beans to a RecyclerView and picks each row's layout from how many files
 * the item carries. An item with exactly one file gets UnansweredAllOneHolder with the single-file
 * layout. Any other count, including zero, gets UnansweredAllHolder with the general layout.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.AllQuestionTypeBean;
import cn.renrorex.www.android.holders.UnansweredAllHolder;
import cn.renrorex.www.android.holders.UnansweredAllOneHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class UnansweredAllAdapter extends RecyclerArrayAdapter<AllQuestionTypeBean.DataBean> {
    Context context;
    public UnansweredAllAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getViewType(int position) {
        // The file count itself becomes the view type. For example, 3 files gives type 3, which
        // OnCreateViewHolder sends to the default branch.
        List<AllQuestionTypeBean.DataBean.FilesBean> filesBeanList = getItem(position).getFiles();
        int itemCount = filesBeanList.size();
        return itemCount;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType)
        {
            case 1:
                holder = new UnansweredAllOneHolder(context,parent ,R.layout.unansweredallone_item);
                break;
            default:
                holder = new UnansweredAllHolder(context,parent ,R.layout.unansweredall_item);
                break;
        }
        return holder;


    }

}
