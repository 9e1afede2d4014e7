/*
 * Shows submission log entries in a RecyclerView, one row per entry. ItemViewHolder finds the
 * row's views once and keeps its starting background. onBindViewHolder resets the row and, only
 * for entries meant for the agent, colours it by type and fills in the message and a timestamp
 * reformatted as date, space, time and two fraction digits.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Both constructor arguments must be non-null once RecyclerView counts or binds rows, since both
 * are read with !!.
 */
class PostpaidSubmissionLogsAdapter(
    private val logs: MutableList<PostpaidActivationListSubmissionLogs>?,
    private val fragmentActivity: FragmentActivity?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(fragmentActivity).inflate(R.layout.custom_submission_log, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return logs!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val log = logs!![position]
        // Entries with showToAgent false show an empty row with the default background.
        itemHolder.llLog.background = itemHolder.defaultBackground
        // Holders are recycled, so without this reset a hidden or unmatched entry would keep the
        // previous row's colour and text.
        itemHolder.txtTimeStamp.text = ""
        itemHolder.txtMsg.text = ""
        if (log.showToAgent) {
            // The type is matched against string resources. The incoming value must therefore
            // equal the resource text for the current locale. Any other type keeps the layout's
            // default background.
            if (log.type == fragmentActivity!!.getString(R.string.strError)) {
                itemHolder.llLog.background =
                    ContextCompat.getDrawable(fragmentActivity.applicationContext, R.drawable.shadow_list_red)
            } else if (log.type == fragmentActivity.getString(R.string.strWarning)) {
                itemHolder.llLog.background =
                    ContextCompat.getDrawable(fragmentActivity.applicationContext, R.drawable.shadow_list_yellow)
            } else if (log.type == fragmentActivity.getString(R.string.strSuccess)) {
                itemHolder.llLog.background =
                    ContextCompat.getDrawable(fragmentActivity.applicationContext, R.drawable.shadow_list_green)
            } else if (log.type == fragmentActivity.getString(R.string.strInformation)) {
                itemHolder.llLog.background =
                    ContextCompat.getDrawable(fragmentActivity.applicationContext, R.drawable.shadow_list)
            }
            val timeStamp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val dateString = log.timeStamp
                // ISO_DATE_TIME accepts the value with or without fractional seconds. A null or
                // malformed timeStamp throws here.
                val ldt = LocalDateTime.parse(dateString, DateTimeFormatter.ISO_DATE_TIME)
                // The SS pattern truncates rather than rounds, so .123456 prints as .12, and a
                // time with no fraction prints .00.
                ldt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SS"))
                    .replace("T", " ")
            } else {
                // Older devices parse and format the seconds with this pattern, or parse throws.
                // The fraction is cut to two digits as on API 26+.
                val input = "yyyy-MM-dd'T'HH:mm:ss"
                val format = SimpleDateFormat(
                    input, Locale.ENGLISH
                )
                // parse reads only as far as the pattern and ignores trailing text such as the
                // fraction. Formatting back with the same pattern and time zone keeps the
                // wall-clock fields unchanged.
                val dat = format.parse(log.timeStamp!!)
                // Takes the digits after the first dot, then pads or cuts them to two: .5 gives
                // 50, .123 gives 12, and no dot gives 00.
                val fraction = log.timeStamp!!.substringAfter('.', "").takeWhile { it.isDigit() }.padEnd(2, '0').take(2)
                val output = format.format(dat!!) + "." + fraction
                output.replace("T", " ")
            }
            itemHolder.txtTimeStamp.text = timeStamp
            itemHolder.txtMsg.text = log.message
        }
    }

    private class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val llLog: LinearLayout = itemView.findViewById(R.id.llLog)
        /**
         * Read once when the holder is built, before any bind changes it, so it is the row's
         * original layout background.
         */
        val defaultBackground: Drawable? = llLog.background
        val txtTimeStamp: TextView = itemView.findViewById(R.id.txtLog_TimeStamp)
        val txtMsg: TextView = itemView.findViewById(R.id.txtLog_Msg)

    }
}
