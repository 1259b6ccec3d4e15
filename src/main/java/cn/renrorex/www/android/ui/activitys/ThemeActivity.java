/*
 * Lets the user choose one of seven colour themes and highlights the card of the active one. On
 * creation, the stored theme's card is coloured and the seven cards are gathered into a list.
 * Tapping a row recolours the cards through that list and calls setAPPTheme. setAPPTheme saves a
 * changed theme through ThemeHelper, refreshes the visible UI with ThemeUtils, updates the task
 * colour and status bar on Lollipop and later, and posts a ThemeEvent on EventBus. A re-selected
 * theme that is already active causes no save, refresh or event.
 */
package cn.renrorex.www.android.ui.activitys;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import cn.renrorex.www.android.R;
import cn.renrorex.www.android.base.BaseActivity;
import cn.renrorex.www.android.event.ThemeEvent;
import cn.renrorex.www.android.utils.ThemeHelper;

import com.bilibili.magicasakura.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_theme)
public class ThemeActivity extends BaseActivity {

    @ViewInject(R.id.pink_card)
    CardView pink_card;

    @ViewInject(R.id.blue_card)
    CardView blue_card;

    @ViewInject(R.id.purple_card)
    CardView purple_card;

    @ViewInject(R.id.green_card)
    CardView green_card;
    @ViewInject(R.id.orange_card)
    CardView orange_card;
    @ViewInject(R.id.red_card)
    CardView red_card;
    @ViewInject(R.id.grey_card)
    CardView grey_card;

    /**
     * Holds the seven cards that checkTheme walks; the order does not matter, because cards are
     * matched by view id.
     */
    List<CardView> list = new ArrayList<CardView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        setHeadTitle("主题设置");
        setAPPTheme(this);
        // Only the current theme's card is coloured here; the other cards keep the background from
        // the layout until a row is tapped.
        initCardTheme();
        list.add(blue_card);
        list.add(pink_card);
        list.add(orange_card);
        list.add(green_card);
        list.add(red_card);
        list.add(grey_card);
        list.add(purple_card);
    }

    // theme ids: 1 pink, 2 blue, 3 purple, 4 green, 5 orange, 6 red, 7 grey
    @Event({R.id.blue_lin, R.id.pink_lin, R.id.green_lin, R.id.purple_lin, R.id.orange_lin, R.id.red_lin, R.id.grey_lin})
    private void onClick(View view) {
        // Each row click first recolours the cards so the tapped one stands out, then switches the
        // app theme.
        switch (view.getId()) {
            case R.id.pink_lin:

                checkTheme(R.id.pink_card, R.color.pink);
                setAPPTheme(ThemeHelper.PINK);
                break;
            case R.id.blue_lin:
                checkTheme(R.id.blue_card, R.color.blue);
                setAPPTheme(ThemeHelper.BLUE);
                break;

            case R.id.purple_lin:
                checkTheme(R.id.purple_card, R.color.purple);
                setAPPTheme(ThemeHelper.PURPLE);
                break;

            case R.id.green_lin:
                checkTheme(R.id.green_card, R.color.green);
                setAPPTheme(ThemeHelper.GREEN);
                break;
            case R.id.orange_lin:
                checkTheme(R.id.orange_card, R.color.orange);
                setAPPTheme(ThemeHelper.ORANGE);
                break;
            case R.id.red_lin:
                checkTheme(R.id.red_card, R.color.red);
                setAPPTheme(ThemeHelper.RED);
                break;
            case R.id.grey_lin:
                checkTheme(R.id.grey_card, R.color.grey);
                setAPPTheme(ThemeHelper.GREY);
                break;

        }
    }

    /**
     * Colours the card whose view id matches and resets the rest to white;
     * checkTheme(R.id.red_card, R.color.red) leaves the red card red and the other six white. It
     * relies on the list having been filled in initView.
     */
    private void checkTheme(int id, int color) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.get(i).setCardBackgroundColor(getResources().getColor(color));
            } else {
                list.get(i).setCardBackgroundColor(getResources().getColor(R.color.white100));
            }
        }
    }

    private void initCardTheme() {
        // A stored value matching none of the seven cases leaves every card at its layout colour.
        switch (ThemeHelper.getTheme(this)) {
            case ThemeHelper.BLUE:
                blue_card.setCardBackgroundColor(getResources().getColor(R.color.blue));
                break;
            case ThemeHelper.PINK:
                pink_card.setCardBackgroundColor(getResources().getColor(R.color.pink));
                break;
            case ThemeHelper.GREEN:
                green_card.setCardBackgroundColor(getResources().getColor(R.color.green));
                break;
            case ThemeHelper.PURPLE:
                purple_card.setCardBackgroundColor(getResources().getColor(R.color.purple));
                break;
            case ThemeHelper.ORANGE:
                orange_card.setCardBackgroundColor(getResources().getColor(R.color.orange));
                break;
            case ThemeHelper.RED:
                red_card.setCardBackgroundColor(getResources().getColor(R.color.red));
                break;
            case ThemeHelper.GREY:
                grey_card.setCardBackgroundColor(getResources().getColor(R.color.grey));
                break;

        }
    }


    /**
     * Switches the theme for the seven button ids without touching the card highlight.
     */
    public void click(View button) {

        switch (button.getId()) {
            case R.id.pink_btn:
                setAPPTheme(ThemeHelper.PINK);
                break;
            case R.id.blue_btn:
                setAPPTheme(ThemeHelper.BLUE);
                break;

            case R.id.purple_btn:
                setAPPTheme(ThemeHelper.PURPLE);
                break;

            case R.id.green_btn:
                setAPPTheme(ThemeHelper.GREEN);
                break;
            case R.id.orange_btn:
                setAPPTheme(ThemeHelper.ORANGE);
                break;
            case R.id.red_btn:
                setAPPTheme(ThemeHelper.RED);
                break;
            case R.id.grey_btn:
                setAPPTheme(ThemeHelper.GREY);
                break;

        }
    }


    private void setAPPTheme(int currentTheme) {
        // The guard skips the save, the UI refresh and the event when the chosen theme is already
        // active.
        if (ThemeHelper.getTheme(this) != currentTheme) {
            ThemeHelper.setTheme(this, currentTheme);

            // Re-tints the views of this activity; refreshGlobal adds changes to the window and
            // task that a view-by-view tint does not reach.
            ThemeUtils.refreshUI(ThemeActivity.this, new ThemeUtils.ExtraRefreshable() {
                @Override
                public void refreshGlobal(Activity activity) {
                    final Context context = ThemeActivity.this;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // A task description with no label or icon, but the theme's primary
                        // colour, recolours this app's entry in the recent-apps screen.
                        ActivityManager.TaskDescription taskDescription = new
                                ActivityManager.TaskDescription(null, null,
                                ThemeUtils.getThemeAttrColor(context, android.R.attr.colorPrimary));
                        setTaskDescription(taskDescription);
                        getWindow().setStatusBarColor(ThemeUtils.getColorById(context, R.color.color_primary_dark));
                    }
                }

                @Override
                public void refreshSpecificView(View view) {

                }
            });


            // Posted after the theme is saved and the UI is refreshed, so subscribers that read
            // ThemeHelper already see the new value.
            EventBus.getDefault().post(new ThemeEvent(currentTheme));

        }
    }

}
