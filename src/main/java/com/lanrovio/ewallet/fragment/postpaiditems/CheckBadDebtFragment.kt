package com.lanrovio.ewallet.fragment.postpaiditems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.lanrovio.ewallet.R

class CheckBadDebtFragment : Fragment() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		val view = inflater.inflate(R.layout.fragment_check_bad_debt, container,
			false)
		// Views are looked up on the freshly inflated view because requireView() would throw
		// inside onCreateView.
		val edtCBD_ICNo = view.findViewById<EditText>(R.id.edtCBD_ICNo)
		val btnCBD_Check = view.findViewById<Button>(R.id.btnCBD_Check)
		val txtCBD_BadDebt = view.findViewById<TextView>(R.id.txtCBD_BadDebt)
		val txtCBD_Blacklist = view.findViewById<TextView>(R.id.txtCBD_Blacklist)

		btnCBD_Check.setOnClickListener {

			// Exact text match with no trimming: only "1" produces the red blacklisted message.
			// Any other input, including empty, shows the clear message in black.
			if (edtCBD_ICNo.text.toString() == "1") {
				txtCBD_BadDebt.text = getString(R.string.strCBD_NotBadDebtFound)
				txtCBD_Blacklist.text = "User IC Blacklisted"
				txtCBD_Blacklist.setTextColor(ResourcesCompat.getColor(resources,
					android.R.color.holo_red_light, null))
			} else {
				txtCBD_BadDebt.text = getString(R.string.strCBD_NotBadDebtFound)
				txtCBD_Blacklist.text = getString(R.string.strCBD_UserIDClear)
				txtCBD_Blacklist.setTextColor(ResourcesCompat.getColor(resources,
					android.R.color.black, null))
			}
		}

		return view
	}
}
