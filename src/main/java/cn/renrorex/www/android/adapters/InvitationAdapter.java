/*
 * Feeds InvitationBean.DataBean items into an EasyRecyclerView with a single invitation_item row
 * layout. The uuid given at construction is passed to every InvitationHolder, so all rows share
 * it.
 */
package cn.renrorex.www.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.InvitationBean;
import cn.renrorex.www.android.holders.InvitationHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InvitationAdapter extends RecyclerArrayAdapter<InvitationBean.DataBean> {
    Context context;
    String uuid;

    public InvitationAdapter(Context context,String uuid) {
        super(context);
        this.context=context;
        this.uuid=uuid;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvitationHolder(context,parent,R.layout.invitation_item,uuid);
    }
}
