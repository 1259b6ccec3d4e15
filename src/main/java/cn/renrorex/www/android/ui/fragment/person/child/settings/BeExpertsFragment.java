/*
 * Lets the user choose a point amount from five fixed options in a single-choice dialog and shows
 * the chosen amount in a label. finalNum holds the amount, and check holds the matching index,
 * which the dialog uses as its preselected item. The shown code sends nothing to a server, so the
 * choice lives only in these fields and the label.
 */
package cn.renrorex.www.android.ui.fragment.person.child.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.beexperts_fragment)
public class BeExpertsFragment extends BaseActivity {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.experts_num_tv)
    TextView experts_num_tv;
    /**
     * Parallel to nums by index. For example, index 2 is labelled "10积分" and stands for 10.
     */
    final String[] items = new String[] { "免积分", "5积分", "10积分", "20积分", "50积分" };
    int[] nums = new int[] { 0, 5, 10, 20, 50 };
    private AlertDialog.Builder builder;

    private int finalNum = 0;
    private int check = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setHeadTitle("红人认证");
        experts_num_tv.setText(finalNum + "");
        // Maps an amount back to its index in nums. In onCreate finalNum is 0, so check becomes 0.
        // An amount not in the list leaves check unchanged.
        switch (finalNum) {
            case 0:
                check = 0;
                break;
            case 5:
                check = 1;
                break;
            case 10:
                check = 2;
                break;
            case 20:
                check = 3;
                break;
            case 50:
                check = 4;
                break;
        }
    }

    /**
     * A new builder is made on every tap, so the dialog always opens with the current check
     * preselected.
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("选择积分");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The checked row is read from the list because this listener's int argument is
                // the button constant, not an item index. Since check is preselected, a row is
                // always checked.
                int selected = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                finalNum = nums[selected];
                check = selected;
                experts_num_tv.setText(finalNum + "");
            }
        });
        builder.setSingleChoiceItems(items, check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Tapping a row only logs it. The value is applied only when the positive button
                // is pressed.
                Log.i("RENROREX", items[i]);
                Log.i("RENROREX", i + "--------");
            }
        });
        builder.show();
    }

    @Event(R.id.experts_rel)
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.experts_rel:
                initDialog();
                break;
        }
    }
}
