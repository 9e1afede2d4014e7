/*
 * Shows a notifications screen with a custom action bar and a tab strip linked to a view pager.
 * onCreate inflates the layout, creates the Utils helper and wires the custom bar's back button to
 * go to the postpaid home screen through that helper. The pager adapter is set in onResume rather
 * than onCreate, so each return to the screen builds a fresh TabViewPagerAdapter and links the
 * tabs to it again.
 */
package com.lanrovio.ewallet.activity.postpaid

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.TabViewPagerAdapter
import com.lanrovio.ewallet.utils.Utils

class NotificationActivity : AppCompatActivity() {
    /**
     * Set in onCreate; the back button's listener reads it, so it must exist before any click can
     * arrive.
     */
    private lateinit var utils: Utils

    //region OnCreate Override
    //--------------------------------------------------------------------------------
    //  Override - Invoked once on loading activity
    //--------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tabview_notification)
        utils = Utils(this)

        //Bind actionBar Setting
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.action_bar_postpaid2)
        supportActionBar?.customView?.run {
            // Both views are cast to nullable types, so a custom layout without either id leaves
            // that title or button unset instead of throwing.
            val txtTitle: TextView? = findViewById<View>(R.id.txtActionBarPostpaid2_Title) as TextView?
            val imgBtnBack: ImageButton? = findViewById<View>(R.id.imgBtnActionBarPostpaid2_Back) as ImageButton?
            txtTitle?.text = getString(R.string.title_activity_Notifications)
            imgBtnBack?.setOnClickListener { utils.intentPostpaidHome() }
        }
    }
    //endregion

    //region Set Tab View Adapter
    //--------------------------------------------------------------------------------
    //  Set Tab View Adapter
    //--------------------------------------------------------------------------------
    private fun callAdapter() {
        val adapter = TabViewPagerAdapter(supportFragmentManager, this)
        val screenSlidePager = findViewById<View>(R.id.viewPager_Notifications) as ViewPager
        screenSlidePager.adapter = adapter
        val tabLayout = findViewById<View>(R.id.tabs_Notifications) as TabLayout
        // setupWithViewPager builds the tabs from the pager's current adapter, so the adapter must
        // be assigned before this call.
        tabLayout.setupWithViewPager(findViewById<View>(R.id.viewPager_Notifications) as ViewPager)
    } //callAdapter
    //endregion

    //region Override
    //--------------------------------------------------------------------------------
    //  Render Tab View Adapter on Resume
    //--------------------------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        // Runs on the first show and on every later resume, replacing the pager's adapter each
        // time.
        callAdapter()
    }
    //endregion

}
