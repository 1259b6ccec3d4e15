package cn.renrorex.www.android.holders;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.HistoryPDFAdapter;
import cn.renrorex.www.android.beans.HistoryPDFBean;
import cn.renrorex.www.android.ui.activitys.NewspaperCoverageActivity;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Renders one dated group of PDF issues: a bold "<date> 期刊" header above a nested three-column
 * grid of HistoryPDFHolder items. Tapping an item opens NewspaperCoverageActivity with its uuid
 * and title when the user is logged in. Otherwise it shows the login prompt.
 */
public class HistoryPDFParentHolder extends BaseViewHolder<HistoryPDFBean> {

    EasyRecyclerView history_parent_rv ;
    HistoryPDFAdapter adapter;
    TextView history_parent_tv;
    Context context;

    public HistoryPDFParentHolder(Context context, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        history_parent_rv = $(R.id.history_parent_rv);
        history_parent_tv = $(R.id.history_parent_tv);
        this.context = context;
    }

    /**
     * setNestedScrollingEnabled on a View exists only from API 21, which this annotation states
     * for the method.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setData(final  HistoryPDFBean data) {
        super.setData(data);
        // Each bind installs a fresh layout manager and adapter, so items from the row's previous
        // group are not carried into the new one.
        history_parent_rv.setLayoutManager(new GridLayoutManager(context,3));
        history_parent_rv.setAdapterWithProgress(adapter = new HistoryPDFAdapter(context));
        // With nested scrolling off, the inner grid does not scroll by itself. Its content moves
        // with the outer list.
        history_parent_rv.setNestedScrollingEnabled(false);
        adapter.addAll(data.getDataBeans());
        history_parent_tv.setText(data.getDate()+" 期刊");
        history_parent_tv.getPaint().setFakeBoldText(true);
        // The position indexes the same list passed to addAll, so it maps to the tapped bean as
        // long as the adapter holds only those items in that order.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (MainActivity.isLogin) {
                    Intent intent = new Intent(context, NewspaperCoverageActivity.class);
                    intent.putExtra("uuid",data.getDataBeans().get(position).getUuid());
                    intent.putExtra("name",data.getDataBeans().get(position).getTitle());
                    context.startActivity(intent);
                } else {
                    Utils.showLogin(history_parent_rv, context);
                }
            }
        });
    }
}
