/*
 * Shows one inbox notification on its own screen. onCreate reads a Notification from the launching
 * intent, fills the date, title and message views, loads the optional image with Glide, and sets
 * up an explore button from the action JSON held in linkUrl. The button is hidden when linkUrl is
 * null or empty. Otherwise the first action picks the target: an "m_nav" action with "extras" goes
 * to utils.inboxNavigateToOtherPage, and one with only a "screen" name opens a matching activity
 * or MainActivity. The notification is read once in onCreate, and afterwards only the click
 * listener holds on to its action.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.activity.MainActivity
import com.lanrovio.ewallet.adapter.postpaid.Notification
import com.lanrovio.ewallet.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class NotificationInboxDetailsFragment : AppCompatActivity() {
    private lateinit var utils: Utils
    /**
     * Set once in onCreate from the intent extra, before any view is filled from it.
     */
    private lateinit var getNotificationItem: Notification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_notification_inbox_details)
        utils = Utils(this)

        if (intent != null) {
            // The extra key is the strGetNotificationItem string resource, so the sender must use
            // the same resource. The !! makes onCreate throw a NullPointerException when the extra
            // is absent.
            getNotificationItem = intent.getParcelableExtra(
                getString(R.string.strGetNotificationItem)
            )!!
        }

        // Load the image using Glide
        if (getNotificationItem.imageUrl != null) {
            // The image view is made visible only for a non-null imageUrl; without one it keeps
            // the visibility set in the layout.
            findViewById<ImageView>(R.id.imgViewNotificationDetails).visibility = View.VISIBLE
            Glide.with(this)
                .load(getNotificationItem.imageUrl) // Load the URL
                .apply(
                    RequestOptions()
                        .centerCrop()
                ) // Scale the image to center crop
                .into(findViewById(R.id.imgViewNotificationDetails)) // Set the ImageView for the image
        }

        // The raw date value goes to utils.parseDateToDateTime, and the text it returns is shown
        // as is.
        findViewById<TextView>(R.id.txtNotificationDetails_Date).text =
            utils.parseDateToDateTime(getNotificationItem.date)

        findViewById<TextView>(R.id.txtNotificationDetails_Title).text =
            getNotificationItem.title

        findViewById<TextView>(R.id.txtNotificationDetails_Message).text =
            getNotificationItem.message

        // An empty string is treated like null here. This matters because
        // NotificationInboxFragment stores "" when a message has no gcm_actions.
        if (getNotificationItem.linkUrl.isNullOrEmpty()) {
            findViewById<Button>(R.id.btnNotificationDetails_Explore).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btnNotificationDetails_Explore).visibility = View.VISIBLE
            // linkUrl must be JSON array text, or this throws JSONException. Only the first
            // action in the array is used.
            val gcmActions = JSONArray(getNotificationItem.linkUrl)
            // For an empty array such as "[]" the button stays visible but gets no click listener,
            // so tapping it does nothing.
            if (gcmActions.length() > 0) {
                // The first action is read once here and captured by the listener, so every tap
                // acts on the same object.
                val jsonItem: JSONObject = gcmActions.getJSONObject(0)

                findViewById<Button>(R.id.btnNotificationDetails_Explore).setOnClickListener {
                    // optString returns "" for a missing key, so an action without "m_nav" as its
                    // action_tag makes the click do nothing.
                    if (jsonItem.optString("action_tag").equals("m_nav")) {
                        val hasExtrasKey = jsonItem.has("extras")

                        // "extras" takes precedence: when an action has both keys, "screen" is
                        // never read.
                        if (hasExtrasKey) {
                            val extras = jsonItem.getJSONObject("extras")
                            utils.inboxNavigateToOtherPage(extras)
                        } else {
                            val screenName = jsonItem.optString("screen")

                            // The match uses contains, so a qualified name such as
                            // "pkg.ActivationPostpaidActivity" matches. Class.forName then needs
                            // the full class name, or the catch opens MainActivity instead.
                            if (screenName.contains("ActivationPostpaidActivity")) {
                                // This runs before the class lookup, so it also happens when the
                                // lookup fails and MainActivity opens.
                                utils.setSpKeyIsRepeatOnCreate()
                                try {
                                    val intent = Intent(this, Class.forName(screenName))
                                    startActivity(intent)
                                } catch (e: ClassNotFoundException) {
                                    // Fallback to MainActivity
                                    startActivity(Intent(this, MainActivity::class.java))
                                }
                            } else if (screenName.contains("NotificationActivity")) {
                                try {
                                    // Open MainActivity on the notification inbox
                                    val intent = Intent(this, MainActivity::class.java)
                                    // These two string extras travel to MainActivity, and the
                                    // mobile number is sent as an empty string.
                                    intent.putExtra(
                                        "PushNotificationNavigateTo",
                                        "NotificationInbox"
                                    )
                                    intent.putExtra("PushNotificationMobileNo", "")
                                    // This is the only branch that adds FLAG_ACTIVITY_NEW_TASK;
                                    // the other branches start their activity with default flags.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)

                                } catch (e: ClassNotFoundException) {
                                    // Fallback to MainActivity
                                    startActivity(Intent(this, MainActivity::class.java))
                                }

                            } else {
                                // Unknown screen, fall back to MainActivity
                                startActivity(Intent(this, MainActivity::class.java))
                            }
                        }

                    }
                }

            }
        }

    }
}
