/*
 * Lets an agent type an IC number and shows whether the server reports bad debt or a blacklist
 * entry for it. onCreate builds the helpers and registers the fragment as the HttpPostResponse
 * delegate, so the reply to the check started by the button comes back through processFinishPost.
 * A button click shows a progress dialog and posts the IC. processFinishPost closes that dialog,
 * decodes the JSON reply and writes two result lines. A reply with no data shows the server's
 * message instead, and a non-empty reply that fails to parse shows a generic error.
 */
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
import com.lanrovio.ewallet.data.model.postpaid.Blacklist
import com.lanrovio.ewallet.data.model.postpaid.GenericResponse
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CheckBadDebtFragment : Fragment(), AsyncResponsePost {
	/**
	 * All three helpers are set in onCreate, which runs before the button click and the reply that
	 * use them.
	 */
	lateinit var utils: Utils
	lateinit var utilsKotlin: UtilsKotlin
	lateinit var httpPostResponse: HttpPostResponse

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		utils = Utils(activity)
		utilsKotlin = UtilsKotlin(activity)
		httpPostResponse = HttpPostResponse(activity)
		// Registers this fragment to receive the reply in processFinishPost.
		httpPostResponse.delegate = this
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		val view = inflater.inflate(R.layout.fragment_check_bad_debt, container,
			false)
		val edtCBD_ICNo = view.findViewById<EditText>(R.id.edtCBD_ICNo)
		val btnCBD_Check = view.findViewById<Button>(R.id.btnCBD_Check)

		btnCBD_Check.setOnClickListener {

			// The typed IC is checked by the server, as the registration wizard checks it.
			if (utils.empty(edtCBD_ICNo.text.toString())) {
				edtCBD_ICNo.error = getString(R.string.strError_CannotEmpty)
			} else {
				// processFinishPost closes this dialog as its first step, before any parsing, so
				// every reply, good or bad, closes it.
				utils.showpDialog()
				httpPostResponse.postCheckBlacklist(edtCBD_ICNo.text.toString())
			}
		}

		return view
	}

	override fun processFinishPost(url: String?, result: String?, code: String?) {
		utils.hidepDialog()
		try {
			// ignoreUnknownKeys lets the reply carry fields that GenericResponse and Blacklist do
			// not declare. A null result makes result!! throw, and that lands in the catch block
			// like any parse error.
			val response = Json { ignoreUnknownKeys = true }.decodeFromString<GenericResponse<Blacklist?>>(result!!)
			val data = response.data
			// A reply that parses but has null data ends here with the server's message, and the
			// result lines keep their previous text.
			if (data == null) {
				utilsKotlin.errorMessage(response.message)
				return
			}
			// requireView throws if the view is already gone when the reply arrives; the catch
			// block below also takes that case.
			val txtCBD_BadDebt = requireView().findViewById<TextView>(R.id.txtCBD_BadDebt)
			val txtCBD_Blacklist = requireView().findViewById<TextView>(R.id.txtCBD_Blacklist)
			// For example, badDebt true with badDebtDesc "overdue bill" gives "Bad debt found:
			// overdue bill", and badDebt false gives the not-found string.
			txtCBD_BadDebt.text = if (data.badDebt) "Bad debt found: " + data.badDebtDesc else getString(R.string.strCBD_NotBadDebtFound)
			// Both branches set the colour because the same TextView is reused across checks; a
			// clear result after a blacklisted one must turn the red text back to black.
			if (data.blacklist) {
				txtCBD_Blacklist.text = "User IC Blacklisted"
				txtCBD_Blacklist.setTextColor(ResourcesCompat.getColor(resources,
					android.R.color.holo_red_light, null))
			} else {
				txtCBD_Blacklist.text = getString(R.string.strCBD_UserIDClear)
				txtCBD_Blacklist.setTextColor(ResourcesCompat.getColor(resources,
					android.R.color.black, null))
			}
		} catch (e: Exception) {
			// An empty answer (offline, or the sign-in to renew) was already told to the agent.
			if (!utils.empty(result)) utilsKotlin.errorMessage(getString(R.string.strError_Exception))
		}
	}
}
