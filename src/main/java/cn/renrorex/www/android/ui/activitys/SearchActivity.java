/*
 * Shows search results for a keyword taken from the intent on two swipeable pages, questions and
 * articles, under a tab bar tinted with the user's theme color. Both fragments are built from the
 * same keyword, and the fragment and title lists go to the pager adapter in matching order.
 */
package cn.renrorex.www.android.ui.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.SearchFragmentAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.ui.fragment.others.SearchArticleFragment;
import cn.renrorex.www.android.ui.fragment.others.SearchQuestionFragment;
import cn.renrorex.www.android.utils.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    @ViewInject(R.id.tab)
    TabLayout mTab;
    @ViewInject(R.id.viewPager)
    ViewPager viewPager;

    String key;

    List<Fragment> fragments;
    List<String> tabs;

    SearchQuestionFragment searchQuestionFragment;
    SearchArticleFragment searchArticleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        key = getIntent().getStringExtra("key");
        setHeadTitle(key);
        setAPPTheme(this);
        initTheme();
        fragments = new ArrayList<>();
        // Both fragments get the same key; index 0 is questions and index 1 is articles, matching
        // the order of the tab titles below.
        searchQuestionFragment = SearchQuestionFragment.newInstance(key);
        searchArticleFragment = SearchArticleFragment.newInstance(key);
        fragments.add(searchQuestionFragment);
        fragments.add(searchArticleFragment);

        tabs = new ArrayList<>();
        tabs.add("问题");
        tabs.add("文章");
        // setupWithViewPager below rebuilds the tabs from the pager adapter's pages, so these two
        // empty tabs are replaced.
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());

        viewPager.setAdapter(new SearchFragmentAdapter(getSupportFragmentManager(), fragments, tabs));
        // Links the tabs and pages, so selecting a tab switches the page and swiping a page
        // selects its tab.
        mTab.setupWithViewPager(viewPager);
    }


    /**
     * Maps the saved theme constant to a color for the tab bar; any value not listed falls back to
     * blue, the same as BLUE.
     */
    private void initTheme() {
        switch (ThemeHelper.getTheme(this)) {
            case ThemeHelper.PINK:
                setUITheme(R.color.pink);
                break;
            case ThemeHelper.BLUE:
                setUITheme(R.color.blue);
                break;
            case ThemeHelper.PURPLE:
                setUITheme(R.color.purple);
                break;
            case ThemeHelper.GREEN:
                setUITheme(R.color.green);
                break;
            case ThemeHelper.ORANGE:
                setUITheme(R.color.orange);
                break;
            case ThemeHelper.RED:
                setUITheme(R.color.red);
                break;
            case ThemeHelper.GREY:
                setUITheme(R.color.grey);
                break;
            default:
                setUITheme(R.color.blue);
                break;
        }

    }

    /**
     * Only the tab bar background is recolored; the color id is resolved through the activity's
     * resources.
     */
    private void setUITheme(int color) {
        mTab.setBackgroundColor(this.getResources().getColor(color));
    }
}
