/*
 * Binds the user remarks on a postpaid activation into RecyclerView rows showing author, timestamp
 * and message. Partner authors get a " (Partner)" suffix. The timestamp is rewritten as date and
 * time separated by a space, with exactly two fractional digits. It uses java.time on API 26 and
 * above, and SimpleDateFormat with the fraction handled by hand below that.
 */
package com.lanrovio.ewallet.adapter.postpaid

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class PostpaidUserRemarksAdapter(private val userRemarks: List<PostpaidActivationListUserRemarks>?, private val fragmentActivity: FragmentActivity?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragmentActivity).inflate(R.layout.custom_user_remark, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list is nullable, but this method and onBindViewHolder both force-unwrap it, so a
        // null list throws NullPointerException as soon as RecyclerView asks for the count.
        return userRemarks!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val id: ItemViewHolder = holder as ItemViewHolder
        val remarks: PostpaidActivationListUserRemarks = userRemarks!![position]

        var addedBy: String? = remarks.addedBy
        // A null addedBy with isPartner true shows "null (Partner)", because string templates
        // render null as "null".
        addedBy = if (remarks.isPartner)
                       "$addedBy (Partner)"
                   else
                       addedBy
        id.txtAddedBy.text = addedBy

        val timeStamp: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val utcTime: LocalDateTime = LocalDateTime.parse(remarks.timeStamp, DateTimeFormatter.ISO_DATE_TIME)
            // The SS pattern keeps only the first two fraction digits, so .123 prints as .12 and a
            // whole-second value prints as .00.
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SS")
            utcTime.format(formatter).replace("T", " ")
        } else {
            val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            // parse reads only the prefix matching the pattern and ignores any trailing fraction
            // or zone text; a value whose start does not match throws ParseException.
            val date = sdf.parse(remarks.timeStamp!!)!!
            // The fraction is the digits after the first '.', padded with zeros and then cut to
            // two. So ".5Z" gives "50", ".123" gives "12" and a value with no dot gives "00".
            val fraction: String = remarks.timeStamp!!.substringAfter('.', "").takeWhile { it.isDigit() }.padEnd(2, '0').take(2)
            (sdf.format(date) + "." + fraction).replace("T", " ")
        }
        id.txtTimeStamp.text = timeStamp
        id.txtMsg.text = remarks.remarks
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtAddedBy: TextView = itemView.findViewById(R.id.txtUserRemark_AddedBy)
        val txtTimeStamp: TextView = itemView.findViewById(R.id.txtUserRemark_TimeStamp)
        val txtMsg: TextView = itemView.findViewById(R.id.txtUserRemark_Msg)
    }
}
