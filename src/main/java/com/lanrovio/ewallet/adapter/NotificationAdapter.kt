/*
 * Shows notifications in a RecyclerView list, pairing each notification with the inbox message at
 * the same position in a second list. Rows are inflated from one layout and filled on bind, and a
 * row's image loads through Glide only when the notification has a URL. Tapping a row reports the
 * paired inbox message as clicked to the MoEngage inbox helper, then starts an intent that carries
 * the notification.
 */
package com.lanrovio.ewallet.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxMessage
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.Notification
import com.lanrovio.ewallet.fragment.postpaiditems.NotificationInboxDetailsFragment
import com.lanrovio.ewallet.utils.Utils

/**
 * Both lists are read with the same index while the row count comes from notifications alone, so
 * inboxMessageList must hold at least as many entries or binding a later row throws.
 */
class NotificationAdapter(
    private val notifications: List<Notification>,
    private val inboxMessageList: List<InboxMessage>,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * Looks up the row's views once per holder, so each bind reuses them instead of searching the
     * view tree again.
     */
    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val clNotification: ConstraintLayout = itemView.findViewById(R.id.clNotification)
        val txtTitle: TextView = itemView.findViewById(R.id.txtNotification_Title)
        val txtMessage: TextView = itemView.findViewById(R.id.txtNotification_Message)
        val txtDate: TextView = itemView.findViewById(R.id.txtNotification_Date)
        val imgViewNotification: ImageView = itemView.findViewById(R.id.imgViewNotification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_notification_item, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val utility = Utils(activity)
        val message = inboxMessageList[position]
        val notification = notifications[position]

        holder.txtTitle.text = notification.title
        holder.txtMessage.text = notification.message
        // Keep only the part before the first comma of the formatted date
        holder.txtDate.text = utility.parseDateToMonthDay(notification.date).split(",")[0]

        // Visibility is set in both branches because holders are reused, so a row without a URL
        // would otherwise keep showing the previous row's image.
        if (notification.imageUrl != null) {
            holder.imgViewNotification.visibility = View.VISIBLE
            Glide.with(activity)
                .load(notification.imageUrl)
                .apply(RequestOptions().centerCrop())
                .into(holder.imgViewNotification)
        } else {
            holder.imgViewNotification.visibility = View.GONE
        }

        // The listener captures this row's message and notification, and each rebind replaces it
        // with the current pair.
        holder.clNotification.setOnClickListener {
            MoEInboxHelper.getInstance().trackMessageClicked(activity, message)
            val intent = Intent(activity, NotificationInboxDetailsFragment::class.java)
            intent.putExtra(
                activity.getString(R.string.strGetNotificationItem),
                notification
            )
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = notifications.size
}
