/*
 * Builds a BlackListAdapter over two user records with a delegate that gives every position the
 * same Row holder class, takes the second row's view and clicks it. Row writes each item's account
 * into a stock one-line layout. On click it reaches back through getAdapter to the adapter's event
 * listener. The click therefore reaches the test's listener only if the adapter keeps the listener
 * it was given and is reachable from its holders.
 */
package com.callalia.weairs.contact.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.user.UserInfoRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** BlackListAdapter shows its users through a TAdapterDelegate and hands its listener to the rows. */
@RunWith(RobolectricTestRunner.class)
public class BlackListAdapterTest {
    /**
     * Static so that Row, which the test never creates itself, and the anonymous listener can
     * share it. It is never cleared, so another test in this class would also see these clicks.
     */
    static final List<UserInfo> clicked = new ArrayList<>();

    static class Row extends TViewHolder {
        private TextView text;

        @Override
        protected int getResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void inflate() {
            // In simple_list_item_1 the TextView with id text1 is the whole row view, which is why
            // the test casts getView's result straight to TextView.
            text = findView(android.R.id.text1);
        }

        @Override
        protected void refresh(final Object item) {
            text.setText(((UserInfo) item).getAccount());
            // A new listener is set on every refresh, so a reused row reports the item it was last
            // bound to.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BlackListAdapter) getAdapter()).getEventListener().onItemClick((UserInfo) item);
                }
            });
        }
    }

    @Test
    public void showsUsersAndGivesBackListener() {
        List<UserInfo> users = Arrays.<UserInfo>asList(new UserInfoRecord("u1"), new UserInfoRecord("u2"));
        BlackListAdapter adapter = new BlackListAdapter(RuntimeEnvironment.getApplication(), users, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return Row.class;
            }

            @Override
            public boolean enabled(int position) {
                return true;
            }
        }, new BlackListAdapter.ViewHolderEventListener() {
            @Override
            public void onRemove(UserInfo contact) {
            }

            @Override
            public void onItemClick(UserInfo contact) {
                clicked.add(contact);
            }
        });
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        assertEquals(2, adapter.getCount());
        // Position 1 with no convertView makes the adapter create and bind a new row for the
        // second user; the ListView serves only as parent.
        TextView row = (TextView) adapter.getView(1, null, list);
        assertEquals("u2", row.getText().toString());
        row.performClick();
        // Only the second user must have reached onItemClick; onRemove does nothing in this test.
        assertEquals(Arrays.asList(users.get(1)), clicked);
    }
}
