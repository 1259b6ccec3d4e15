/*
 * Hosts five root fragments in one container and switches between them by show and hide as the
 * bottom TabLayout selection changes, keeping the toolbar title and options menu in step with the
 * current tab. On creation it finishes any earlier instance, loads the token and user uuid into
 * static fields other code reads, applies the theme colour and registers on EventBus. Tab
 * reselection and the mark-all-read item reach the lists only through EventBus posts, and theme
 * changes come back the same way.
 */
package cn.renrorex.www.android;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.base.BaseMainFragment;
import cn.renrorex.www.android.event.TabSelectedChildEvent;
import cn.renrorex.www.android.event.TabSelectedEvent;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.ui.fragment.find.FindFirstFragment;
import cn.renrorex.www.android.ui.fragment.home.HomeFirstFragment;
import cn.renrorex.www.android.ui.fragment.message.MessageFirstFragment;
import cn.renrorex.www.android.ui.fragment.person.PersonFirstFragment;
import cn.renrorex.www.android.ui.fragment.renrorex.RenrorexFirstFragment;
import cn.renrorex.www.android.utils.ThemeHelper;
import cn.renrorex.www.android.utils.Utils;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面：五个标签（发现、社区、电脑报、消息、我的），底部标签栏切换，再次点选当前标签时通知其列表刷新或回顶。
 * 登录状态取自登录页写入的偏好。
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements BaseMainFragment.OnBackToFirstListener {

    /**
     * Null when no token is stored; each new instance overwrites it from preferences.
     */
    public static String token;
    public static boolean isLogin;
    public static String user_uuid;
    /**
     * The most recent instance; onCreate uses it to finish the previous one before replacing it.
     */
    public static MainActivity activity;

    /**
     * Index order fixes the tab positions and must match mFragments; positions 0, 1 and 3 are the
     * ones reselection handles, and 3 alone gets the menu item.
     */
    private static final String[] TITLES = {"发现", "社区", "电脑报", "消息", "我的"};

    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.bottomBar)
    TabLayout bottomBar;
    private SupportFragment[] mFragments;
    /**
     * Position of the visible tab, 0 on start; it still holds the old tab while onTabSelected
     * hides it.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 登录、绑定手机后都会重新打开本页，旧的一个关掉，静态登录状态以新的为准
        if (activity != null) activity.finish();
        activity = this;
        token = Utils.getPreferences().getString("user_token", null);
        user_uuid = Utils.getPreferences().getString("user_uuid", null);
        isLogin = token != null;
        setAPPTheme(this);
        toolbar.setTitle(TITLES[0]);
        setSupportActionBar(toolbar);
        applyTheme();
        EventBus.getDefault().register(this);

        // When the fragment manager already holds the roots, they are looked up instead of loaded
        // again, which would stack duplicates in the container.
        SupportFragment first = findFragment(FindFirstFragment.class);
        if (first == null) {
            mFragments = new SupportFragment[]{new FindFirstFragment(), new HomeFirstFragment(), new RenrorexFirstFragment(),
                    new MessageFirstFragment(), new PersonFirstFragment()};
            loadMultipleRootFragment(R.id.fl_container, 0, mFragments);
        } else {
            mFragments = new SupportFragment[]{first, findFragment(HomeFirstFragment.class), findFragment(RenrorexFirstFragment.class),
                    findFragment(MessageFirstFragment.class), findFragment(PersonFirstFragment.class)};
            // current starts at 0 in the new instance, so the first fragment is the one shown to
            // match it.
            showHideFragment(first, null);
        }

        // Tabs are added before the listener, so the automatic selection of the first added tab
        // fires no onTabSelected call.
        for (String title : TITLES) {
            bottomBar.addTab(bottomBar.newTab().setText(title));
        }
        bottomBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hiding uses current before it is updated; moving from tab 0 to tab 3 shows
                // mFragments[3] and hides mFragments[0].
                showHideFragment(mFragments[tab.getPosition()], mFragments[current]);
                current = tab.getPosition();
                toolbar.setTitle(TITLES[current]);
                // 菜单按切换后的标签重建（发现标签有搜索）
                getSupportFragmentManager().executePendingTransactions();
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 各列表按自己所在分页的编号响应
                switch (tab.getPosition()) {
                    // Positions 2 and 4 have no case, so reselecting them posts nothing; the pager
                    // index is read from the static field at the moment of the post.
                    case 0:
                        EventBus.getDefault().post(new TabSelectedChildEvent(cn.renrorex.www.android.ui.fragment.find.child.ViewPagerFragment.findCheck));
                        break;
                    case 1:
                        EventBus.getDefault().post(new TabSelectedEvent(cn.renrorex.www.android.ui.fragment.home.child.ViewPagerFragment.homeCheck));
                        break;
                    case 3:
                        EventBus.getDefault().post(new TabSelectedChildEvent(cn.renrorex.www.android.ui.fragment.message.ViewPagerFragment.messageCheck));
                        break;
                }
            }
        });
    }

    /** 标签页里打开的二级页面（BaseBackFragment）占满屏幕时隐藏标题栏与底栏 */
    public void hideBommobar() {
        toolbar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    public void showBommobar() {
        toolbar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackToFirstFragment() {
        // If tab 0 is already selected, TabLayout reports a reselection instead, which posts the
        // find event rather than switching fragments.
        bottomBar.getTabAt(0).select();
    }

    private void applyTheme() {
        // Unselected tab text keeps second_fontcolor while the selected tab and the toolbar take
        // the theme colour.
        int color = getResources().getColor(ThemeHelper.getColorRes(this));
        toolbar.setBackgroundColor(color);
        bottomBar.setTabTextColors(getResources().getColor(R.color.second_fontcolor), color);
    }

    /** 消息标签上的“全部已读”：通知列表收到 20 后把全部通知设为已读 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is rebuilt on every tab switch, so the item exists only while the message tab
        // is current.
        if (current == 3) menu.add("全部已读");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matched by title text, so this string must stay identical to the one added in
        // onCreateOptionsMenu.
        if ("全部已读".equals(item.getTitle())) EventBus.getDefault().post(new TabSelectedChildEvent(20));
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onThemeEvent(ThemeEvent event) {
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering theme events to this
        // instance.
        EventBus.getDefault().unregister(this);
    }
}
