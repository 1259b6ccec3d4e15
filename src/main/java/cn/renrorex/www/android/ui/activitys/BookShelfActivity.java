/*
 * Shows the current user's downloaded PDF books from the local database in a three-column grid,
 * and lets the user open them, clean up broken entries or delete several at once. onResume reloads
 * the database each time the screen comes back, drops rows owned by another account and switches
 * between the grid and an empty-state layout. The list field is the data handed to the adapter, so
 * removing rows from it and then calling notifyDataSetChanged is how the grid gets updated. A tap
 * first checks that the file exists in the download folder and that its MD5 matches the stored
 * value, and only then opens the reader; if either check fails, a dialog offers to delete the
 * record. A long press starts drag selection, which raises a contextual action bar whose done item
 * asks to delete the selected books.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.BookShelfAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.beans.PDFDBBean;
import cn.renrorex.www.android.utils.Constans;
import cn.renrorex.www.android.utils.DBUtil;
import cn.renrorex.www.android.utils.FileUtil;
import cn.renrorex.www.android.utils.LogUtils;
import cn.renrorex.www.android.utils.MD5Util;
import cn.renrorex.www.android.utils.Utils;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.materialcab.MaterialCab;
import com.artifex.mupdfdemo.MuPDFActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_book_shelf)
public class BookShelfActivity extends BaseActivity implements MaterialCab.Callback {
    /**
     * Grid of book cells; drag selection starts from the index that was long-pressed.
     */
    @ViewInject(R.id.booklist)
    private DragSelectRecyclerView booklist;
    /**
     * Rebuilt on every non-empty load, so selection state does not survive a reload.
     */
    private BookShelfAdapter adapter;
    /**
     * Null whenever no action bar is shown; it is created on the first selection and set back to
     * null when the selection count drops to zero.
     */
    private MaterialCab cab;
    @ViewInject(R.id.booknull_rel)
    RelativeLayout booknull_rel;
    /**
     * Rows loaded from the database, filtered to the current user; this same list is passed to the
     * adapter.
     */
    private List<PDFDBBean> list;
    /**
     * Written by the file lookup and read right after by insoectMD5; reset to false at the start
     * of each lookup.
     */
    boolean sdCardHaveFile=false;
    /**
     * Result of the most recent checksum comparison.
     */
    boolean inspectMD5=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Rebuilds the action bar if one was active when state was saved, and routes its events to
        // the onCab methods below.
        cab = MaterialCab.restoreState(savedInstanceState, this, this);
    }

    private void initView() {
        setHeadTitle("书架");
        setAPPTheme(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        booklist.setLayoutManager(new GridLayoutManager(this,3));
    }

    /**
     * 数据库查询数据
     */
    public void searchDB() {
        try {
            list = DBUtil.selectAll();
            if (list != null && list.size() != 0) {
                LogUtils.i("数据库查询有数据");
                // i only advances when the row is kept, because a removal shifts the next row into
                // index i. Example with owners [A, B, A] and current user A: keep at 0, so i
                // becomes 1; remove B, the list becomes [A, A] and i stays 1; keep, i becomes 2,
                // and the loop ends.
                for(int i=0;i<list.size();){
                    if(!list.get(i).getUseruuid().equals(MainActivity.user_uuid)){
                        list.remove(i);
                    }else {
                        i++;
                    }
                }
                adapter = new BookShelfAdapter(new onclick(),list);
                booklist.setAdapter(adapter);
                booknull_rel.setVisibility(View.GONE);
                booklist.setVisibility(View.VISIBLE);

            } else {
                //数据库没数据，显示没数据的布局
                LogUtils.i("数据库查询为空");
                booknull_rel.setVisibility(View.VISIBLE);
                booklist.setVisibility(View.GONE);

            }
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.i("数据库查询失败");
        }
    }
    //判断手机本地内存卡有无改文件
    private void sdCardHaveFile(final PDFDBBean data, final int index) {
        sdCardHaveFile = false;
        File[] files = FileUtil.getFileList(Constans.PDF_DOWN_PATH);
        if(files!=null) {
            for (int i = 0; i < files.length; i++) {
                LogUtils.i(data.getRealyname() + "-----" + files[i].getName());
                if (data.getRealyname().equals(files[i].getName())) {
                    sdCardHaveFile = true;
                    LogUtils.i("本地查询到文件----" + files[i].getName());
                }
            }
        }
        if(sdCardHaveFile){
            insoectMD5(data, index);
        }else{
            showErrorDia(data, index);
        }

    }

    /**
     * 校验MD5
     * @param data 书籍信息
     * @param index 书籍位置
     */
    private void insoectMD5(PDFDBBean data, int index) {

        if(sdCardHaveFile){
            // The path is the download folder constant joined directly to the stored file name,
            // the same name that matched in the folder listing.
            File file =new File(Constans.PDF_DOWN_PATH + data.getRealyname());
            String md5 = null;
            try {
                md5 = MD5Util.getFileMD5String(file);
                // A checksum mismatch and an unreadable file (the catch branch) both count as
                // invalid and show the same cleanup dialog.
                if(md5.equals(data.getMd5())){
                    LogUtils.i("文件的MD5"+md5+"\n"+"数据库的MD5"+data.getMd5());
                    inspectMD5 = true;
                }else{
                    inspectMD5 = false;
                    LogUtils.i("md5校验出错---"+"文件的MD5"+md5+"\n"+"数据库的MD5"+data.getMd5());
                }
            } catch (IOException e) {
                e.printStackTrace();
                inspectMD5 = false;
                LogUtils.i("catch--md5校验出错---"+"文件的MD5"+md5+"\n"+"数据库的MD5"+data.getMd5());
            }
            if(inspectMD5){
                Uri uri = Uri.parse(Constans.PDF_DOWN_PATH + data.getRealyname());
                Intent intent = new Intent(this,MuPDFActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                // The stored PDF name without ".pdf" becomes the reader's title; for example
                // "Issue 3.pdf" becomes "Issue 3".
                intent.putExtra("name",data.getPDFName().replace(".pdf",""));
                startActivity(intent);
            }else{
                showErrorDia(data, index);
            }

        }else{
            LogUtils.i("本地无文件");
        }
    }

    /**
     * 文件不存在或者被损坏，弹对话框
     * @param bean 书籍信息
     * @param index 书籍位置
     */
    public void showErrorDia(final PDFDBBean bean, final int index){
        // If the user confirms, the row at index is removed from the shown list, the database
        // record is deleted by uuid, and the grid is refreshed. A database failure is only
        // printed, and the row stays hidden until the next reload. Cancel does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(BookShelfActivity.this);
        builder.setTitle("提示");
        builder.setMessage("本地文件已失效，需要清理吗？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                list.remove(index);
                try {
                    DBUtil.deletePDF(bean.getUuid());
                } catch (DbException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消",null);

        builder.show();
    }

    /**
     * Receives tap, long-press and selection-count events from the adapter.
     */
    class onclick implements BookShelfAdapter.Listener {

        @Override
        public void onClick(int index) {
            // While any item is selected, taps add or remove items from the selection instead of
            // opening a book.
            if (adapter.getSelectedIndices().size() > 0) {
                adapter.toggleSelected(index);
            } else {
                // A row with no stored file name cannot be looked up on disk, so it goes straight
                // to the cleanup dialog.
                if(adapter.getItem(index).getRealyname()!=null){
                    sdCardHaveFile(adapter.getItem(index),index);
                }else{
                    showErrorDia(adapter.getItem(index),index);
                }
            }
        }

        @Override
        public void onLongClick(int index) {
            booklist.setDragSelectActive(true, index);
        }

        @Override
        public void onSelectionChanged(int count) {
            // The bar is built once with the cab menu and white-on-primary colours, and its title
            // is then updated with each new count. When the count reaches zero, the bar is reset
            // and finished, and the field is cleared so the next selection builds a fresh bar.
            if (count > 0) {
                if (cab == null) {
                    cab = new MaterialCab(BookShelfActivity.this, R.id.cab_stub)
                            .setMenu(R.menu.cab)
                            .setCloseDrawableRes(R.drawable.bookshelf_btn_close)
                            .start(BookShelfActivity.this);
                    cab.getToolbar().setTitleTextColor(Color.WHITE);
                    cab.getToolbar().setBackgroundColor(getResources().getColor(R.color.color_primary));
                }
                cab.setTitleRes(R.string.cab_title_x, count);
            } else if (cab != null && cab.isActive()) {
                cab.reset().finish();
                cab = null;
            }
        }
    }

    @Override
    public boolean onCabCreated(MaterialCab cab, Menu menu) {
        // Returning true lets the bar be shown.
        return true;
    }

    @Override
    public boolean onCabItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            // Logs the id of each selected row before asking for confirmation.
            for (int i = 0; i < adapter.getSelectedIndices().size(); i++) {
                LogUtils.i(adapter.getSelectedIndices().get(i).getId()+"\n");
            }

            showDeleteDia();
        }
        return true;
    }

    @Override
    public boolean onCabFinished(MaterialCab cab) {
        // Closing the bar, including with its close button, also clears the adapter's selection.
        adapter.clearSelected();
        return true;
    }

    /**
     * 删除数据库中所选书籍
     */
    private void showDeleteDia() {
        // Selected records are deleted from the database first. Only if that succeeds are matching
        // rows pruned from the list by uuid, the selection cleared and the grid refreshed. On a
        // DbException a toast is shown and the list is left unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(BookShelfActivity.this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除所选择的本地图书吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    DBUtil.deleteFile(adapter.getSelectedIndices());
                    for(int j=0;j<adapter.getSelectedIndices().size();j++){
                        for (int n=0;n<list.size();n++){
                            if(list.get(n).getUuid().equals(adapter.getSelectedIndices().get(j).getUuid())){
                                LogUtils.i(list.get(n).getPDFName());
                                list.remove(n);
                            }
                        }
                    }

                    Utils.ToastUtils("已删除所选期刊");
                    adapter.clearSelected();
                    adapter.notifyDataSetChanged();
                    // Shows the empty-state layout once the last book has been deleted.
                    if(list.size()<1){
                        booknull_rel.setVisibility(View.VISIBLE);
                        booklist.setVisibility(View.GONE);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                    Utils.ToastUtils("删除失败请重试");
                }
            }
        });
        builder.setNegativeButton("取消",null);

        builder.show();
    }

    /**
     * 去订阅，我的订阅按钮
     * @param v
     */
    @Event(value = {R.id.goSubscribe_tb,R.id.goSubed_tb})
    private void Click(View v){
        // Each of the two registered buttons sets its own target screen on the same intent.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.goSubscribe_tb:
                intent.setClass(this,SubscribeingActivity.class);
                break;
            case R.id.goSubed_tb:
                intent.setClass(this,MySubedActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Runs on first display and on every return, for example from the reader or the subscribe
     * screens, so the grid reflects database changes made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            list = DBUtil.selectAll();
            if (list != null && list.size() != 0) {
                LogUtils.i("数据库查询有数据");
                for(int i=0;i<list.size();){
                    LogUtils.i(list.get(i).getPDFName()+"\n---"+MainActivity.user_uuid+"\n---"+list.get(i).getUseruuid()+"\n---"+list.size());
                    // Rows with a null owner are kept; only rows whose non-null owner differs from
                    // the current user are removed. Example: owners [null, B] with current user A
                    // leaves just the first row.
                    if(list.get(i).getUseruuid()!=null&&!list.get(i).getUseruuid().equals(MainActivity.user_uuid)){
                        list.remove(i);
                    }else {
                        i++;
                    }
                    LogUtils.i("i===" + i);
                }
                // Filtering can empty a non-empty result, so the empty case is checked again here.
                if(list.size()==0) {
                    LogUtils.i("当前账号数据库查询为空");
                    booknull_rel.setVisibility(View.VISIBLE);
                    booklist.setVisibility(View.GONE);
                }else{
                    LogUtils.i("当前账号数据库查询成功");
                    adapter = new BookShelfAdapter(new onclick(),list);
                    booklist.setAdapter(adapter);
                    booknull_rel.setVisibility(View.GONE);
                    booklist.setVisibility(View.VISIBLE);
                }

            } else {
                //数据库没数据，显示没数据的布局
                LogUtils.i("数据库查询为空");
                booknull_rel.setVisibility(View.VISIBLE);
                booklist.setVisibility(View.GONE);

            }
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.i("数据库查询失败");
            Utils.ToastUtils("查询本地失败请重试");
        }
    }
}
