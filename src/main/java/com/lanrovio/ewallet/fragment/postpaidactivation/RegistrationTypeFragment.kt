/*
 * Shows a two-column grid of four registration choices: individual, enterprise, corporate and
 * exit. onAttach stores the host activity as the listener, and onViewCreated passes that listener
 * and the item list to RegistrationTypeListAdapter. onAttach runs before onViewCreated, so
 * mListener is already set when the adapter is built.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.RegistrationTypeListAdapter
import com.lanrovio.ewallet.data.customlist.RegistrationTypeList

class RegistrationTypeFragment : Fragment() {

	/**
	 * Rebuilt in every onViewCreated from the four item fields below; the order of the adds is the
	 * order shown in the grid.
	 */
	private val registerTypeList: ArrayList<RegistrationTypeList> = ArrayList()
	/**
	 * Set to the host activity in onAttach, which throws rather than leave it null, so it is never
	 * null once the fragment is attached.
	 */
	private var mListener: OnRegistrationTypeFragmentListener? = null
	private val list1 = RegistrationTypeList()
	private val list2 = RegistrationTypeList()
	private val list3 = RegistrationTypeList()
	private val list4 = RegistrationTypeList()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_activation_registration_type,
			container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		requireView().findViewById<RecyclerView>(R.id.recyclerView_RegistrationView).layoutManager =
			LinearLayoutManager(context)

		list1.text = this.resources.getString(R.string.strBUC_IndividualRegistration)
		list1.drawable = R.drawable.ic_person

		list2.text = this.resources.getString(R.string.strBUC_Enterprise)
		list2.drawable = R.drawable.ic_enterprise

		list3.text = this.resources.getString(R.string.strBUC_Corporate)
		list3.drawable = R.drawable.ic_corporate

		list4.text = this.resources.getString(R.string.strDialog_Exit)
		list4.drawable = R.drawable.ic_arrow_back

		// Cleared first because the fragment and its fields can outlive its view; when the view is
		// recreated this method runs again and would otherwise append a second set of four items.
		registerTypeList.clear()
		registerTypeList.add(list1)
		registerTypeList.add(list2)
		registerTypeList.add(list3)
		registerTypeList.add(list4)

		// Null only when no activity is attached; the RecyclerView then gets no adapter and shows
		// nothing.
		val adapter: RegistrationTypeListAdapter? = activity?.let {
			RegistrationTypeListAdapter(registerTypeList, it, mListener)
		}

		requireView().findViewById<RecyclerView>(R.id.recyclerView_RegistrationView).adapter =
			adapter

		// Two columns with vertical scrolling, so the four items fill two rows: individual and
		// enterprise on top, corporate and exit below.
		val gLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

		requireView().findViewById<RecyclerView>(R.id.recyclerView_RegistrationView).layoutManager =
			gLayoutManager
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// A host that does not implement the listener fails here with a RuntimeException instead
		// of failing later inside the adapter.
		if (context is OnRegistrationTypeFragmentListener) {
			mListener = context
		} else {
			throw RuntimeException("$context" + "must implement OnBucFragmentListener")
		}
	}

    /**
     * Implemented by the hosting activity, which the adapter receives as mListener.
     */
    interface OnRegistrationTypeFragmentListener {
	   fun OnRegistrationTypeFragmentData()
	   fun OnRegistrationTypeFragmentPosition(getCurrentPosition: Int)
    }
}
