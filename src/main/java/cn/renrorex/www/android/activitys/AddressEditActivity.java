/*
 * Edits a single text value for a calling screen and returns it as a result. The caller passes an
 * integer "type", which picks the header title (type 2 also switches to a phone keyboard), and the
 * starting text in "data". Completing from either the layout button or the menu action returns the
 * trimmed text under "data". The type itself is used as the result code.
 */
package cn.renrorex.www.android.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_address_edit)
public class AddressEditActivity extends BaseActivity {
    @ViewInject(R.id.editText)
    private EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the soft keyboard on the edit field as soon as the screen appears.
        Utils.showSoftInputFromWindow(this,editText);
        type = getIntent().getIntExtra("type",1);
        data = getIntent().getStringExtra("data");
        editText.setText(data);
        // Puts the cursor after the existing text; this needs a non-null "data" extra, because its
        // length is read.
        editText.setSelection(data.length());
        // The type defaults to 1 when the extra is absent; a value outside 1 to 5 sets no title
        // here.
        switch (type){
            case 1:
                setHeadTitle("收货人");
                break;
            case 2:
                setHeadTitle("手机号码");
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                // Puts the cursor back at the end after the input type has been changed.
                editText.setSelection(data.length());
                break;
            case 3:
                setHeadTitle("收货地址");
                break;
            case 4:
                setHeadTitle("设置昵称");
                break;
            case 5:
                setHeadTitle("个人介绍");
                break;
        }
    }
    private int type;
    private String data;
    @Event(R.id.Button)
    private void OnClick(View v){
        //点击完成
        setResult(type,new Intent().putExtra("data",editText.getText().toString().trim()));
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_comit:
                //点击完成
                setResult(type,new Intent().putExtra("data",editText.getText().toString().trim()));
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
