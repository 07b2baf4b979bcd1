/*
 * Hosts the main screen: a ViewPager with ViewPagerAdapter's pages and a row of tab views whose
 * selected state follows the current page. Tab clicks move the pager and page changes re-mark the
 * tabs, both through the index that TAB_IDS shares with the adapter. The static start and logout
 * helpers are called by sign-in and by the kick-out observer in NIMInitManager.
 */
package com.callalia.weairs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.callalia.weairs.R;
import com.callalia.weairs.adapter.ViewPagerAdapter;
import com.callalia.weairs.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/** The main screen: the five tabs of ViewPagerAdapter and a bottom row of their labels. */
public class NewMainActivity extends AppCompatActivity {
    // in ViewPagerAdapter's order: chart, messages, AOC, approval, me
    private static final int[] TAB_IDS = {R.id.tab_chart, R.id.tab_message, R.id.tab_aoc, R.id.tab_approval, R.id.tab_me};

    private ViewPager viewPager;

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, NewMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a main screen already running and closes the screens
        // above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /** Signs out: clears the saved token, signs out of the IM and opens sign-in; clearStack also ends all screens. */
    public static void logout(Context context, boolean clearStack) {
        // The saved sign-in is cleared by storing an empty token; the saved account and password
        // stay.
        Preferences.saveUserToken("");
        NIMClient.getService(AuthService.class).logout();
        Intent intent = new Intent(context, LoginActivity.class);
        if (clearStack) {
            // NEW_TASK lets a context that is not an activity start the screen, and CLEAR_TASK
            // ends every other screen in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final copy of i for the anonymous listener to capture, so tab i opens page i.
            final int page = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        // Setting the adapter fires no page-change event for page 0, so the first tab is marked
        // here by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one of the five tabs is selected for positions 0 to 4; any other position
            // clears them all.
            findViewById(TAB_IDS[i]).setSelected(i == position);
        }
    }
}
