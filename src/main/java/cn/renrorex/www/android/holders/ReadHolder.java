/*
 * Binds one PDF page thumbnail into a list row. The row shows the 1-based page number, is
 * highlighted when the bean's flag is set, and hosts a MuPDF page view that the holder reuses
 * across binds. setData blanks that view to the new page, fetches the page size on a background
 * task, and passes the size to the view once it is known. Binding the same page again returns
 * early, so the rendered page is not reloaded.
 */
package cn.renrorex.www.android.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.beans.ReadBean;

import com.artifex.mupdfdemo.AsyncTask;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageView;
import com.artifex.mupdfdemo.PageView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ReadHolder extends BaseViewHolder<ReadBean> {


    ImageView img;
    MuPDFCore core;
    Context context;
    RelativeLayout test_rel;
    TextView test_tv;
    LinearLayout temp_lin;
    /**
     * Created on the first bind and reused after that; getPage() is compared with the bean
     * position to decide whether a reload is needed.
     */
    private PageView pageView;
    private Bitmap mSharedHqBm;

    public ReadHolder(Context context, ViewGroup parent, int res, MuPDFCore core) {
        //这个布局直接的控件可以直接findview
        super(parent, res);
        img = $(R.id.test_iv);
        test_rel = $(R.id.test_rel);
        test_tv = $(R.id.test_tv);
        temp_lin = $(R.id.temp_lin);
        this.core = core;
        this.context = context;
        Log.i("XXXXXX", "holder初始化-----");
    }

    @Override
    public void setData(final ReadBean data) {
        super.setData(data);
        // Position is 0-based, so position 3 shows "4"; concatenating with "" passes a String to
        // setText.
        test_tv.setText((data.getPosition() + 1) + "");
        // Selected rows get an opaque colored background and number; other rows get a fully
        // transparent background and opaque black text.
        if (data.isTrue()) {
            test_rel.setBackgroundColor(0xff0e7dd7);
            test_tv.setTextColor(0xff0e7dd7);
        } else {
            test_rel.setBackgroundColor(0x00000000);
            test_tv.setTextColor(0xff000000);
        }

        // The 160x240 size matches the Point given to the page view below.
        mSharedHqBm = Bitmap.createBitmap(160, 240,
                Bitmap.Config.ARGB_8888);

        // A reused view that already shows this position keeps its content. The method then
        // returns before the size task runs and before the view is re-added, since it is still
        // attached from the earlier bind.
        if (pageView != null)
            if (pageView.getPage() != data.getPosition()) {
                pageView.blank(data.getPosition());
            } else {
                //当前页不重载
                return;
            }
        else{
            pageView = new MuPDFPageView(context, core,
                    new Point(160, 240), mSharedHqBm);
            pageView.blank(data.getPosition());
        }
        // Fetch the page size in the background, then show the page
        AsyncTask<Void, Void, PointF> sizingTask = new AsyncTask<Void, Void, PointF>() {
            @Override
            protected PointF doInBackground(Void... params) {
                return core.getPageSize(data.getPosition());
            }

            @Override
            protected void onPostExecute(PointF result) {
                super.onPostExecute(result);
                data.setPointF(result);
                pageView.setPage(data.getPosition(), result);
                Log.i("XXXXXX", "pageSize为空新建-----"+data.getPosition());
            }
        };

        sizingTask.execute(new Void[]{null});

        // Clearing first leaves the container holding only this page view; calling addView on a
        // view that still has a parent would throw.
        temp_lin.removeAllViews();
        temp_lin.addView(pageView);

    }
}
