/*
 * Lists MySubscribeBean.DataBean items with one SubscribeHolder per row on the subscribe_item
 * layout. The DownloadService.MyBinder passed in is fixed at construction and shared by every
 * holder, along with the context.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.MySubscribeBean;
import cn.renrorex.www.android.holders.SubscribeHolder;
import cn.renrorex.www.android.services.DownloadService;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SubscribeAdapter extends RecyclerArrayAdapter<MySubscribeBean.DataBean> {
    Context context;
    DownloadService.MyBinder myBinder;

    public SubscribeAdapter(DownloadService.MyBinder myBinder,Context context) {
        super(context);
        this.context=context;
        this.myBinder=myBinder;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscribeHolder(myBinder,context,parent,R.layout.subscribe_item);
    }
}
