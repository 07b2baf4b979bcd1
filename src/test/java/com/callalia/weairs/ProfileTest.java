/*
 * Drives the user-profile screens under Robolectric against the in-process company server. setUp
 * restarts that server before each test, so each test starts from the seed data. A profile is
 * opened by letting a bare host activity call UserProfileActivityNR.start and then launching the
 * intent recorded on the host. Checks that depend on a network reply poll the main looper through
 * TestSupport.waitFor instead of asserting at once. The tests cover another user's detail rows and
 * the toasts for an unknown and an empty code, the edit button through to saving a nickname and
 * logging out, and ExpandAdapter's group and child views and where their clicks lead.
 */
package com.callalia.weairs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalia.weairs.activity.LoginActivity;
import com.callalia.weairs.adapter.ExpandAdapter;
import com.callalia.weairs.bean.CompanyList;
import com.callalia.weairs.contact.activity.UserProfileActivityNR;
import com.callalia.weairs.contact.activity.UserProfileSettingActivity;
import com.callalia.weairs.db.DemoCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile of a user without IM account, own-profile settings and the old tree adapter. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Restarting the server for every test discards any server-side data an earlier test changed.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * A plain, fully set-up Activity whose shadow records the intents started from it, so it can
     * act as the caller for start methods and adapters.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens UserProfileActivityNR for the code as the tree adapter does. */
    private static Activity open(String code) throws Exception {
        Activity host = host();
        UserProfileActivityNR.start(host, code, "userData");
        // start only records the intent on the host's shadow; launch builds the named activity
        // from that intent, so the activity returned is the profile, not the host.
        return TestSupport.launch(shadowOf(host).getNextStartedActivity());
    }

    /**
     * If no view has this id, the cast passes on null and getText throws NullPointerException; a
     * view of another type throws ClassCastException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsOfAnotherUserAndBadAccounts() throws Exception {
        // Saves this account as the login and reruns Application.onCreate, so the app runs with
        // that login before the profile opens.
        TestSupport.signIn("13800000001");
        final Activity a = open("A004");
        // The name arrives in a server reply on another thread, so the looper is idled repeatedly
        // until it shows, for up to ten seconds.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(a.getWindow().getDecorView(), R.id.user_name).equals("赵敏");
            }
        });
        assertEquals("工号:A004", text(a.getWindow().getDecorView(), R.id.user_account));
        View gender = a.findViewById(R.id.gender_img);
        assertEquals(View.VISIBLE, gender.getVisibility());
        assertEquals(R.drawable.nim_female, shadowOf(gender.getBackground()).getCreatedFromResId());
        // Each detail row is a layout holding its own R.id.attribute view, so the row is found
        // first and then the text inside it. rows and shown are matched by index; if shown were
        // shorter the loop would throw ArrayIndexOutOfBoundsException.
        int[] rows = {R.id.departName, R.id.address, R.id.country, R.id.birthday, R.id.entryDate, R.id.flyDate, R.id.phone};
        String[] shown = {"部门：W", "籍贯：成都", "国籍：中国", "出生日期：1992-06-18", "入职日期：2016-04-01",
                "开飞日期：2016-10-01", "手机号：13900000004"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(shown[i], text(a.findViewById(rows[i]), R.id.attribute));
        }
        // Compare ownProfileEditNicknameAndLogOut, where this same action is expected to be
        // visible once the cached account equals the opened code.
        assertEquals(View.GONE, a.findViewById(R.id.action_bar_right_clickable_textview).getVisibility());

        // For a code that is not in userDetails, the server's GetUserDetail answers Success false
        // with an empty Data array. The test expects the parse-error toast, and the activity
        // returned here is not used.
        open("Z999");
        TestSupport.waitForToast("解析数据出错");
        // An empty code is expected to give its own toast and to finish the profile during set-up,
        // so the activity returned is already finishing.
        Activity empty = open("");
        TestSupport.waitForToast("传入的帐号为空");
        assertTrue(empty.isFinishing());
    }

    @Test
    public void ownProfileEditNicknameAndLogOut() throws Exception {
        // The saved login and DemoCache's account are both set to the code that is then opened;
        // the assertions below expect the own-profile edit action.
        TestSupport.signIn("A004");
        DemoCache.setAccount("A004");
        Activity a = open("A004");
        View edit = a.findViewById(R.id.action_bar_right_clickable_textview);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        // The click starts the settings screen asynchronously; waitForStarted polls for the
        // intent, and launch then builds UserProfileSettingActivity from it.
        Intent settingIntent = TestSupport.waitForStarted(a);
        assertEquals(UserProfileSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
        Activity setting = TestSupport.launch(settingIntent);
        ((EditText) setting.findViewById(R.id.setting_nickname)).setText("小敏");
        setting.findViewById(R.id.setting_save).performClick();
        // Waiting for the save toast first means the nickname check below runs only after saving
        // has reported back.
        TestSupport.waitForToast("昵称已保存");
        assertEquals("小敏", UserInfoHelper.getUserName("A004"));
        // Log out is tapped on the settings screen, so the LoginActivity intent is taken from that
        // activity's shadow, not the profile's.
        setting.findViewById(R.id.setting_logout).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.waitForStarted(setting).getComponent().getClassName());
    }

    @Test
    public void oldTreeAdapterOpensTheRightProfile() throws Exception {
        // Gson's fromJson(String) reads leniently, which accepts the unquoted keys and single
        // quotes. The data is one department with two children, and the second child has an empty
        // IM_ID.
        List<CompanyList> data = new Gson().fromJson("[{DEPT_NAME:'飞行部',children:["
                + "{USER_NAME:'张伟',IM_ID:'13800000001',USER_CODE:'A001'},{USER_NAME:'赵敏',IM_ID:'',USER_CODE:'A004'}]}]",
                new TypeToken<List<CompanyList>>() { }.getType());
        Activity host = host();
        ExpandAdapter adapter = new ExpandAdapter(host, data);
        // A null convertView and parent make the adapter inflate fresh views; group_number is
        // expected to show the child count, 2 here.
        View group = adapter.getGroupView(0, false, null, null);
        assertEquals("飞行部", text(group, R.id.group_textview));
        assertEquals("2", text(group, R.id.group_number));

        // Clicking the first child, which has an IM id, starts an activity that the test launches;
        // it expects that child's name to be shown at once, without waiting.
        adapter.getChildView(0, 0, false, null, null).findViewById(R.id.item_child_relay).performClick();
        Activity profile = TestSupport.launch(TestSupport.waitForStarted(host));
        assertEquals("张伟", text(profile.getWindow().getDecorView(), R.id.user_name));
        // The child with an empty IM_ID is expected to show child_flag, and its click to open
        // UserProfileActivityNR with its USER_CODE as the "account" extra.
        View zhao = adapter.getChildView(0, 1, false, null, null);
        assertEquals(View.VISIBLE, zhao.findViewById(R.id.child_flag).getVisibility());
        zhao.findViewById(R.id.item_child_relay).performClick();
        Intent nr = TestSupport.waitForStarted(host);
        assertEquals(UserProfileActivityNR.class.getName(), nr.getComponent().getClassName());
        assertEquals("A004", nr.getStringExtra("account"));
    }
}
