/*
 * Shows a full-screen dialog with a RecyclerView and a close button. onCreate creates Utils, and
 * onStart passes the dialog to Utils.dialogFragment_FullScreen. onViewCreated sets a vertical list
 * layout, fills releaseList with two fixed phone-number and amount entries, and wires the close
 * button to dismiss the dialog.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.customlist.ManageNumReleaseList
import com.lanrovio.ewallet.utils.Utils

class DialogFragment_ReserveNumber : DialogFragment() {

	/**
	 * Created in onCreate, which runs before onStart uses it.
	 */
	private lateinit var utils: Utils
	private val releaseList = ArrayList<ManageNumReleaseList>()
	private val list1 = ManageNumReleaseList()
	private val list2 = ManageNumReleaseList()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		utils = Utils(activity)
	}

	/**
	 * By onStart the dialog has been created, and this method runs each time the dialog starts, so
	 * the full-screen helper is applied again on every start.
	 */
	override fun onStart() {
		super.onStart()

		utils.dialogFragment_FullScreen(dialog)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.dialogfragment_reserve_number,
			container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<RecyclerView>(R.id.recyclerView_ReserveNum).layoutManager =
			LinearLayoutManager(activity)

		list1.setPhoneNo("01100115566")
		list1.setAmount("RM1500")

		list2.setPhoneNo("01100112233")
		list2.setAmount("RM1000")

		releaseList.add(list1)
		releaseList.add(list2)

		// dialog is nullable; the safe call makes the tap do nothing when there is no dialog.
		requireView().findViewById<ImageButton>(R.id.imgBtnReserveNum_Close).setOnClickListener { dialog?.dismiss() }
	}
}
