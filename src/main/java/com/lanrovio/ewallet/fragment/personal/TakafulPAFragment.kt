/*
 * Runs a Takaful PA sign-up form that shows or hides its nominee and member sections according to
 * the checked radio options. The add-member and add-nominee buttons open dialog fragments with
 * this fragment registered as their listener. Their callbacks, addMember and addNominee, then
 * rebind the RecyclerViews to the lists this fragment holds. Connectivity is sampled once in
 * onCreate and later decides whether the terms dialog may open. Submit checks only the terms
 * checkbox before showing TakafulPADialogFragment.
 */
package com.lanrovio.ewallet.fragment.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.TakafulPAAddMembersAdapter
import com.lanrovio.ewallet.adapter.TakafulPAAddNomineesAdapter
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.data.customlist.postpaid.TakafulPAMemberDetail
import com.lanrovio.ewallet.data.customlist.postpaid.TakafulPANomineeDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.dialogfragment.postpaid.TakafulPAAddMemberDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.TakafulPAAddNomineeDialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.TakafulPADialogFragment
import com.lanrovio.ewallet.dialogfragment.postpaid.TnCDialogFragment
import com.lanrovio.ewallet.fragment.postpaidactivation.DatePickerFragment
import com.lanrovio.ewallet.utils.LockableScrollView
import com.lanrovio.ewallet.utils.NetworkConnection
import com.lanrovio.ewallet.utils.Utils

class TakafulPAFragment : Fragment(),
    TakafulPAAddMemberDialogFragment.ListenerAddMember,
    TakafulPAAddNomineeDialogFragment.ListenerAddNominee
{
    // General Class
    private var network: Boolean = false
    // Mirrors network as 0 or 1 and is recomputed each time onViewCreated runs.
    private var networkStatus: Int = 0
    private lateinit var mPartnerDB: mPartnerDatabase

    private lateinit var utils: Utils
    private lateinit var planMobileController: PostpaidPlanMobileDetailsController

    // List Member
    private val listMember: MutableList<TakafulPAMemberDetail> = mutableListOf()

    // List Nominee
    private val listNominee: MutableList<TakafulPANomineeDetail> = mutableListOf()

    // Connectivity is read only here, so the network flag keeps the state from fragment creation
    // even if the connection changes while the fragment lives.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mPartnerDB = mPartnerDatabase.getInstance(activity)
        this.utils = Utils(activity)
        this.planMobileController = PostpaidPlanMobileDetailsController()
        val networkConnection = NetworkConnection(activity)
        network = networkConnection.isNetworkConnected()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_takaful_pa, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host is not an AppCompatActivity. The dialogs below need its
        // supportFragmentManager, and this local shadows the fragment's nullable activity
        // property.
        val activity = activity as AppCompatActivity

        networkStatus = 0
        if(network) {
            networkStatus = 1
        }

        // Only the Yes button shows the nominee section; any other checked id, including -1 when
        // the group is cleared, hides it.
        requireView().findViewById<RadioGroup>(R.id.rdbTakaful_Nomination)
            .setOnCheckedChangeListener { _, i ->
                if(i==requireView().findViewById<RadioButton>(R.id.rdbTakaful_Yes).id) {
                    requireView().findViewById<LinearLayout>(R.id.llTakaful_AddNominee).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llTakaful_AddNominee).visibility = View.GONE
                }
            }

        // Either the children option or the family option shows both the members label and the
        // members list; any other id hides both.
        requireView().findViewById<RadioGroup>(R.id.rdbTakaful_SubscribeFor)
            .setOnCheckedChangeListener { _, i ->
                if(i==requireView().findViewById<RadioButton>(R.id.rdbTakaful_MemberChildren).id || i==requireView().findViewById<RadioButton>(R.id.rdbTakaful_MemberFamily).id) {
                    requireView().findViewById<TextView>(R.id.txtTakaful_Members).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.clTakaful_Members).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.txtTakaful_Members).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.clTakaful_Members).visibility = View.GONE
                }
            }

        requireView().findViewById<Button>(R.id.btnTakaful_AddMember)
            .setOnClickListener {
                // A fresh dialog is built on each click, and the listener is set before show so
                // the dialog can call addMember back on this fragment.
                TakafulPAAddMemberDialogFragment().apply {
                    setListenerAddMember(this@TakafulPAFragment)
                    show(activity.supportFragmentManager, "")
                }
            }

        requireView().findViewById<Button>(R.id.btnTakaful_AddNominee)
            .setOnClickListener {
                TakafulPAAddNomineeDialogFragment().apply {
                    setListenerAddNominee(this@TakafulPAFragment)
                    show(activity.supportFragmentManager, "")
                }
            }

        requireView().findViewById<TextView>(R.id.txtTakaful_TnC)
            .setOnClickListener {
                // This uses the flag sampled in onCreate, not a live connectivity check.
                if(network) {
                    TnCDialogFragment().show(parentFragmentManager, "")
                } else {
                    var errorMessage = activity.getString(R.string.strError_OfflineMode)
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                }
            }

        requireView().findViewById<Button>(R.id.btnTakaful_Submit)
            .setOnClickListener {
                // Holds the view to scroll to on failure; if more checks were added, the last
                // failing one would win.
                var errorScroll: View? = null
                var error = false

                // Clearing the error first removes an earlier mark once the box has been ticked.
                requireView().findViewById<TextView>(R.id.txtTakaful_CheckTnC).error = null

                if(!requireView().findViewById<CheckBox>(R.id.chkTakaful_TnC).isChecked) {
                    requireView().findViewById<TextView>(R.id.txtTakaful_CheckTnC).error = activity.getString(R.string.strError_PleaseTick)
                    errorScroll = requireView().findViewById<TextView>(R.id.txtTakaful_CheckTnC)
                    error = true
                }

                if(error) {
                    utils.scrollToView(1, requireView().findViewById<LockableScrollView>(R.id.scrollView_Takaful), errorScroll)
                    Toast.makeText(activity, activity.getString(R.string.strError_Fulfill), Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                } else {
                    TakafulPADialogFragment().show(activity.supportFragmentManager, "")
                }
            }
    }

    // Packs the arguments DatePickerFragment reads: the type under "DatePicker_DOB", the field's
    // current text as the current date, the field's id and a fixed IDTypeCode of 1. If the
    // fragment is detached, activity is null and no picker is shown.
    private fun showDatePicker(datePickerType: Int, field: EditText)
    {
        val idTypeCode = 1
        val bundle = Bundle().apply {
            putInt("DatePicker_DOB", datePickerType)
            putString("DatePicker_CurrentDate", field.text.toString())
            putInt("DatePicker_FieldID", field.id)
            putInt("IDTypeCode", idTypeCode)
        }

        val dialog = DatePickerFragment()
        dialog.arguments = bundle
        activity?.let { dialog.show(it.supportFragmentManager, "") }
    }

    // Each call appends two entries, so the list grows by two per callback; after two calls the
    // adapter shows four rows. A new adapter and layout manager replace the previous ones instead
    // of notifying the old adapter.
    override fun addMember() {
        listMember.add(TakafulPAMemberDetail("Name", "123456789000", "-", "14/12/2023", "daughter"))
        listMember.add(TakafulPAMemberDetail("Name", "123456789000", "-", "14/12/2023", "daughter"))

        val adapter = TakafulPAAddMembersAdapter(listMember, requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView_AddMember)?.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_AddMember)?.adapter = adapter
    }

    // Binds whatever listNominee holds at the time of the call, then wires the DOB field. The date
    // picker therefore opens only after the first addNominee callback, and later calls replace
    // that click listener rather than adding another.
    override fun addNominee() {
        val adapter = TakafulPAAddNomineesAdapter(listNominee, requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView_AddNominee)?.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_AddNominee)?.adapter = adapter

        requireView().findViewById<TextInputEditText>(R.id.edtTakaful_DOB).setOnClickListener {
            // The field passes itself, so the picker receives its current text and id.
            showDatePicker(0x01, requireView().findViewById<TextInputEditText>(R.id.edtTakaful_DOB))
        }
    }

    fun OnDatePicker_TakafulDOB(formattedDate: String, fieldID: Int) {

    }
}
