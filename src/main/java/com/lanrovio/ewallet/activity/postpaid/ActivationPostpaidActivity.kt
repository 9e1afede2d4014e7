/*
 * Runs a multi-page postpaid activation flow inside a ViewPager and acts as the hub that every
 * step fragment calls back into, either to change page or to have the activity push data into
 * another page's fragment, which it finds by a tag made of a string resource, the pager id and the
 * page index. Progress is kept in mPartnerDatabase and wiped through
 * UtilsKotlin.removePostpaidAllData in three cases: when the last recorded activity is over 30
 * minutes old, when the user confirms deletion, and after a successful submission. A one-minute
 * heartbeat and onDestroy write timestamps into two preference files, and onCreate compares them
 * on the next start. Back navigation skips pages depending on account type and the linked parent
 * account. A preference flag shows a restart dialog on every second onCreate.
 */
package com.lanrovio.ewallet.activity.postpaid

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.ActivationPostpaidPagerAdapter
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.dialogfragment.postpaid.DeleteDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.SimpleOKDialogFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAccountRegistrationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidAdditionalInformationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDetailsFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidCompanyDocumentInfoFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidDocumentDetailsFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidEmailVerificationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidIDConfirmationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidPlanConfirmationFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.PostpaidPlanMobileDetailsFragment
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidAccountRegistrationListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidAdditionalInfoListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidCompanyDetailsListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidCompanyDocumentInfoListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidDocumentDetailListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidDonorInformationListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidEmailVerificationListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidIDConfirmationListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidPlanConfirmationListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidPlanMobileDetailListener
import com.lanrovio.ewallet.interfaces.activity.postpaid.OnPostpaidSubmissionSuccessfulListener
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import kotlinx.android.synthetic.main.activity_activation_postpaid.*
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import android.content.SharedPreferences

/**
 * Implements each step's listener interface so the page fragments can drive navigation, plus the
 * delete and OK dialog listeners whose callbacks are removeAt and okToProceed.
 */
class ActivationPostpaidActivity : AppCompatActivity(),
    OnPostpaidAccountRegistrationListener, OnPostpaidIDConfirmationListener, OnPostpaidAdditionalInfoListener,
    OnPostpaidCompanyDetailsListener, OnPostpaidDonorInformationListener, OnPostpaidPlanMobileDetailListener,
    OnPostpaidDocumentDetailListener, OnPostpaidCompanyDocumentInfoListener, OnPostpaidEmailVerificationListener,
    OnPostpaidPlanConfirmationListener, OnPostpaidSubmissionSuccessfulListener,
    DeleteDialogFragment.Listener, SimpleOKDialogFragment.Listener {

    /**
     * Written only by onPageSelected and read by pageBackFunc. ViewPager does not report its
     * initial selection, so the default 0 stands for the first page until the user moves.
     */
    var currentPagePosition = 0

    private lateinit var mPartnerDB: mPartnerDatabase

    private lateinit var utilsKotlin: UtilsKotlin
    private lateinit var utils: Utils

    /**
     * Heartbeat file. While an instance is alive it holds the last minute tick under the key
     * "MyPostpaidOnDestroyEndTime", and onDestroy resets it to 0, so a nonzero value on the next
     * onCreate means the previous instance never reached onDestroy.
     */
    private lateinit var spActivationEndTime: SharedPreferences
    /**
     * Holds the time of the last onDestroy, under the same key name as the heartbeat but in a
     * separate preference file.
     */
    private lateinit var spOnDestroyEndTime: SharedPreferences

    /**
     * Main-looper handler created in onCreate. It is required before updateTime first runs, and
     * onDestroy uses it to cancel the loop.
     */
    private lateinit var handler: Handler

    /**
     * Self-rescheduling tick. Each run stores the current time and queues itself again, so it
     * keeps going until onDestroy removes it.
     */
    private val updateTime = object : Runnable {
        override fun run() {
            val currentTime = Date(System.currentTimeMillis()).time
            spActivationEndTime.edit().putLong("MyPostpaidOnDestroyEndTime", currentTime).apply()
            // 1 * 60 * 1000 = 60,000 ms, so the stored heartbeat is at most about a minute stale.
            handler.postDelayed(this, 1 * 60 * 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation_postpaid)

        mPartnerDB = mPartnerDatabase.getInstance(this)
        utilsKotlin = UtilsKotlin(this)
        utils = Utils(this)

        spActivationEndTime = getSharedPreferences("MyPostpaidActivationEndTime", 0)
        handler = Handler(Looper.getMainLooper())
        // post only queues the first tick, which runs after onCreate returns, so the read below
        // still sees the value left by the previous instance rather than the current time.
        handler.post(updateTime)

        val onCreateCurrentTime = Date(System.currentTimeMillis()).time
        val activationCurrentTime = spActivationEndTime.getLong("MyPostpaidOnDestroyEndTime", 0)
        spOnDestroyEndTime = getSharedPreferences("MyPostpaidOnDestroyEndTime", 0)
        val savedTime = spOnDestroyEndTime.getLong("MyPostpaidOnDestroyEndTime", 0)
        // Both intervals are in milliseconds. If no time was ever saved, the stored value is 0 and
        // the interval equals the whole current epoch time, which is why the checks below test for
        // a value above 0 first.
        val intervalBetweenOnCreateAndSavedTime = onCreateCurrentTime - savedTime
        val intervalBetweenActivationAndSavedTime = onCreateCurrentTime - activationCurrentTime

        // Drop the stored activation data once it is more than 30 minutes old
        if (activationCurrentTime > 0) {
            // 30 * 60 * 1000 = 1,800,000 ms. For example, a last tick 2,000,000 ms before this
            // onCreate exceeds that limit and wipes all postpaid data, while one 600,000 ms old
            // keeps it.
            if (intervalBetweenActivationAndSavedTime > 30 * 60 * 1000) {
                utilsKotlin.removePostpaidAllData(mPartnerDB)
            }
        } else {
            // Reached only after a clean onDestroy. A savedTime of 0 means there was never a
            // destroy, so nothing is wiped.
            if (savedTime > 0 && intervalBetweenOnCreateAndSavedTime > 30 * 60 * 1000) {
                utilsKotlin.removePostpaidAllData(mPartnerDB)
            }
        }

        val sharedPreferences = getSharedPreferences("MyActivationPostpaid", 0)
        // The flag alternates on every onCreate and nothing else resets it. A first launch reads
        // false and stores true with no dialog. The next onCreate reads true, stores false and
        // shows the restart dialog. The restart from okToProceed then reads false again and stores
        // true.
        var blIsRepeatOnCreate = sharedPreferences.getBoolean("IsRepeatOnCreate", false)
        if (!blIsRepeatOnCreate) {
            blIsRepeatOnCreate = true
            sharedPreferences.edit().putBoolean("IsRepeatOnCreate", blIsRepeatOnCreate).apply()
        } else {
            utils.showpDialog()

            blIsRepeatOnCreate = false
            sharedPreferences.edit().putBoolean("IsRepeatOnCreate", blIsRepeatOnCreate).apply()

            val strActivationPostpaid_RestartPage_Title = getString(R.string.strActivationPostpaid_RestartPage_Title)
            val strActivationPostpaid_RestartPage_Desc = getString(R.string.strActivationPostpaid_RestartPage_Desc)

            // Dialog id 1. Its OK button returns through okToProceed, which restarts the activity.
            val simpleOKDialog = SimpleOKDialogFragment(
                1, strActivationPostpaid_RestartPage_Title, strActivationPostpaid_RestartPage_Desc)
            simpleOKDialog.setListener(this)
            utils.hidepDialog()
            simpleOKDialog.show(supportFragmentManager, "")
        }

        // Replaces the standard bar with a custom layout. Its title, home button and remove button
        // are looked up by id below and are null-safe in case there is no action bar.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.action_bar_postpaid)

        val txtActionBarTitle = supportActionBar?.customView?.findViewById<TextView>(R.id.txtActionBarPostpaid_Title)
        val btnActionBarHome = supportActionBar?.customView?.findViewById<ImageButton>(R.id.btnActionBarPostpaid_Home)
        val btnActionBarRemove =
            supportActionBar?.customView?.findViewById<ImageButton>(R.id.btnActionBarPostpaid_Remove)

        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_AccountRegistration)

        btnActionBarHome?.setOnClickListener { utils.intentPostpaidHome() }
        btnActionBarRemove?.setOnClickListener { removeRegistrationFunc() }

        val adapterActivationPostpaid = ActivationPostpaidPagerAdapter(supportFragmentManager)
        viewPager_ActivationPostpaid.adapter = adapterActivationPostpaid
        // Keeps count - 1 neighbours alive, which covers every page. The tag lookups in this class
        // depend on the target page's fragment already existing, even when that page is several
        // steps away.
        viewPager_ActivationPostpaid.offscreenPageLimit = adapterActivationPostpaid.count - 1

        viewPager_ActivationPostpaid.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Only the title changes here. Page 1's title depends on the account type saved in the
            // temp activation entity, so that entity is read again from the database on every
            // visit.
            override fun onPageSelected(position: Int) {
                currentPagePosition = position
                when (position) {
                    0 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_AccountRegistration)
                    }

                    1 -> {
                        val strEKYCResult = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)
                        val accountType = strEKYCResult?.accountType

                        // Account type 0 shows ID confirmation, 2 shows business owner details and
                        // 1 shows authorised PIC details. A null entity or any other value leaves
                        // the previous title in place.
                        if (accountType == 0) {
                            txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_IDConfirmation)
                        } else if (accountType == 2) {
                            txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_BusinessOwnerDetails)
                        } else if (accountType == 1) {
                            txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_AuthorisedPICDetails)
                        }
                    }

                    2 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_AdditionalInfo)
                    }

                    3 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_CompanyDetails)
                    }

                    4 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_PlanMobileDetails)
                    }

                    5 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_DocumentDetails)
                    }

                    6 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_CompanyDocumentInfo)
                    }

                    7 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_EmailVerification)
                    }

                    8 -> {
                        txtActionBarTitle?.text = getString(R.string.strActivationPostpaid_PlanConfirmation)
                    }

                    9 -> {
                        txtActionBarTitle?.text = getString(R.string.strSubmissionSuccessful)
                    }
                }
            }
        })
    }

    /**
     * super is never called, so system back never closes the activity directly and every back
     * press goes through the page rules below.
     */
    override fun onBackPressed() {
        pageBackFunc()
    }

    /**
     * Matches the current page against page indexes stored as integer resources, and the first
     * match wins. Pages with no case move back one page, while Page1 and Page9 ignore back
     * entirely.
     */
    private fun pageBackFunc() {
        when (currentPagePosition) {
            resources.getInteger(R.integer.intActivation_Page0) -> {
                finish()
            }
            resources.getInteger(R.integer.intActivation_Page1) -> {
            }
            resources.getInteger(R.integer.intActivation_Page3) -> {
                viewPager_ActivationPostpaid.currentItem = currentPagePosition - 2
            }
            resources.getInteger(R.integer.intActivation_Page4) -> {
                // The jump back from Page4 depends on two inputs: the parent account id held by
                // the ID confirmation fragment under tag 1, and the stored account type.
                val strEKYCResult = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)

                val fragmentIDConfirmation = supportFragmentManager.findFragmentByTag(
                    "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:"
                            + "1") as PostpaidIDConfirmationFragment?

                val parentAccountID = fragmentIDConfirmation?.getParentAccountID()

                // When the ID confirmation fragment is missing or returns null, back does nothing
                // on this page.
                if (parentAccountID != null){
                    // With no linked parent (0), account type 0 returns two pages to the
                    // additional-info step, and other account types return one page to the
                    // company-details step. Both first refresh the email on the page being
                    // returned to.
                    if (parentAccountID == 0){
                        if (strEKYCResult != null && strEKYCResult.accountType == 0){
                            val myTag = "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:"
                            val fragment = supportFragmentManager.findFragmentByTag(
                                "${myTag}2") as PostpaidAdditionalInformationFragment?
                            fragment?.updateEmail()
                            viewPager_ActivationPostpaid.currentItem = currentPagePosition - 2
                        }else{
                            val myTag = "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:"
                            val fragment = supportFragmentManager.findFragmentByTag(
                                "${myTag}3") as PostpaidCompanyDetailsFragment?
                            fragment?.updateEmail()
                            viewPager_ActivationPostpaid.currentItem = currentPagePosition - 1
                        }
                    }else{
                        // A linked parent account skips three pages back.
                        viewPager_ActivationPostpaid.currentItem = currentPagePosition - 3
                    }
                }
            }
            resources.getInteger(R.integer.intActivation_Page7) -> {
                viewPager_ActivationPostpaid.currentItem = currentPagePosition - 2
            }
            resources.getInteger(R.integer.intActivation_Page8) -> {
                // The plan confirmation fragment decides for itself where back goes from this
                // page, so the activity only forwards the request to it.
                val fragment = supportFragmentManager.findFragmentByTag(
                    "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:"
                            + "8") as PostpaidPlanConfirmationFragment?
                fragment?.backByEmailEsimSetting()
            }
            resources.getInteger(R.integer.intActivation_Page9) -> {
            }
            else -> {
                viewPager_ActivationPostpaid.currentItem = currentPagePosition - 1
            }
        }
    }

    /**
     * Delete type 1 at position 0. When the user confirms, the dialog calls removeAt.
     */
    private fun removeRegistrationFunc() {
        val deleteApplication = DeleteDialogFragment()
        deleteApplication.setDeleteType(this, 1)
        deleteApplication.setDeletePosition(0)
        deleteApplication.setListener(this)
        deleteApplication.show(supportFragmentManager, "")
    }

    /**
     * The position argument is not read. A progress dialog shows at once, the stored data is wiped
     * after 1,000 ms, and at 5,000 ms the pager returns to Page0, the registration form is cleared
     * and the progress dialog is hidden. Both runnables share the main looper, so the wipe always
     * precedes the reset.
     */
    override fun removeAt(position: Int) {
        utils.showpDialog()

        Handler(Looper.getMainLooper()).postDelayed({
            utilsKotlin.removePostpaidAllData(mPartnerDB)
        }, 1 * 1000)

        Handler(Looper.getMainLooper()).postDelayed({
            viewPager_ActivationPostpaid.currentItem = resources.getInteger(R.integer.intActivation_Page0)
            val fragment = supportFragmentManager.findFragmentByTag(
                "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:"
                        + "0") as PostpaidAccountRegistrationFragment?
            fragment?.clearAll()
            utils.hidepDialog()
        }, 5 * 1000)
    }

    /**
     * The methods ending in Position or Listener simply jump to the page the fragment asks for.
     * The PassData methods make the target page's fragment reload or refresh its data.
     */
    override fun onPostpaidAccountRegistrationPosition(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    /**
     * The caller passes the index of the ID confirmation page, and the tag built from it must
     * resolve to that fragment or the safe cast yields null and nothing happens.
     */
    override fun onPostpaidAccountRegistrationPassData(getCurrentPosition: Int) {
        val fragment = supportFragmentManager.findFragmentByTag(
            "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:" + getCurrentPosition
        ) as PostpaidIDConfirmationFragment?
        fragment?.onGetEKYCFragmentData()
    }

    override fun onPostpaidIDConfirmationListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    /**
     * Account type 0 continues to the additional-info page, and every other case, including a
     * missing entity, continues to company details. The reset runs only when the position passed
     * matches that expected page, and both casts are non-null, so the fragment must exist.
     */
    override fun onPostpaidIDConfirmationPassData(getCurrentPosition: Int) {
        val strEKYCResult = utilsKotlin.getPostpaidTempActivationEntity(mPartnerDB)
        val myTag = "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:"

        if (strEKYCResult != null && strEKYCResult.accountType == 0){
            if (getCurrentPosition == resources.getInteger(R.integer.intActivation_Page2)){
                (supportFragmentManager.findFragmentByTag(myTag + getCurrentPosition) as PostpaidAdditionalInformationFragment)
                    .onResetFragmentData()
            }
        }else{
            if (getCurrentPosition == resources.getInteger(R.integer.intActivation_Page3)){
                (supportFragmentManager.findFragmentByTag(myTag + getCurrentPosition) as PostpaidCompanyDetailsFragment)
                    .onResetFragmentData()
            }
        }
    }

    override fun onPostpaidAdditionalInfoListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    /**
     * The additional-info and company-details steps both feed the same plan and mobile details
     * page.
     */
    override fun onPostpaidAdditionalPassData() {
        passDataToPlanMobileDetailFragment()
    }

    override fun onPostpaidCompanyDetailsListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    override fun onPostpaidCompanyDetailsPassData() {
        passDataToPlanMobileDetailFragment()
    }

    override fun onPostpaidDonorInformationListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    override fun onPostpaidPlanMobileDetailListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    override fun onPostpaidPlanMobileDetailPassData(getCurrentPosition: Int) {
        val fragment = supportFragmentManager.findFragmentByTag(
            "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:" +
                    getCurrentPosition
        ) as PostpaidDocumentDetailsFragment?
        fragment?.onGetEKYCImageFragmentData()
    }

    /**
     * Sends an email refresh to the additional-info fragment at the given page, using the same
     * email update that pageBackFunc triggers.
     */
    override fun onPostpaidPlanMobileDetailPassBackEmail(getCurrentPosition: Int) {
        val fragment = supportFragmentManager.findFragmentByTag(
            "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:" +
                    getCurrentPosition
        ) as PostpaidAdditionalInformationFragment?
        fragment?.updateEmail()
    }

    override fun onPostpaidDocumentDetailListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    /**
     * The tag comes from getCurrentPosition, but the fragment type assumed depends on the branch,
     * so the caller must pass the page holding that type. The plan-confirmation casts are non-null
     * and throw otherwise.
     */
    override fun onPostpaidDocumentDetailPassData(
        getCurrentPosition: Int, accountType: Int, isEmailVerification: Boolean, email: String, parentAccountID: Int
    ) {
        val myTag = "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:" + getCurrentPosition
        if (accountType == 0) {
            // With account type 0, email verification is needed when it is flagged or an email is
            // present. Otherwise the flow goes straight to plan confirmation.
            if (isEmailVerification || email.isNotEmpty()) {
                val fragment = supportFragmentManager.findFragmentByTag(myTag) as PostpaidEmailVerificationFragment?
                fragment?.onGetEmailFragmentData(isEmailVerification)
            } else {
                (supportFragmentManager.findFragmentByTag(myTag) as PostpaidPlanConfirmationFragment).onReadData()
            }
        } else {
            // For other account types, an unlinked parent (0) goes to the company document page
            // first, and a linked parent goes directly to plan confirmation.
            if (parentAccountID == 0) { //not link
                (supportFragmentManager.findFragmentByTag(myTag) as PostpaidCompanyDocumentInfoFragment?)
                    ?.onGetSupportDocFragmentData()
            } else {
                (supportFragmentManager.findFragmentByTag(myTag) as PostpaidPlanConfirmationFragment).onReadData()
            }
        }
    }

    override fun onPostpaidCompanyDocumentInfoListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    override fun onPostpaidCompanyDocumentInfoPassData(getCurrentPosition: Int, isEmailVerification: Boolean) {
        val myTag = "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:" + getCurrentPosition

        // Positions other than Page7 or Page8 are ignored.
        if (getCurrentPosition == resources.getInteger(R.integer.intActivation_Page7)) {
            (supportFragmentManager.findFragmentByTag(myTag) as PostpaidEmailVerificationFragment?)
                ?.onGetEmailFragmentData(isEmailVerification)
        } else if (getCurrentPosition == resources.getInteger(R.integer.intActivation_Page8)) {
            (supportFragmentManager.findFragmentByTag(myTag) as PostpaidPlanConfirmationFragment).onReadData()
        }
    }

    override fun onPostpaidEmailVerificationListener(getCurrentPosition: Int) {
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    /**
     * The non-null cast throws unless the given position holds the plan confirmation fragment.
     */
    override fun onPostpaidEmailVerificationPassData(getCurrentPosition: Int) {
        (supportFragmentManager.findFragmentByTag(
            "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:" + getCurrentPosition
        ) as PostpaidPlanConfirmationFragment).onReadData()
    }

    /**
     * Uses the literal page index 4 rather than an integer resource, so it must stay in step with
     * where the adapter places the plan and mobile details fragment.
     */
    private fun passDataToPlanMobileDetailFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(
            "${getString(R.string.strPassDataAndroidSwitcher)}${R.id.viewPager_ActivationPostpaid}:"
                    + "4"
        ) as PostpaidPlanMobileDetailsFragment?
        fragment?.onReadData()
    }

    /**
     * A successful submission goes through the same delayed wipe and reset to the first page as a
     * confirmed delete.
     */
    override fun onPostpaidSubmissionSuccessfulListener(getCurrentPosition: Int) {
        removeAt(getCurrentPosition)
    }

    /**
     * Moving forward from plan confirmation hides the home and remove buttons and their labels,
     * and nothing in this class shows them again until the activity is recreated.
     */
    override fun onPostpaidPlanConfirmationListener(getCurrentPosition: Int, isNext: Boolean) {
        if (isNext) {
            val btnActionBarHome =
                supportActionBar?.customView?.findViewById<ImageButton>(R.id.btnActionBarPostpaid_Home)
            val btnActionBarRemove =
                supportActionBar?.customView?.findViewById<ImageButton>(R.id.btnActionBarPostpaid_Remove)

            btnActionBarHome?.visibility = View.GONE
            btnActionBarRemove?.visibility = View.GONE
            supportActionBar?.customView?.findViewById<TextView>(R.id.txtActionBarPostpaid_Home)?.visibility = View.GONE
            supportActionBar?.customView?.findViewById<TextView>(R.id.txtActionBarPostpaid_Remove)?.visibility = View.GONE
        }
        viewPager_ActivationPostpaid.currentItem = getCurrentPosition
    }

    /**
     * Restarts with the same intent, which makes the next onCreate read the flag as false. The
     * Timer runs once on its own background thread after 5,000 ms, hides the progress dialog and
     * then cancels itself.
     */
    override fun okToProceed() {
        finish()
        startActivity(intent)

        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                utils.hidepDialog()
                timer.cancel()
            }
        }, 5L * 1000)
    }

    /**
     * Stops the heartbeat, sets it to 0 to mark a clean exit, and records the destroy time that
     * the next onCreate measures the 30-minute limit against.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(updateTime)
        spActivationEndTime.edit().putLong("MyPostpaidOnDestroyEndTime", 0).apply()
        val currentTime = Date(System.currentTimeMillis()).time
        spOnDestroyEndTime.edit().putLong("MyPostpaidOnDestroyEndTime", currentTime).apply()
    }
}
