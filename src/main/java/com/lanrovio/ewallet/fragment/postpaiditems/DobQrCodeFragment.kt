/*
 * Shows a QR code for a postpaid registration address built from the signed-in agent's ID, and
 * lets the agent share or print that address. While the fragment lives it keeps the screen on at
 * full brightness; onCreate sets this and onDestroy undoes it. onViewCreated builds getCode from
 * the stored AgentID, draws the QR, then wires the buttons and registers the two permission
 * launchers. Printing first makes sure Bluetooth is on and, on Android 12 and later, that the
 * Bluetooth permission is granted. It then opens the print screen only if at least one device is
 * paired.
 */
package com.lanrovio.ewallet.fragment.postpaiditems

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.zxing.WriterException
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.fragment.personal.DialogFragment_QRCodePrint
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils
import com.lanrovio.ewallet.utils.UtilsKotlin

class DobQrCodeFragment : Fragment() {

	private lateinit var utils: Utils
	private lateinit var utilsKotlin: UtilsKotlin
	private lateinit var appController: AppController
	private lateinit var customAlertDialog: CustomAlertDialog
	/**
	 * Registration address shown in the QR. It is set in onViewCreated and read by both share and
	 * print, so both carry the same text.
	 */
	private var getCode: String? = null
	private lateinit var bluetoothAdapter: BluetoothAdapter
	/**
	 * Its grant callback retries enabledBluetooth, while the launcher below retries
	 * checkPairedDevicesSize instead.
	 */
	private var requestPermissionLauncherEnableBluetooth: ActivityResultLauncher<String>? = null
	private var requestPermissionLauncherPairedDevice: ActivityResultLauncher<String>? = null
	/**
	 * Stays 0 and is used as the request code for the enable-Bluetooth request.
	 */
	private var requestCodeRP: Int = 0
	private var spLogin: SharedPreferences? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		utils = Utils(activity)
		utilsKotlin = UtilsKotlin(activity)
		appController = AppController(activity)
		customAlertDialog = CustomAlertDialog(activity)

		requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		val params = requireActivity().window.attributes
		// 1f sets full brightness for this window only; onDestroy sets it back to -1f.
		params.screenBrightness = 1f
		requireActivity().window.attributes = params

		spLogin = activity?.getSharedPreferences("MyLogin", Context.MODE_PRIVATE)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_postpaid_dob_qr_code, container,
			false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val agentCode: String? = spLogin?.getString("AgentID", "")

		// Throws if spLogin is null, because getString then never runs; a missing AgentID key
		// gives the empty default instead.
		val text = agentCode!!
		val rgx = "[|,]"

		// Replace "|" and "," separators in the agent ID with spaces
		val strMatch = Regex(rgx).replace(text, " ")

		// For example, an AgentID of "A12|B,7" becomes "A12 B 7", which is appended directly to
		// the strPostpaidUrl string.
		getCode = getString(R.string.strPostpaidUrl) + strMatch

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
		customAlertDialog = CustomAlertDialog(activity)

		var bmp: Bitmap? = null
		val bitmapDecode = BitmapFactory.decodeResource(resources,
			R.mipmap.ic_redone_logo)
		// The logo is scaled to 80 by 80 pixels before it is passed with the QR to
		// Utils.mergeBitmaps.
		val mLogo: Bitmap = Bitmap.createScaledBitmap(bitmapDecode, 80, 80, true)

		// If encodeAsQR throws WriterException, the image stays empty and the buttons below are
		// still wired.
		try {
			var mBitmap: Bitmap? = utils.encodeAsQR(getCode)
			bmp = Utils.mergeBitmaps(mBitmap, mLogo)
			requireView().findViewById<ImageView>(R.id.imgDobQR).setImageBitmap(bmp)
		} catch (e: WriterException) {
			e.printStackTrace()
		}

		listenerEvent()
		// Registered here, while the fragment is still in its CREATED state, because
		// registerForActivityResult must be called before the fragment starts.
		activityResultLauncher()
	}

	private fun listenerEvent() {
		requireView().findViewById<Button>(R.id.btnPrint_DobQR).setOnClickListener {
			// With Bluetooth off the tap goes to the enable flow; with it on, it goes to the
			// paired-device check.
			if (!bluetoothAdapter.isEnabled) {
				enabledBluetooth()
			} else {
				checkPairedDevicesSize()
			}
		}

		requireView().findViewById<Button>(R.id.btnShare_DobQR).setOnClickListener {
			try {
				// Plain-text share through the system chooser; if it cannot be started, the
				// generic error is shown instead of a crash.
				val intent = Intent(Intent.ACTION_SEND)
				intent.type = "text/plain"
				intent.putExtra(Intent.EXTRA_SUBJECT, "DOB QR Code")
				intent.putExtra(Intent.EXTRA_TEXT, "Hi, register a redONE Postpaid " +
						"line by using this QR code or visiting\n" + getCode)
				startActivity(Intent.createChooser(intent, "Share link:"))
			} catch (e: Exception) {
				utilsKotlin.errorMessage(getString(R.string.strError_Exception))
			}
		}
	}

	private fun activityResultLauncher() {
		requestPermissionLauncherEnableBluetooth =
			registerForActivityResult(ActivityResultContracts
				.RequestPermission()) { isGranted: Boolean ->

				if (isGranted) {
					enabledBluetooth()
				} else {
					Toast.makeText(activity, getString(R.string.strMPM_UnableGet_Bluetooth),
						Toast.LENGTH_LONG).show()
				}
			}

		requestPermissionLauncherPairedDevice =
			registerForActivityResult(ActivityResultContracts
				.RequestPermission()) { isGranted: Boolean ->

				if (isGranted) {
					checkPairedDevicesSize()
				} else {
					Toast.makeText(activity, getString(R.string.strMPM_UnableGet_Bluetooth),
						Toast.LENGTH_LONG).show()
				}
			}
	}

	private fun enabledBluetooth() {
		val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
		// From Android 12 (API 31) Bluetooth needs a runtime permission, and only the first entry
		// of permissionRequired_Bluetooth is checked and requested. If it is granted, the system
		// enable prompt opens. If a rationale is needed, the explanation dialog is shown.
		// Otherwise the permission is requested, and a grant calls this method again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			if (ActivityCompat.checkSelfPermission(requireActivity(),
					AppController.permissionRequired_Bluetooth[0]) == PackageManager.PERMISSION_GRANTED) {
				// Launch enable Bluetooth
				startActivityForResult(intent, requestCodeRP)
			} else if (shouldShowRequestPermissionRationale(AppController.permissionRequired_Bluetooth[0])) {
				// Show Message
				customAlertDialog.showDialog_Permission(AppController.permissionRequired_Bluetooth)
			} else {
				// Request Bluetooth permission
				requestPermissionLauncherEnableBluetooth?.launch(AppController.permissionRequired_Bluetooth[0])
			}
		} else {
			// Launch enable Bluetooth
			startActivityForResult(intent, requestCodeRP)
		}
	}

	private fun checkPairedDevicesSize() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Same three-way permission check as enabledBluetooth, but a grant here leads back to
			// this method.
			if (ActivityCompat.checkSelfPermission(requireActivity(),
					AppController.permissionRequired_Bluetooth[0]) == PackageManager.PERMISSION_GRANTED) {
				val pairedDevices: MutableSet<BluetoothDevice> = bluetoothAdapter
					.bondedDevices

				// Only the number of bonded devices is passed on, so any paired device, printer or
				// not, lets printing go ahead.
				displayDialog(pairedDevices.size)
			} else if (shouldShowRequestPermissionRationale(AppController.permissionRequired_Bluetooth[0])) {
				// Show Message
				customAlertDialog.showDialog_Permission(AppController.permissionRequired_Bluetooth)
			} else {
				// Request Bluetooth permission
				requestPermissionLauncherPairedDevice?.launch(AppController.permissionRequired_Bluetooth[0])
			}
		} else {
			val pairedDevices: MutableSet<BluetoothDevice> = bluetoothAdapter
				.bondedDevices

			displayDialog(pairedDevices.size)
		}
	}

	private fun displayDialog(pairedDevicesSize: Int) {
		// For example, one bonded device opens DialogFragment_QRCodePrint with getCode as
		// AGENT_CODE, while zero shows the no-printer alert.
		if (pairedDevicesSize > 0) {
			val intent = Intent(
				activity,
				DialogFragment_QRCodePrint::class.java
			)

			intent.putExtra("AGENT_CODE", getCode)
			startActivity(intent)
		} else {
			// Message box
			customAlertDialog.showAlertDialog("No printer found", "Please pair a device")
		}
	}

	override fun onDestroy() {
		super.onDestroy()

		requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		val params = requireActivity().window.attributes
		// -1f clears the brightness override, so the window goes back to the system brightness.
		params.screenBrightness = -1f
		requireActivity().window.attributes = params
	}
}
