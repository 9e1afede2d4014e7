/*
 * Shows the registration types as tappable rows, each with a title and icon taken from its list
 * entry. When a row is tapped, the adapter either sends the host to another page, or saves the
 * chosen type and two derived values into the "MyActivationForm" preferences and then notifies the
 * host. MyHolder passes each click, with the row's adapter position at click time, to a listener
 * that onBindViewHolder replaces on every bind. mListener may be null, and every host callback is
 * skipped in that case.
 */
package com.lanrovio.ewallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.RegistrationTypeList
import com.lanrovio.ewallet.fragment.postpaidactivation.RegistrationTypeFragment

class RegistrationTypeListAdapter (private val registrationTypeList: List<RegistrationTypeList>, val context: Context, val mListener: RegistrationTypeFragment.OnRegistrationTypeFragmentListener?)
    : RecyclerView.Adapter<RegistrationTypeListAdapter.MyHolder>() {

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imageView: ImageView
        val txtTitle: TextView
        val relativeLayout: RelativeLayout
        /**
         * Stays null until onBindViewHolder sets it, so a click on a row that was never bound does
         * nothing.
         */
        private var clickListener: ItemClickRegistrationTypeListener? = null

        init {
            imageView = itemView.findViewById(R.id.imageViewCustomRegistrationType)
            txtTitle = itemView.findViewById(R.id.txtCustomRegistrationType)
            relativeLayout = itemView.findViewById(R.id.rlCustomRegistrationType)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is read when the click happens, so it is the row's current position
            // rather than the position it was bound at.
            this.clickListener?.onClick(v, adapterPosition, false)
        }

        fun setClickListener(clickListener: ItemClickRegistrationTypeListener) {
            this.clickListener = clickListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_registration_type, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return registrationTypeList.size
    }

    /**
     * A recycled holder gets a new listener on every bind, so a click always acts on the entry the
     * row is currently showing.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val myListData = registrationTypeList[position]
        holder.txtTitle.text = myListData.text
        holder.imageView.setImageResource(myListData.drawable)

        // Every row gets the same pressed-state background, whatever its data.
        holder.relativeLayout.background = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.btn_press_salmon,
            null
        )
        // The branch is chosen by the click-time position, but the saved text comes from
        // myListData, which is captured at bind time.
        holder.setClickListener(object : ItemClickRegistrationTypeListener {
            override fun onClick(view: View?, position: Int, isLongClick: Boolean) {
                // Item 3 only switches the page, without saving the form
                if (position==3) {
                    if (mListener!=null) {
                        mListener.OnRegistrationTypeFragmentPosition(context.resources.getInteger(R.integer.intActivation_PageNegative1))
                    }
                } else {
                    val prefs = context.getSharedPreferences("MyActivationForm", Context.MODE_PRIVATE)
                    val editor = prefs.edit()

                    // If no Title has been stored, this is an empty string, so the last else
                    // branch runs.
                    val strRegistration = prefs.getString("Title", "")

                    editor.putString("Registration", myListData.text)
                    // For example, a Title equal to strBUC_7thSupplementaryLine stores
                    // RegisterLine and AddSubline. strBUC_MNPTOSRegistration stores PortIn and
                    // NewActivation. Any other Title stores RegisterLine and NewActivation.
                    if (strRegistration == context.getString(R.string.strBUC_7thSupplementaryLine)) {
                        editor.putString("Activation", context.getString(R.string.strBUC_RegisterLine))
                        editor.putString("Account", context.getString(R.string.strBUC_AddSubline))
                    } else if (strRegistration == context.getString(R.string.strBUC_MNPTOSRegistration)) {
                        editor.putString("Activation", context.getString(R.string.strBUC_PortIn))
                        editor.putString("Account", context.getString(R.string.strBUC_NewActivation))
                    } else {
                        editor.putString("Activation", context.getString(R.string.strBUC_RegisterLine))
                        editor.putString("Account", context.getString(R.string.strBUC_NewActivation))
                    }
                    // Region is set to the same West value on every save.
                    editor.putString("Region", context.getString(R.string.strBUC_West))
                    // apply writes to disk in the background, but it updates the in-memory
                    // preferences at once, so the host callbacks below already see the new values.
                    editor.apply()

                    // The host is asked to change page first, and is told that new data exists
                    // only after that.
                    if (mListener!=null) {
                        mListener.OnRegistrationTypeFragmentPosition(context.resources.getInteger(R.integer.intActivation_Page1))
                    }

                    if (mListener!=null) {
                        mListener.OnRegistrationTypeFragmentData()
                    }
                }
            }
        })
    }

    /**
     * The holder in this adapter always passes false for isLongClick.
     */
    interface ItemClickRegistrationTypeListener {
        fun onClick(view: View?, position: Int, isLongClick: Boolean)
    }
}
