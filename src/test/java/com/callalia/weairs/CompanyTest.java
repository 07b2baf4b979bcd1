/*
 * Robolectric tests of the company contacts screen against the test server: CompanyActivity is
 * started through its own start method from a bare host activity, then launched, and the tests
 * wait until the tree's first group shows an expected name. They check the company spinner and
 * department groups, switching the default company (which a new screen picks up), user profiles
 * and adding friends through the IM friend service, a department subtree, and an account with no
 * login record. Rows are searched by text, since group and child views are built straight from the
 * adapter with null convertView and parent.
 */
package com.callalia.weairs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.callalia.weairs.activity.CompanyActivity;
import com.callalia.weairs.contact.activity.AddFriendActivity;
import com.callalia.weairs.contact.activity.UserProfileActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company contacts, the IM user profile and add friend. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Opens CompanyActivity as the contacts tab does and waits for its tree to show group 0 with this text. */
    private static CompanyActivity open(final String firstGroup) throws Exception {
        final CompanyActivity a = TestSupport.launch(start());
        // The tree is filled after a server reply, so the check is repeated until group 0 exists
        // and shows the text.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first reply arrives.
                ExpandableListAdapter t = tree(a).getExpandableListAdapter();
                return t != null && text(t.getGroupView(0, false, null, null), firstGroup) != null;
            }
        });
        return a;
    }

    /** The intent of CompanyActivity.start from an activity (the contacts tab's). */
    private static Intent start() {
        // The bare host records the intent on its shadow, and getNextStartedActivity hands it back
        // for launching.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyActivity.start(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private static ExpandableListView tree(Activity a) {
        return (ExpandableListView) a.findViewById(R.id.expendablelistview);
    }

    /** The TextView of the row that shows this text, or null. */
    private static View text(View row, String s) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose displayed text contains s; the first match is
        // returned.
        row.findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void spinnerTreeAndSwitchingTheDefaultCompany() throws Exception {
        TestSupport.signIn("13800000001");
        CompanyActivity a = open("李娜");
        final Spinner spinner = (Spinner) a.findViewById(R.id.spinner2);
        // The signed-in account belongs to two companies, and the first is selected by default.
        assertEquals(2, spinner.getCount());
        assertEquals(0, spinner.getSelectedItemPosition());
        assertTrue(text(spinner.getAdapter().getView(1, null, spinner), "测试二分公司") != null);
        View dept = tree(a).getExpandableListAdapter().getGroupView(1, false, null, null);
        assertEquals("飞行部", ((TextView) dept.findViewById(R.id.group_textview)).getText().toString());
        // Group 1 is a department whose member count is shown as "2".
        assertEquals("2", ((TextView) dept.findViewById(R.id.group_number)).getText().toString());

        // Selecting the second company reloads the tree; the wait ends when group 0 shows that
        // company's first department.
        spinner.setSelection(1);
        final CompanyActivity b = a;
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(tree(b).getExpandableListAdapter().getGroupView(0, false, null, null), "运行控制部") != null;
            }
        });
        // the login record now names CB: a new screen selects it and shows its tree
        assertEquals(1, ((Spinner) open("运行控制部").findViewById(R.id.spinner2)).getSelectedItemPosition());
    }

    @Test
    public void departmentUsersAndFriends() throws Exception {
        TestSupport.signIn("13800000001");
        CompanyActivity a = open("李娜");
        ExpandableListAdapter t = tree(a).getExpandableListAdapter();
        FriendService friends = NIMClient.getService(FriendService.class);

        // Child 0 of group 1 opens UserProfileActivity; only the started intent's target is
        // checked here.
        t.getChildView(1, 0, false, null, null).findViewById(R.id.item_child_relay).performClick();
        assertEquals(UserProfileActivity.class.getName(), TestSupport.waitForStarted(a).getComponent().getClassName());
        t.getGroupView(0, false, null, null).findViewById(R.id.relayHead).performClick();
        // Group 0's head also opens a profile, which is launched so its add button can be used.
        Activity profile = TestSupport.launch(TestSupport.waitForStarted(a));
        assertEquals("李娜", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
        profile.findViewById(R.id.add_buddy).performClick();
        TestSupport.waitForToast("添加好友成功");
        // The friend service reports the new friend once the success toast has shown.
        assertTrue(friends.isMyFriend("13800000002"));

        // Child 1 of group 1 is a sub-department; its head starts a screen whose extra carries
        // that department's data.
        t.getChildView(1, 1, false, null, null).findViewById(R.id.relayHead).performClick();
        Intent deptIntent = TestSupport.waitForStarted(a);
        assertTrue(deptIntent.getStringExtra("deapartData").contains("第一中队"));
        Activity dept = TestSupport.launch(deptIntent);
        // The sub-department screen shows its full path, company first.
        assertEquals("CA/飞行部/第一中队", ((TextView) dept.findViewById(R.id.txtMyCareer)).getText().toString());
        View zhao = tree(dept).getExpandableListAdapter().getGroupView(0, false, null, null);
        assertTrue(text(zhao, "赵敏") != null);
        // The flag on a user row opens AddFriendActivity, where an account is typed in.
        zhao.findViewById(R.id.child_flag).performClick();
        Activity add = TestSupport.launch(TestSupport.waitForStarted(dept));
        assertTrue(add instanceof AddFriendActivity);
        ((EditText) add.findViewById(R.id.add_friend_account)).setText("13800000003");
        add.findViewById(R.id.add_friend_button).performClick();
        // Adding is asynchronous, so the friend check is repeated until it holds.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NIMClient.getService(FriendService.class).isMyFriend("13800000003");
            }
        });
    }

    @Test
    public void accountWithoutLoginRecordAndSearchKey() throws Exception {
        // An account with no login record gets the parse error toast instead of a tree.
        TestSupport.signIn("13900000009");
        Activity a = TestSupport.launch(start());
        TestSupport.waitForToast("解析数据出错");

        EditText search = (EditText) a.findViewById(R.id.edit_search);
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is shown first, so the assertion proves the search action hides it.
        imm.showSoftInput(search, 0);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
