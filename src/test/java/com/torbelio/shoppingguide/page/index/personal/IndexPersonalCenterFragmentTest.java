/*
 * Exercises the personal-center tab of the index activity under Robolectric. openPersonalTab
 * writes a token into LoginUtil's preferences before the activity is built, so the page loads
 * signed out for an empty token or as the server's user for that token, and then clicks the tab
 * whose text matches. With a token it waits for the skeleton view to become GONE, so later checks
 * see loaded data. The tests read views of the stored activity and the activities it starts:
 * "demo" gives a user with points and grids, "nobody" gives no data.
 */
package com.torbelio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.RobolectricSupport;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.torbelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.torbelio.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.torbelio.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest extends RobolectricSupport {

    /**
     * Set by openPersonalTab and read by text() and every test.
     */
    private IndexActivity activity;

    private void openPersonalTab(String token) throws Exception {
        // commit() writes synchronously, so the token is in place before setup() builds the
        // activity.
        LoginUtil.prefs(RuntimeEnvironment.getApplication()).edit().putString(LoginUtil.KEY_TOKEN, token).commit();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(activity.getString(R.string.personal_tab_title))) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Only waits with a token; the signed-out test checks the page right away.
        if (!token.isEmpty()) {
            idleUntil(() -> activity.findViewById(R.id.skeleton_root).getVisibility() == View.GONE);
        }
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void signedOutShowsSignInTextThatOpensSignInAndThenTheUser() throws Exception {
        openPersonalTab("");
        TextView login = text(R.id.tv_personal_login_register);
        assertEquals(activity.getString(R.string.personal_login_register), login.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_point_info).getVisibility());

        login.performClick();
        // Shadows record started activities instead of launching them, so the sign-in screen is
        // never actually shown.
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());

        // signing in there brings the page back with the user
        LoginUtil.prefs(activity).edit().putString(LoginUtil.KEY_TOKEN, "demo").commit();
        // The token is stored before the result is delivered, so whatever runs on RESULT_OK sees a
        // signed-in user; the wait below expects the demo user's name.
        shadow.receiveResult(started, Activity.RESULT_OK, null);
        idleUntil(() -> "演示用户".equals(login.getText().toString()));
        // 1280 is the demo user's point count, also checked in the signed-in test.
        assertEquals("1280", text(R.id.tv_personal_module_point_info_num).getText().toString());
    }

    @Test
    public void signedInShowsPointsEstimatesSignStateAndGrids() throws Exception {
        openPersonalTab("demo");
        assertEquals("演示用户", text(R.id.tv_personal_login_register).getText().toString());
        assertEquals("1280", text(R.id.tv_personal_module_point_info_num).getText().toString());
        assertEquals("36.50", text(R.id.tv_personal_module_point_info_estimate_this_month).getText().toString());
        assertEquals("112.80", text(R.id.tv_personal_module_point_info_estimate_last_month).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_sign_remind).getVisibility());
        assertEquals("今日未签到，签到领积分", text(R.id.tv_not_sign_remind).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_sign_base).getVisibility());
        // Grid sizes 2, 3 and 2 are the item counts the server gives the demo user.
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid_personal_center_tk_tools)).getAdapter().getCount());
        assertEquals(3, ((GridView) activity.findViewById(R.id.grid_personal_center_activity)).getAdapter().getCount());
        GridView tools = (GridView) activity.findViewById(R.id.grid_personal_center_tools);
        assertEquals(2, tools.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_personal_center_tools_base).getVisibility());
    }

    @Test
    public void unknownUserGetsNoDataAndTheSkeletonGoes() throws Exception {
        openPersonalTab("nobody");
        // An unknown token must leave the point count empty and the tools section GONE, while
        // openPersonalTab still waited for the skeleton to go.
        assertEquals("", text(R.id.tv_personal_module_point_info_num).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_center_tools_base).getVisibility());
    }

    @Test
    public void gridItemOpensItsLink() throws Exception {
        openPersonalTab("demo");
        GridView grid = (GridView) activity.findViewById(R.id.grid_personal_center_activity);
        // Clicks position 1, the second item of the activity grid, which must start an ACTION_VIEW
        // intent for its link.
        grid.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://m.shop.example/act/daily", started.getDataString());
    }

    @Test
    public void collectRowShowsTheCollectTab() throws Exception {
        openPersonalTab("demo");
        activity.findViewById(R.id.linear_to_collect).performClick();
        // The collect row switches the shown page inside the same activity instead of starting
        // another one.
        assertTrue(activity.getShownPage() instanceof IndexCollectFragment);
    }

    @Test
    public void settingsIconOpensSettings() throws Exception {
        openPersonalTab("demo");
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingFadesTheTitleBarIn() throws Exception {
        openPersonalTab("demo");
        View title = activity.findViewById(R.id.linear_personal_title_base);
        // The title bar starts fully transparent; a 1 pixel scroll must give a partial alpha and a
        // 2000 pixel scroll full opacity.
        assertEquals(0f, title.getAlpha(), 0.001f);
        activity.findViewById(R.id.scroll_personal).scrollTo(0, 1);
        idleUntil(() -> title.getAlpha() > 0f && title.getAlpha() < 1f);
        activity.findViewById(R.id.scroll_personal).scrollTo(0, 2000);
        idleUntil(() -> title.getAlpha() == 1f);
    }
}
