/*
 * Robolectric tests drive the colleague circle against the local test server: each test starts the
 * server, signs an account in and builds CareerActivity through a controller, then reads rows by
 * asking the list's adapter for newly bound views. A finished load is detected by the list getting
 * a different adapter object, so tests keep the old adapter before an action and wait for a new
 * one after it. Likes, comments, image tiles, the own lists, publishing and a reload that arrives
 * during the first load are each checked through row texts, visibilities and drawable resource
 * ids. open sets the shared feed and list fields, so it must run before reload or row.
 */
package com.callalia.weairs;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callalia.weairs.activity.CareerActivity;
import com.callalia.weairs.activity.MyCareerActivity;
import com.callalia.weairs.activity.PublishActivity;
import com.callalia.weairs.adapter.Career_ListAdapter;
import com.callalia.weairs.bean.CareerData;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.activity.WatchPictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The colleague circle, the own lists and publishing, signed in as 张伟 of company CA. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Kept as the controller, not just the activity, so publishedPostIsFirstOnReturn can pause and
     * resume the same screen.
     */
    private ActivityController<CareerActivity> feed;
    /**
     * Set by open; reload polls its adapter.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /** Signs in and opens the circle as the me tab does. */
    private CareerActivity open(String account) {
        TestSupport.signIn(account);
        // setup() takes the activity through create, start and resume until it is visible, so the
        // screen is live when open returns.
        feed = Robolectric.buildActivity(CareerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CareerActivity.class)).setup();
        list = feed.get().findViewById(R.id.listViewCareer);
        return feed.get();
    }

    /** Waits for a (re)load: a list adapter other than the old one. */
    private void reload(final Object old) throws Exception {
        // Relies on each finished load setting a new adapter instance; with old as null, the first
        // adapter set counts as the first load.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter() != old);
    }

    private View row(ListView in, int i) {
        // A null convertView makes the adapter inflate and bind a new row for position i, so
        // assertions never see a recycled view.
        return in.getAdapter().getView(i, null, in);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens one of the own lists from the circle's entry and waits for it. */
    private static ListView own(CareerActivity career, int entry) throws Exception {
        // The entry only starts an intent; the intent is taken from the circle's shadow and
        // launched as MyCareerActivity.
        career.findViewById(entry).performClick();
        MyCareerActivity mine = TestSupport.launch(shadowOf(career).getNextStartedActivity());
        final ListView my = mine.findViewById(R.id.listMyCareer);
        // Only a non-null adapter is awaited, since the own-list screen is created without one.
        TestSupport.waitFor(() -> my.getAdapter() != null);
        return my;
    }

    private static int icon(View row) {
        // Icons are compared by the resource id their drawable was created from, not by pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.img_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedShowsPostsAndLikesToggle() throws Exception {
        open("13800000001");
        reload(null);
        // The seeded company has three posts; row 1 is the post with two pictures.
        assertEquals(3, list.getAdapter().getCount());
        View pics = row(list, 1);
        assertEquals(Arrays.asList("张伟", "2019/05/21 18:05:00", "分享两张今天的照片", "2", "1"), Arrays.asList(
                text(pics, R.id.txtName), text(pics, R.id.txtTime), text(pics, R.id.txtContent),
                text(pics, R.id.txtCommentNumber), text(pics, R.id.txtLikeNumber)));
        ListView comments = pics.findViewById(R.id.listComment);
        assertEquals("颜色很漂亮", text(row(comments, 1), R.id.commentContent));
        // The first liker's avatar carries that liker's account as its tag; with only one like the
        // second avatar stays hidden.
        assertEquals("13800000002", pics.findViewById(R.id.img_head1).getTag());
        assertEquals(View.GONE, pics.findViewById(R.id.img_head2).getVisibility());
        // list_liek marks a post the signed-in user has not liked (row 1, liked only by someone
        // else); icon_like marks one the user has liked (row 2).
        assertEquals(R.drawable.list_liek, icon(pics));
        assertEquals(R.drawable.icon_like, icon(row(list, 2)));

        // like, then unlike: at once on the row, then from the server after the reload broadcast
        for (String count : new String[]{"1", ""}) {
            // Pass one likes row 0 and expects "1" with icon_like; pass two unlikes it and expects
            // empty count text, not "0", with list_liek.
            int shown = count.isEmpty() ? R.drawable.list_liek : R.drawable.icon_like;
            View mine = row(list, 0);
            Object old = list.getAdapter();
            mine.findViewById(R.id.img_like).performClick();
            // Joining the count text and the resource id checks both in one assertion, e.g. "1"
            // followed by icon_like's id; this read happens before any reply.
            assertEquals(count + shown, text(mine, R.id.txtLikeNumber) + icon(mine));
            reload(old);
            mine = row(list, 0);
            // The row is fetched again from the reloaded adapter, so the same values must now come
            // from the server's data.
            assertEquals(count + shown, text(mine, R.id.txtLikeNumber) + icon(mine));
        }
    }

    @Test
    public void commentPopupAndImageTiles() throws Exception {
        CareerActivity career = open("13800000001");
        reload(null);
        row(list, 0).findViewById(R.id.imgComment).performClick();
        // The comment box is a PopupWindow, found as the latest one the application shadow
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View send = popup.getContentView().findViewById(R.id.buttonSendMessage);
        send.performClick(); // empty: refused, the popup stays
        TestSupport.waitForToast("发表评论失败");
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.editTextMessage)).setText("加油");
        Object old = list.getAdapter();
        send.performClick();
        reload(old);
        // A non-empty comment closes the popup and triggers a reload, after which row 0 has one
        // comment.
        assertFalse(popup.isShowing());
        View mine = row(list, 0);
        assertEquals("1", text(mine, R.id.txtCommentNumber));
        assertEquals("加油", text(row((ListView) mine.findViewById(R.id.listComment), 0), R.id.commentContent));

        // images: tiles only for the post with two; a tap writes both PNGs and opens the gallery with both
        assertEquals(View.GONE, mine.findViewById(R.id.grid_view).getVisibility());
        GridView grid = row(list, 1).findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second tile must still hand every picture of the post to the gallery.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent gallery = shadowOf(career).getNextStartedActivity();
        assertEquals(WatchPictureActivity.class.getName(), gallery.getComponent().getClassName());
        List<String> paths = gallery.getStringArrayListExtra(WatchPictureActivity.EXTRA_PATHS);
        // Tiles are written under the app's external cache image folder, named from a fixed
        // prefix, the poster's account and the tile index.
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/com.callalia.weairs/cache/nim/image");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            expected.add(new File(folder, "20190521180500_13800000001_" + i + ".png").getPath());
            // A non-null decode proves each file is a readable image, not just present.
            assertTrue(BitmapFactory.decodeFile(expected.get(i)) != null);
        }
        assertEquals(2, paths.size());
        // Compared as sets, so the order of paths in the extra does not matter.
        assertEquals(new HashSet<>(expected), new HashSet<>(paths));
    }

    @Test
    public void companyWithoutPostsGetsNoContentToast() throws Exception {
        // This account's company has no posts, so the screen shows the without_content toast.
        open("13800000003");
        TestSupport.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.without_content));
    }

    @Test
    public void myPostsLikesAndComments() throws Exception {
        CareerActivity career = open("13800000001");
        reload(null);
        // Liking row 1 puts it into the liked list; the toast confirms the server accepted it
        // before the own lists open.
        row(list, 1).findViewById(R.id.img_like).performClick();
        TestSupport.waitForToast("点赞成功");
        // Expected contents per entry, in the order of entries: own posts, liked posts, commented
        // posts.
        String[][] expected = {{"下周开始新一轮复训，请大家提前准备。", "分享两张今天的照片"},
                {"分享两张今天的照片", "今天航班一切顺利，感谢各位同事！"}, {"今天航班一切顺利，感谢各位同事！"}};
        int[] entries = {R.id.linMyCareer, R.id.linMyLike, R.id.linMyComment};
        for (int e = 0; e < 3; e++) {
            // Each pass clicks a new entry on the same circle, and own takes the intent that click
            // started.
            ListView my = own(career, entries[e]);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < my.getAdapter().getCount(); i++) {
                texts.add(text(row(my, i), R.id.txtContent));
            }
            assertEquals(Arrays.asList(expected[e]), texts);
        }
    }

    @Test
    public void reusedRowShowsNoOtherPostsCommentsOrLikers() throws Exception {
        CareerActivity career = open("13800000001");
        reload(null);
        // Passing row 1's view as convertView imitates ListView recycling; row 0 has no comments
        // or likers, so the views row 1 filled must come back hidden.
        View reused = list.getAdapter().getView(0, row(list, 1), list);
        assertEquals(View.GONE, reused.findViewById(R.id.listComment).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.img_head1).getVisibility());
        ListView my = own(career, R.id.linMyCareer);
        // The same recycling check for the adapter of the own-posts list.
        reused = my.getAdapter().getView(0, row(my, 1), my);
        assertEquals(View.GONE, reused.findViewById(R.id.listComment).getVisibility());

        // a post whose likes come without a list still gets its like button
        CareerData.DataBean bare = new Gson().fromJson("{CIRCLE_IMG:'',COMMENT_NUM:'0',APPROVE_NUM:'0',"
                + "COMMENT_DETAILS:{},APPROVE_DETAILS:{}}", CareerData.DataBean.class);
        ListView one = new ListView(career);
        // The adapter is built over this one bean, outside any load, to check the like listener is
        // still set.
        one.setAdapter(new Career_ListAdapter(career, Arrays.asList(bare)));
        assertTrue(row(one, 0).findViewById(R.id.img_like).hasOnClickListeners());
    }

    @Test
    public void reloadDuringTheFirstLoadLeavesNoProgressDialog() throws Exception {
        CareerActivity career;
        // CompanyServer answers under its own lock, so holding it delays every reply until the screen is up
        synchronized (TestSupport.server) {
            // open runs while the lock is held, so the load it starts cannot be answered before
            // the block ends.
            career = open("13800000001");
        }
        // one task at a time, so that the reload comes while the first load and its dialog wait for the reply
        long end = System.currentTimeMillis() + 10000;
        // Main-looper tasks run one by one until a dialog exists, with a ten-second bound so a
        // missing dialog ends the loop instead of hanging.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Intent reload = new Intent("android.comment.CareerActivity");
        // The reload intent is delivered straight to the first receiver registered for that
        // action, while the first load still waits for its reply.
        shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(reload).get(0).onReceive(career, reload);
        // Passes once the latest dialog is no longer showing after both loads end.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentAndLikeInOwnListShowAfterReply() throws Exception {
        CareerActivity career = open("13800000001");
        final ListView my = own(career, R.id.linMyCareer);
        row(my, 0).findViewById(R.id.imgComment).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.editTextMessage)).setText("收到");
        final Object old = my.getAdapter();
        popup.findViewById(R.id.buttonSendMessage).performClick();
        // In the own list a comment shows only once the reply replaces the adapter, and it is row
        // 0 of the comment list.
        TestSupport.waitFor(() -> my.getAdapter() != old);
        ListView comments = row(my, 0).findViewById(R.id.listComment);
        assertEquals("收到", text(row(comments, 0), R.id.commentContent));

        row(my, 0).findViewById(R.id.img_like).performClick();
        // The adapter is taken after the click because the row does not change at once here; the
        // like shows only after the reply's new adapter.
        final Object before = my.getAdapter();
        TestSupport.waitFor(() -> my.getAdapter() != before);
        assertEquals(R.drawable.icon_like, icon(row(my, 0)));
    }

    @Test
    public void publishedPostIsFirstOnReturn() throws Exception {
        CareerActivity career = open("13800000001");
        reload(null);
        career.findViewById(R.id.relay_publish).performClick();
        // The feed is paused while the publish screen is in front, as when one activity covers
        // another.
        feed.pause();
        final PublishActivity publish = TestSupport.launch(shadowOf(career).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.editPublishContent)).setText("新的一周");
        publish.findViewById(R.id.txtPublishSend).performClick();
        TestSupport.waitFor(() -> publish.isFinishing());
        // The old adapter is taken before resume, because resuming starts the reload.
        Object old = list.getAdapter();
        feed.resume();
        reload(old);
        // Three seeded posts plus the new one, which comes first.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("新的一周", text(row(list, 0), R.id.txtContent));
    }
}
