/*
 * Shows a full-screen dialog that lists blacklist result entries in a vertical RecyclerView
 * through BlacklistResultListAdapter, and has a close button that dismisses it. onCreate builds
 * the Utils helper, which onStart and onCreateView then use to size the dialog and hide its title.
 * The entries are built in onViewCreated from fixed strings rather than from arguments, and each
 * entry is one display line.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.adapter.BlacklistResultListAdapter
import com.lanrovio.ewallet.data.customlist.BlacklistResultList
import com.lanrovio.ewallet.utils.Utils

import kotlinx.android.synthetic.main.dialogfragment_blacklist_result.view.*

class DialogFragment_BlacklistResult : DialogFragment() {

    lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils = Utils(activity)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog exists, every time the dialog becomes visible.
        utils.dialogFragment_FullScreen(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialogfragment_blacklist_result, container, false)
        utils.dialogFragment_HideTitle(dialog)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each BlacklistResultList holds one display string in result; two entries are shown, in
        // insertion order.
        var x = BlacklistResultList()
        var y = BlacklistResultList()
        x.result = "AccountNo:1.111872934, Telco:UMOBILE, Submit date:2010-09-07"
        y.result = "AccountNo:1.348348939, Telco:UMOBILE, Submit date:2010-09-07"


        val arrayList= ArrayList<BlacklistResultList>()
        arrayList.add(x)
        arrayList.add(y)

        val adapter = BlacklistResultListAdapter(arrayList,activity)
        // LinearLayoutManager lays the items out vertically by default.
        requireView().recyclerView_BlacklistResult.layoutManager = LinearLayoutManager(activity)
        requireView().recyclerView_BlacklistResult.adapter = adapter

        requireView().imgBtnBlacklistResult_Close.setOnClickListener{
            dismiss()
        }
    }
}
