/*
 * Lets the user pick a job from a fixed local list laid out in a three-column grid and returns the
 * choice to the caller. The "type" extra received at launch, defaulting to 1, is reused as the
 * result code, and the chosen item's text is returned under "data".
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.adapters.Job_Adapter;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择职业
 */
@ContentView(R.layout.activity_job_change)
public class JobChangeActivity extends BaseActivity {

    @ViewInject(R.id.job_rv)
    private EasyRecyclerView job_rv;
    private Job_Adapter job_adapter;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("选择职业");
        //获取设置的类型
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    private void initView() {
        initRecylerView();
    }
    private void initRecylerView() {
        //创建StaggeredGridLayoutManager 实例 指定列数和方向
        job_rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // 15dp of spacing, converted to pixels for this screen's density. The edges, start and
        // header/footer are padded as well as the gaps between items.
        SpaceDecoration itemDecoration = new SpaceDecoration(Utils.dip2px(this, 15));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        job_rv.addItemDecoration(itemDecoration);
        job_rv.setAdapterWithProgress(job_adapter = new Job_Adapter(this));
        // The items come from a static list, so no network request is made.
        job_adapter.addAll(Constans.getJobData());
        job_adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击后的跳转 以及类型设置
                setResult(type, new Intent().putExtra("data", job_adapter.getItem(position).getText()));
                finish();
            }
        });
    }
}
