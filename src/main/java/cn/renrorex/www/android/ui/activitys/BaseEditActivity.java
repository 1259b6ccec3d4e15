/*
 * A single-field edit screen that is started with a type and some initial text, and hands the
 * edited text back to its caller. Type 1 edits a nickname capped at 10 characters, and type 2 a
 * personal introduction capped at 20. The submit menu item returns the trimmed text as the result
 * and closes the screen.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_base_edit)
public class BaseEditActivity extends BaseActivity {

    /**
     * Edit mode taken from the intent, defaulting to 1; it is reused as the result code.
     */
    private int type;
    @ViewInject(R.id.editText)
    private EditText editText;
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAPPTheme(this);
        type = getIntent().getIntExtra("type", 1);
        data = getIntent().getStringExtra("data");

        editText.setText(data);
        // Places the cursor after the existing text, so the data extra has to be present for
        // length() to be called.
        editText.setSelection(data.length());
        // Any type other than 1 or 2 leaves the title, input filter and hint as the layout defines
        // them.
        switch (type) {
            case 1:
                setHeadTitle("设置昵称");
                InputFilter[] filters1 = {new InputFilter.LengthFilter(10)};
                editText.setFilters(filters1);
                editText.setHint("昵称不超过10个字");
                break;
            case 2:
                setHeadTitle("个人介绍");
                InputFilter[] filters2 = {new InputFilter.LengthFilter(20)};
                editText.setFilters(filters2);
                editText.setHint("个人介绍不超过20个字");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.make_ask_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.submit:
                // The result code is the edit type, so the caller can tell which field came back;
                // the trimmed text travels in the data extra.
                setResult(type, new Intent().putExtra("data",editText.getText().toString().trim()));
                onBackPressed();
                break;
        }
        // Every item still goes on to the superclass, including the two handled above.
        return super.onOptionsItemSelected(item);
    }
}
