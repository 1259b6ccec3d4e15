// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo), written from the app's calls:
// the viewer started with ACTION_VIEW, the file's path as data and its title in the "name" extra.
// With no MuPDF engine here it renders nothing: it opens the file and shows its name and the page
// count it can read, or why it can't open it.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MuPDFActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String name = getIntent().getStringExtra("name");
        if (name == null && uri != null) name = uri.getLastPathSegment();
        setTitle(name);
        String info;
        try {
            MuPDFCore core = new MuPDFCore(this, uri.getPath());
            info = core.countPages() > 0 ? "共 " + core.countPages() + " 页" : "无法读取页数";
        } catch (Exception e) {
            info = "无法打开文件：" + e.getMessage();
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(name + "\n" + info);
        setContentView(view);
    }
}
