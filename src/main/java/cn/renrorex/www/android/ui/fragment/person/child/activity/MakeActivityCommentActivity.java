/*
 * Screen for taking part in an activity, built on a photo-taking base activity; xUtils sets the
 * layout from the class annotation, and the toolbar becomes the action bar with an up arrow.
 */
package cn.renrorex.www.android.ui.fragment.person.child.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import cn.renrorex.www.android.R;

import com.jph.takephoto.app.TakePhotoActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_make_comment)
public class MakeActivityCommentActivity extends TakePhotoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setHeadTitle("参与活动");
    }

    /**
     * Must run after inject, since the toolbar is looked up in the layout that inject sets.
     */
    protected void setHeadTitle(String headTitle) {
        Toolbar mToolbar = (Toolbar) super.findViewById(R.id.toolbar);
        mToolbar.setTitle(headTitle);
        this.setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
