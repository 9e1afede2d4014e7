/*
 * Builds the notification inbox list. onCreateView fetches every inbox message through
 * MoEInboxHelper, maps each one to a Notification, and gives both lists to NotificationAdapter.
 * The lists stay parallel: conversion appends in order and skips nothing, so the notification at
 * position i comes from the message at position i. The fetch runs once per view creation and
 * returns its data directly, so the list only changes when the view is recreated.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxData
import com.moengage.inbox.core.model.InboxMessage
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.postpaid.Notification
import com.lanrovio.ewallet.adapter.NotificationAdapter

class NotificationInboxFragment : Fragment() {
    private lateinit var notificationRecyclerView: RecyclerView
    private lateinit var notificationAdapter: NotificationAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_notification_inbox, container, false)

        // Initialize RecyclerView
        notificationRecyclerView = view.findViewById(R.id.recyclerView_Notifications)
        notificationRecyclerView.layoutManager = LinearLayoutManager(context)

        // Get notifications from MoEngage and populate the adapter
        // No inbox data from MoEngage shows an empty list.
        val inboxMessages = getNotificationsFromMoEngage() ?: emptyList()
        val notifications = convertToNotificationList(inboxMessages) // Convert InboxMessage to your Notification
        // activity!! throws if the fragment is not attached when the view is created.
        notificationAdapter =
            NotificationAdapter(notifications, inboxMessages, activity!!) // Pass to adapter
        notificationRecyclerView.adapter = notificationAdapter

        return view
    }

    private fun getNotificationsFromMoEngage(): List<InboxMessage>? {
        // A null InboxData becomes a null list here, and onCreateView replaces that with an empty
        // list.
        val inboxData: InboxData? = MoEInboxHelper.getInstance().fetchAllMessages(activity!!)
        return inboxData?.inboxMessages
    }

    private fun convertToNotificationList(inboxMessages: List<InboxMessage>): List<Notification> {
        // Convert the list of InboxMessages to your Notification model
        val notifications = mutableListOf<Notification>()
        for (message in inboxMessages) {
            // gcm_actions is read as text, which the details screen later parses as a JSON array.
            // When the key is missing, "" is stored instead, and that hides the explore button
            // there.
            val jsonActions: String = if (message.payload.has("gcm_actions")) {
                message.payload.getString("gcm_actions")
            } else {
                ""
            }
            // clicked holds isClicked as the string "true" or "false". imageUrl is null when the
            // message has no media content.
            val notification = Notification(
                title = message.textContent.title,
                message = message.textContent.message,
                date = message.receivedTime,
                imageUrl = message.mediaContent?.url,
                clicked = message.isClicked.toString(),
                linkUrl = jsonActions
            )
            notifications.add(notification)
        }
        return notifications
    }
}
