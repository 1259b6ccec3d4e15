/*
 * Shows the favourites of the user whose uuid arrives in the "uuid" extra. The title says "mine"
 * when that uuid equals the current user and "theirs" otherwise. Three tabs are added and then
 * bound to a fragment pager adapter, and the tab bar is coloured from the saved theme number. The
 * uuid is kept in a static field, so it can be read without a reference to this activity.
 */
package cn.renrorex.www.android.ui.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.adapters.CollectionPagerFragmentAdapter;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.utils.ThemeHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_collotion)
public class CollotionActivity extends BaseActivity {
    @ViewInject(R.id.tab)
    TabLayout mTab;

    @ViewInject(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Overwritten each time this screen is created, so it always holds the uuid of the most
     * recently opened favourites screen.
     */
    public static String userid;//接收userid，如果等于自己就显示我的收藏，否则显示TA的收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAPPTheme(this);
        userid = getIntent().getStringExtra("uuid");
        if(userid.equals(MainActivity.user_uuid)){
            setHeadTitle("我的收藏");
        }else{
            setHeadTitle("TA的收藏");
        }
        initView();
    }

    private void initView() {
        initTheme();
        // The three tabs are added before the tab bar is bound to the pager.
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        viewPager.setAdapter(new CollectionPagerFragmentAdapter(getSupportFragmentManager()));
        mTab.setupWithViewPager(viewPager);
    }

    private void initTheme(){
        int theme = ThemeHelper.getTheme(this);
        // Theme numbers 1 to 7 each map to one colour, and any other value falls back to blue; for
        // example, 4 gives green and 0 gives blue.
        switch (theme){
            case 1:
                setUITheme(R.color.pink);
                break;
            case 2:
                setUITheme(R.color.blue);
                break;
            case 3:
                setUITheme(R.color.purple);
                break;
            case 4:
                setUITheme(R.color.green);
                break;
            case 5:
                setUITheme(R.color.orange);
                break;
            case 6:
                setUITheme(R.color.red);
                break;
            case 7:
                setUITheme(R.color.grey);
                break;
            default:
                setUITheme(R.color.blue);
                break;
        }
    }

    private void setUITheme(int color){
        mTab.setBackgroundColor(getResources().getColor(color));
    }
}
