/*
 * Supplies a two-page pager: page 0 is the notification inbox fragment and page 1 is the
 * announcements fragment. The tab titles are read from string resources once, at construction.
 */
package com.lanrovio.ewallet.adapter.postpaid

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.fragment.AnnouncementsFragment
import com.lanrovio.ewallet.fragment.postpaiditems.NotificationInboxFragment

class TabViewPagerAdapter(fm: FragmentManager, activity: FragmentActivity): FragmentPagerAdapter(fm) {

    private val titles: Array<String> = arrayOf(activity.getString(R.string.title_activity_Notifications),
                                                activity.getString(R.string.title_activity_Announcements))

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so each
     * call here builds a new instance.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when(position) {
            0 -> fragment = NotificationInboxFragment()
            1 -> fragment = AnnouncementsFragment()
        }
        // Any position other than 0 or 1 leaves fragment null, and the force-unwrap throws;
        // getCount returning 2 keeps the pager within those positions.
        return fragment!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * The fixed count has to match both the titles array size and the branches in getItem.
     */
    override fun getCount(): Int {
        return 2
    }
}
