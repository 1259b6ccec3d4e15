/*
 * Builds a ViewPager whose pages are plain centred TextViews, one for each entry of a string
 * array. The finish button is shown only on the last page. Tapping it stores isFirst=false, opens
 * MainActivity and closes the guide.
 */
package cn.renrorex.www.android.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.utils.Utils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 首次启动的引导页：翻完几页后进入主界面，并记下已看过（WelcomeActivity 读 isFirst）。
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {

    @ViewInject(R.id.guide_vp)
    ViewPager guide_vp;
    @ViewInject(R.id.guide_btn)
    Button guide_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the anonymous adapter and listener can read it; its length sets both the page
        // count and the last index.
        final String[] pages = getResources().getStringArray(R.array.guide_pages);
        guide_vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is created in code, so no page layout is involved.
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setTextColor(getResources().getColor(R.color.white100));
                page.setText(pages[position]);
                // The view must be added to the container here and returned as the key that
                // isViewFromObject compares.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with instantiateItem: the object key is the view itself.
                container.removeView((View) object);
            }
        });
        // The button's visibility before any page change comes from the layout.
        guide_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button; moving back to page 1 hides
                // it again.
                guide_btn.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Event(R.id.guide_btn)
    private void Click(View v) {
        // commit writes synchronously, so the flag is stored before MainActivity starts.
        Utils.getOnePreferences().edit().putBoolean("isFirst", false).commit();
        startActivity(new Intent(this, MainActivity.class));
        // Removes the guide from the back stack so Back does not return to it.
        finish();
    }
}
