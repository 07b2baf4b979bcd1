/*
 * Robolectric tests of the main screen's five tabs, signed in against the test server before each
 * test. launchMain starts WelcomeActivity with a launcher intent and launches whatever it starts;
 * tab clicks a tab label, drains the main looper, checks the pager's page and returns the view of
 * the first attached fragment of the requested type. The tests cover tab switching, the message
 * list with a file message, AOC flight tasks per account, approval pages, the me tab's entries and
 * downloaded-files dialog, and replies that arrive after the screen is destroyed.
 */
package com.callalia.weairs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalia.weairs.activity.CareerActivity;
import com.callalia.weairs.activity.CompanyActivity;
import com.callalia.weairs.activity.MyCareerActivity;
import com.callalia.weairs.activity.NewMainActivity;
import com.callalia.weairs.config.BasuUrl;
import com.callalia.weairs.config.session.activity.FileDownloadActivity;
import com.callalia.weairs.contact.activity.AddFriendActivity;
import com.callalia.weairs.contact.activity.UserProfileSettingActivity;
import com.callalia.weairs.fragment.AOCFragment;
import com.callalia.weairs.fragment.ApprovalFragment;
import com.callalia.weairs.fragment.ChartFragment;
import com.callalia.weairs.fragment.MeFragment;
import com.callalia.weairs.fragment.NewListFragment;
import com.callalia.weairs.main.activity.WelcomeActivity;
import com.netease.nimlib.sdk.msg.IncomingMessages;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's five tabs, signed in as a seeded user. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Tab label ids in pager order, so the index into TABS is also the expected page number.
     */
    private static final int[] TABS = {R.id.tab_chart, R.id.tab_message, R.id.tab_aoc, R.id.tab_approval, R.id.tab_me};
    private NewMainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn("13800000001");
    }

    private void launchMain() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // The welcome screen starts the main screen after sign-in, so its started intent is
        // awaited and then launched.
        main = TestSupport.launch(TestSupport.waitForStarted(welcome));
    }

    /** Clicks the tab's label and returns the root view of its page's fragment. */
    private View tab(int index, Class<? extends Fragment> type) {
        main.findViewById(TABS[index]).performClick();
        // idle runs posted tasks, letting the pager switch and its fragments attach before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(index, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The first attached fragment of that type is taken; if none matches, the test fails
            // with the type's name.
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started no activity, which the pocket check relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchPagesAndChartRowOpensCompany() throws Exception {
        launchMain();
        Class<?>[] order = {ChartFragment.class, NewListFragment.class, AOCFragment.class, ApprovalFragment.class,
                MeFragment.class};
        // Visits tabs 1 to 4 and then 0, so every step leaves a different page and the chart tab
        // ends selected.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            assertTrue(main.findViewById(TABS[i]).isShown());
            tab(i, order[i].asSubclass(Fragment.class));
            assertTrue(main.findViewById(TABS[i]).isSelected());
        }
        ListView chart = (ListView) tab(0, ChartFragment.class).findViewById(R.id.listChart);
        // The first chart row opens CompanyActivity; the click needs no view.
        chart.performItemClick(null, 0, 0);
        assertEquals(CompanyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesShowSenderTextTimeAndFileOpensDownload() throws Exception {
        IMMessage text = IncomingMessages.deliver("13800000001", "13800000002", "李娜", "航班延误", null);
        // Addressed to another account, so it must not appear; the list ends with two rows.
        IncomingMessages.deliver("13800000003", "13800000002", "李娜", "not yours", null);
        launchMain();
        final ListView list = (ListView) tab(1, NewListFragment.class).findViewById(R.id.listMessage);
        FileAttachment pdf = new FileAttachment();
        pdf.setUrl(BasuUrl.baseymqUrl + "/files/manual.pdf");
        pdf.setDisplayName("manual.pdf");
        pdf.setExtension("pdf");
        // Delivered after the list is shown, so the list must update live; as the newest, the file
        // message comes first.
        IMMessage file = IncomingMessages.deliver("13800000001", "13800000003", "王强", "[文件]", pdf);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        View top = row(list, 0);
        View second = row(list, 1);
        assertEquals("王强", text(top, R.id.txtName));
        assertEquals("李娜", text(second, R.id.txtName));
        assertEquals("航班延误", text(second, R.id.txtMessage));
        // The time is shown as HH:mm of the message time in the default time zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(text.getTime())), text(second, R.id.txtTime));
        list.performItemClick(second, 1, 1);
        // A text message starts nothing; the file message opens FileDownloadActivity with that
        // message in its extra.
        assertNull(shadowOf(main).getNextStartedActivity());
        list.performItemClick(top, 0, 0);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(FileDownloadActivity.class.getName(), download.getComponent().getClassName());
        // isTheSame compares the message from the extra with the delivered one.
        assertTrue(file.isTheSame((IMMessage) download.getSerializableExtra("INTENT_EXTRA_DATA")));
    }

    @Test
    public void aocListsTheUsersFlightTasks() throws Exception {
        String[][] expected = {{"F20190523001 A330-300 B-6513", "F20190523002 A330-300 B-6513"},
                {"F20190524001 A320 B-1689"}};
        for (String[] tasks : expected) {
            // The second pass signs in another account, which has one task.
            if (tasks.length == 1) {
                TestSupport.signIn("13800000002");
            }
            launchMain();
            final ListView list = (ListView) tab(2, AOCFragment.class).findViewById(R.id.listAoc);
            TestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The tasks come from a server reply, so the check waits for a non-empty list.
                    return list.getAdapter().getCount() > 0;
                }
            });
            assertEquals(tasks.length, list.getAdapter().getCount());
            for (int i = 0; i < tasks.length; i++) {
                assertEquals(tasks[i], text(row(list, i), R.id.txtName));
            }
        }
    }

    @Test
    public void tabsSurviveRepliesAfterTheScreenIsGone() throws Exception {
        for (int run = 0; run < 2; run++) {
            if (run == 1) {
                TestSupport.stopServer(); // the replies are failures
            }
            // The main screen is built directly; the AOC and me tabs send requests whose replies
            // arrive after destroy.
            ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
            screen.get().findViewById(TABS[2]).performClick();
            screen.get().findViewById(TABS[4]).performClick();
            screen.pause().stop().destroy();
            final long end = System.currentTimeMillis() + 1000;
            // Waits one second for those replies; the test passes if none of them throws on the
            // destroyed screen.
            TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        }
    }

    @Test
    public void approvalsShowThreeTitledPagesOfTenRows() throws Exception {
        launchMain();
        ViewPager pager = (ViewPager) tab(3, ApprovalFragment.class).findViewById(R.id.approvalPager);
        // The title strip is the pager's first child; its child 1 is the current page's title,
        // between previous and next.
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        String[][] pages = {{"待审批", "状态：待审批"}, {"我申请的", "状态：已经申请"}, {"已审批", "状态：审批通过"}};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i][0], ((TextView) strip.getChildAt(1)).getText().toString());
            Fragment page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
            ListView list = (ListView) page.getView().findViewById(R.id.listView);
            // Each page holds ten rows, all with the state text of that page.
            assertEquals(10, list.getAdapter().getCount());
            for (int r = 0; r < 10; r++) {
                assertEquals(pages[i][1], text(row(list, r), R.id.txtState));
            }
        }
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void meShowsNameEntriesAndDownloadedFiles() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/com.callalia.weairs/cache/nim/file");
        folder.mkdirs();
        FileOutputStream png = new FileOutputStream(new File(folder, "photo.png"));
        // A real 7x5 PNG is written so the file list can show its own bitmap, next to an empty
        // PDF.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        new FileOutputStream(new File(folder, "manual.pdf")).close();
        launchMain();
        final View me = tab(4, MeFragment.class);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name arrives from the server, so the check waits until the user's name
                // shows.
                return text(me, R.id.txtLogin).equals("张伟");
            }
        });
        assertEquals(CareerActivity.class.getName(), click(me.findViewById(R.id.relay_career)).getComponent().getClassName());
        Intent liked = click(me.findViewById(R.id.relay_collect));
        assertEquals(MyCareerActivity.class.getName(), liked.getComponent().getClassName());
        // The liked list is MyCareerActivity with type "Like".
        assertEquals("Like", liked.getStringExtra("type"));
        assertEquals(AddFriendActivity.class.getName(), click(me.findViewById(R.id.relayinvite)).getComponent().getClassName());
        Intent set = click(me.findViewById(R.id.relaySet));
        assertEquals(UserProfileSettingActivity.class.getName(), set.getComponent().getClassName());
        // The settings screen gets the signed-in account.
        assertEquals("13800000001", set.getStringExtra("account"));
        // The pocket entry starts no activity and opens a dialog listing the two stored files
        // instead.
        assertNull(click(me.findViewById(R.id.relayPocket)));
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, files.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View file = row(files, i);
            ImageView icon = (ImageView) file.findViewById(R.id.imgChart);
            // An image shows its own bitmap, 7 pixels wide; the PDF shows the PDF icon.
            if (text(file, R.id.txtName).equals("photo.png")) {
                assertEquals(7, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
            } else {
                assertEquals(R.drawable.file_icon_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
