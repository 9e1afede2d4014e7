/*
 * Displays an agent's request history as three swipeable tabs for completed, rejected and
 * cancelled entries, each a HistoryFragment made for the logged-in agent and a history type code.
 * The pager and tab strip are linked first, then each tab gets a custom title view, and page
 * changes recolour those titles so the selected tab stands out.
 */
package com.lanrovio.ewallet.activity.redagent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.adapter.ViewPagerAdapter;
import com.lanrovio.ewallet.fragment.myagent.HistoryFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgentHistoryActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Type codes are what the fragments receive, and they differ from page indices: completed is
     * code 2 but page 0.
     */
    private static final int HISTORY_TYPE_CANCELLED = 4;
    private static final int HISTORY_TYPE_REJECTED = 3;
    public static final int HISTORY_TYPE_COMPLETED = 2;

    /**
     * Title order must match the fragment order in setupViewPager, because updateTab indexes both
     * by the same position.
     */
    private static final int[] TAB_TITLE = new int[]{R.string.history_completed, R.string.history_rejected, R.string.history_cancelled};

    private static final int PAGE_COMPLETED = 0;
    private static final int PAGE_REJECTED = 1;
    private static final int PAGE_CANCELLED = 2;

    private ViewPager historyViewPager;
    private TabLayout historyTabLayout;
    private List<TextView> tabTitleList;
    private SharedPreferences spMenuItem;
    private SharedPreferences spLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_history);


        initializeComponents();

        setupViewPager();
        setupTabLayout();
    }

    private void initializeComponents() {
        historyTabLayout = findViewById(R.id.tabLayout_history);
        historyViewPager = findViewById(R.id.viewPage_history);
    }

    private void setupViewPager() {
        spLogin = getSharedPreferences("MyLogin", MODE_PRIVATE);
        // An empty agent ID is passed on when the login store has no entry.
        String agentID = spLogin.getString("AgentID", "");


        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = Arrays.asList(
                HistoryFragment.newInstance(this, agentID, HISTORY_TYPE_COMPLETED),
                HistoryFragment.newInstance(this, agentID, HISTORY_TYPE_REJECTED),
                HistoryFragment.newInstance(this, agentID, HISTORY_TYPE_CANCELLED)
        );

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(fragmentManager, fragments);
        // A limit equal to the page count, here 3, keeps all three history pages alive while
        // swiping.
        historyViewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
        historyViewPager.setAdapter(viewPagerAdapter);
        // This creates the tabs from the adapter, so it must run before setupTabLayout calls
        // getTabAt.
        historyTabLayout.setupWithViewPager(historyViewPager);
        historyViewPager.addOnPageChangeListener(this);
    }

    private void setupTabLayout() {
        tabTitleList = new ArrayList<>();

        for (int i = 0; i < TAB_TITLE.length; i++) {
            View view = View.inflate(this, R.layout.content_services_tab, null);
            TextView textView = view.findViewById(R.id.textView_tab);

            tabTitleList.add(textView);
            textView.setText(TAB_TITLE[i]);

            // A null tab is skipped, leaving that tab without a custom view while its TextView
            // stays in the list.
            TabLayout.Tab tab = historyTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(view);
            }
        }

        historyViewPager.setCurrentItem(AgentHistoryActivity.PAGE_COMPLETED);
        // Called directly because selecting the page that is already current does not fire
        // onPageSelected.
        updateTab(AgentHistoryActivity.PAGE_COMPLETED);
    }

    private void updateTab(int pageId) {
        for (int i = 0; i < tabTitleList.size(); i++) {
            TextView view = tabTitleList.get(i);
            // Every tab is first reset to the dark colour, then only pageId is lit; for pageId 1
            // the rejected title turns primary and the other two stay dark.
            view.setText(TAB_TITLE[i]);
            view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        tabTitleList.get(pageId).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        updateTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
