/*
 * Drives three activities that the app offers no route to through Robolectric, and checks their
 * visible text and the results they return. The first test logs in, builds the experts list
 * directly, opens one expert's page, submits a question, and then reopens that page to find the
 * question listed by the server. The second test logs in through the password screen. The third
 * checks the occupation picker's row colours and the choice it hands back. Rows are found by the
 * row helper, and settle pauses before clicks that xUtils would otherwise drop as double clicks.
 */
package cn.renrorex.www.android.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.renrorex.www.android.AppTestSupport;
import cn.renrorex.www.android.MainActivity;
import cn.renrorex.www.android.R;
import cn.renrorex.www.android.activitys.JobChangeActivity;
import cn.renrorex.www.android.ui.activitys.LoginActivity;
import cn.renrorex.www.android.ui.activitys.LoginPWDActivity;
import cn.renrorex.www.android.ui.activitys.MakeQuestionStarActivity;
import cn.renrorex.www.android.ui.activitys.QuestionStarListActivity;
import cn.renrorex.www.android.ui.activitys.StarListActivity;

/** Screens nothing in the app routes to, opened as Android would: the experts list, an expert's page, asking the expert. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest extends AppTestSupport {

    @Test
    public void expertsListExpertPageAndAskingTheExpert() {
        // Logs in first so that the later screens run with a session, then waits for the login
        // screen to finish before following it to MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText("13800000005");
        ((EditText) login.findViewById(R.id.input_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(idleUntil(login::isFinishing, 10000));
        follow(login, MainActivity.class);

        // Built directly rather than reached by navigation, then waited on, because its rows only
        // appear once the list has loaded.
        StarListActivity stars = Robolectric.buildActivity(StarListActivity.class).setup().get();
        assertTrue(idleUntil(() -> screen(stars).contains("硬件控阿杰"), 10000));
        System.out.println("STARS: " + screen(stars));
        // row only searches the children that are currently laid out, so it throws an
        // AssertionError when the expert is not among them.
        row(stars.findViewById(R.id.star_rv), "硬件控阿杰").performClick();
        QuestionStarListActivity expert = follow(stars, QuestionStarListActivity.class);
        // the seeded question asked to this expert, and the follow state from user/info
        assertTrue(idleUntil(() -> screen(expert).contains("五千元预算，显卡选哪款比较好？"), 10000));
        System.out.println("EXPERT: " + screen(expert));

        settle(350); // reading the page takes longer than xUtils' 300 ms guard against double clicks
        expert.findViewById(R.id.makeAskFor_Star_tv).performClick();
        MakeQuestionStarActivity ask = follow(expert, MakeQuestionStarActivity.class);
        assertTrue(screen(ask).contains("向硬件控阿杰提问"));
        // The nanoTime suffix makes the title unique per run, so the final check cannot match a
        // question left in the server's store by an earlier run.
        String title = "机械硬盘异响还能用吗 " + System.nanoTime();
        ((EditText) ask.findViewById(R.id.make_question_title)).setText(title);
        ((EditText) ask.findViewById(R.id.make_question_edit)).setText("开机咔咔响");
        settle(350); // typing takes longer than xUtils' 300 ms guard against double clicks
        ask.findViewById(R.id.mq_commit_btn).performClick();
        // A successful submit both finishes the ask screen and shows the success toast; this test
        // checks both.
        assertTrue(idleUntil(ask::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("提问成功"));

        // the expert's page, opened again, lists the new question from the server
        Intent again = new Intent(stars, QuestionStarListActivity.class).putExtras(expert.getIntent());
        // A new activity is built because the first expert page loaded its list before the
        // question existed, while the copied extras make it show the same expert.
        Activity reopened = Robolectric.buildActivity(QuestionStarListActivity.class, again).setup().get();
        assertTrue(idleUntil(() -> screen(reopened).contains(title), 10000));
    }

    @Test
    public void passwordLoginScreenLogsIn() {
        // The password screen is built directly with a different seeded account from the first
        // test.
        LoginPWDActivity login = Robolectric.buildActivity(LoginPWDActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.input_password)).setText("pass1234");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(idleUntil(login::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("登陆成功"));
        follow(login, MainActivity.class);
        assertTrue(MainActivity.isLogin); // MainActivity found the token where the login screen stored it
        settle(1000); // the main screen's first loads come in within this test, not in the next one's setup
    }

    @Test
    public void occupationPickerShowsEachInItsColourAndReturnsTheChoice() {
        // The test expects the type extra of 2 to come back as the result code.
        JobChangeActivity jobs = Robolectric.buildActivity(JobChangeActivity.class, new Intent().putExtra("type", 2)).setup().get();
        String[] names = jobs.getResources().getStringArray(R.array.occupations);
        // The first occupation's row should be pink and the second blue; the colour is read from
        // the row's GradientDrawable background.
        View first = row(jobs.findViewById(R.id.job_rv), names[0]), second = row(jobs.findViewById(R.id.job_rv), names[1]);
        assertEquals(jobs.getResources().getColor(R.color.pink), ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
        assertEquals(jobs.getResources().getColor(R.color.blue), ((GradientDrawable) second.getBackground()).getColor().getDefaultColor());
        // Picking a row finishes the picker at once with the chosen name under "data", so no wait
        // is needed before the asserts.
        second.performClick();
        assertTrue(jobs.isFinishing());
        assertEquals(2, shadowOf(jobs).getResultCode());
        assertEquals(names[1], shadowOf(jobs).getResultIntent().getStringExtra("data"));
    }

    /** The list row (RecyclerView child) showing text. */
    private static View row(View list, String text) {
        // Only attached children are searched, so a row that is scrolled out of view is not found.
        RecyclerView rv = ((EasyRecyclerView) list).getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
