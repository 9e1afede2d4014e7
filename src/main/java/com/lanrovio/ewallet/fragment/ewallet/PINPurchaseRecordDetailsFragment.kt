/*
 * Shows the details of one purchased PIN, loaded by an id taken from the launching intent, and
 * lets the user copy it, save a screenshot, print it through a receipt dialog, or switch its used
 * state on the server. onCreate sets the callback delegates, finds the views and registers the
 * permission launchers before it starts GetPINDetail_AsyncTask. Its callback,
 * responseGetPINDetail, fills the text views and picks the status look. The mark button posts
 * through HttpPostResponse, and processFinishPost flips the shown status on success. The
 * screenshot and print buttons run a check-permission, show-rationale or request path, and on a
 * grant they re-enter the same step.
 */
package com.lanrovio.ewallet.fragment.ewallet

import android.bluetooth.BluetoothAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.asynctask.ewallet.GetPINDetail_AsyncTask
import com.lanrovio.ewallet.data.database.ewallet.PINsEntity
import com.lanrovio.ewallet.httprequest.HttpPostResponse
import com.lanrovio.ewallet.interfaces.asynctask.ewallet.GetPINDetail_AsyncResponse
import com.lanrovio.ewallet.interfaces.httprequest.AsyncResponsePost
import com.lanrovio.ewallet.utils.AppController
import com.lanrovio.ewallet.utils.CustomAlertDialog
import com.lanrovio.ewallet.utils.Utils

import java.util.Locale

import org.json.JSONObject

/**
 * An activity that implements two callbacks: one receives the loaded PIN rows and the other
 * receives HTTP post results.
 */
class PINPurchaseRecordDetailsFragment : AppCompatActivity(), GetPINDetail_AsyncResponse, AsyncResponsePost {

    private val TAG = javaClass.simpleName

    private lateinit var appController: AppController
    private lateinit var utils: Utils
    private lateinit var customAlertDialog: CustomAlertDialog
    private lateinit var httpPostResponse: HttpPostResponse
    /**
     * Left uninitialised when the device reports no default adapter; the print button checks
     * isInitialized before any use.
     */
    private lateinit var mBluetoothAdapter: BluetoothAdapter
    private var myClipboard: ClipboardManager? = null

    /**
     * Private preferences file that only gets a PINUsed flag after a successful toggle.
     */
    private var spPINPurchaseRecord: SharedPreferences? = null

    /**
     * Becomes null if the intent has no PIN id extra, and that null is then passed to both the
     * detail load and the toggle post.
     */
    private var PINId: String? = ""

    private val strData = "data"
    /**
     * Key used to read the server's error text from a non-success JSON response.
     */
    private val strMessage = "message"

    private lateinit var llPINPurchaseRecordDetails: LinearLayout

    private lateinit var txtPINNo: TextView
    private lateinit var txtValue: TextView
    private lateinit var txtSerialNo: TextView
    private lateinit var txtRefID: TextView
    private lateinit var txtPurchaseDate: TextView
    private lateinit var txtExpiryDate: TextView
    private lateinit var txtStatus: TextView

    private lateinit var btnMark: Button

    private lateinit var btnCopyPIN: Button
    private lateinit var btnScreenShot: Button
    private lateinit var btnPrint: Button

    /**
     * Request code for the system enable-Bluetooth prompt.
     */
    private var requestCodeRP = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pin_purchase_record_details)

        utils = Utils(this)
        // The delegate is assigned on the task class itself, not on the task instance created at
        // the end of onCreate.
        GetPINDetail_AsyncTask.delegate = this
        appController = AppController(this)
        httpPostResponse = HttpPostResponse(this)
        httpPostResponse.delegate = this

        // Mode 0 is MODE_PRIVATE.
        spPINPurchaseRecord = getSharedPreferences("MyPINPurchaseRecord", 0)

        if (intent != null) {
            PINId = intent.getStringExtra(getString(R.string.strPPR_Extra_PINId))
        }

        myClipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
        BluetoothAdapter.getDefaultAdapter()?.let { mBluetoothAdapter = it }

        customAlertDialog = CustomAlertDialog(this)

        llPINPurchaseRecordDetails = findViewById(R.id.llPINPurchaseRecordDetails)

        txtPINNo = findViewById(R.id.txtPPRDetails_PINNo)
        txtValue = findViewById(R.id.txtPPRDetails_Value)
        txtSerialNo = findViewById(R.id.txtPPRDetails_SerialNo)
        txtRefID = findViewById(R.id.txtPPRDetails_RefID)
        txtPurchaseDate = findViewById(R.id.txtPPRDetails_PurchaseDate)
        txtExpiryDate = findViewById(R.id.txtPPRDetails_ExpiryDate)
        txtStatus = findViewById(R.id.txtPPRDetails_Status)

        btnMark = findViewById(R.id.btnPPRDetails_Mark)

        btnCopyPIN = findViewById(R.id.btnPPRDetails_CopyPIN)
        btnScreenShot = findViewById(R.id.btnPPRDetails_Screenshot)
        btnPrint = findViewById(R.id.btnPPRDetails_Print)

        // registerForActivityResult must run before the activity reaches STARTED, so the launchers
        // are set up here in onCreate.
        eventListener()
        activityResultLauncher()

        // Runs only after every view is found, because the callback writes straight into those
        // views.
        GetPINDetail_AsyncTask(this).execute(PINId)
    }

    fun eventListener() {

        btnCopyPIN.setOnClickListener {

            // Copies whatever the PIN view shows at that moment, so a tap before the load finishes
            // copies the layout's default text.
            val clip: ClipData = ClipData.newPlainText("text", txtPINNo.text)
            myClipboard?.setPrimaryClip(clip)
            Toast.makeText(this, getString(R.string.strPPRDetails_CopyPIN_Msg), Toast.LENGTH_SHORT).show()
        }

        btnScreenShot.setOnClickListener {

            // Storage permission is checked only on Q and lower; newer versions take the
            // screenshot directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

                if (!utils.isCheckSelfStoragePermission()) {

                    // When a rationale is due, only the dialog is shown and no request is made;
                    // the user must tap again.
                    if (utils.isShouldShowRequestPermissionRationale_Storage()) {

                        customAlertDialog = CustomAlertDialog(this)
                        customAlertDialog.showDialog_StoragePermission()

                    } else {

                        // Below M no runtime request is possible, so a click without permission
                        // does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(
                                AppController.storagePermissionsRequired,
                                PERMISSION_CALLBACK_CONSTANT
                            )
                        }
                    }
                } else {
                    takeScreenshot()
                }

            } else {

                takeScreenshot()
            }
        }

        btnPrint.setOnClickListener {

            // Three cases: no adapter shows a toast, a disabled adapter goes to the enable flow,
            // and an enabled one goes on to the paired-device check.
            if (!::mBluetoothAdapter.isInitialized)
                Toast.makeText(this, getString(R.string.strMPM_UnableGet_Bluetooth), Toast.LENGTH_LONG).show()
            else if (!mBluetoothAdapter.isEnabled)
                enableBluetooth()
            else
                checkPairedDevicesSize()
        }

        btnMark.setOnClickListener {

            // Built from the button's current label, which statusAvailable or statusUsed set, so
            // the question matches the action.
            val message = "Are you sure to ${btnMark.text} ?"
            showInfoDialog(
                getString(R.string.strDialog_Confirmation_Title),
                message
            )
        }
    }

    /**
     * Matched in onRequestPermissionsResult to route the storage request result back to
     * takeScreenshot.
     */
    private val PERMISSION_CALLBACK_CONSTANT = 101
    private lateinit var requestPermissionLauncherEnableBluetooth: ActivityResultLauncher<String>
    private lateinit var requestPermissionLauncherPairedDevice: ActivityResultLauncher<String>

    /**
     * Each launcher re-runs the step that asked for the permission, and any denial shows the same
     * toast.
     */
    fun activityResultLauncher() {

        requestPermissionLauncherEnableBluetooth =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {

                    // On re-entry the permission check passes, so the enable intent is started
                    // this time.
                    enableBluetooth()

                } else {

                    Toast.makeText(
                        this, getString(R.string.strMPM_UnableGet_Bluetooth),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        requestPermissionLauncherPairedDevice =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {

                    checkPairedDevicesSize()

                } else {

                    Toast.makeText(
                        this, getString(R.string.strMPM_UnableGet_Bluetooth),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    /**
     * The file name is "PIN_" plus the shown PIN, so a PIN showing 1234 is saved under "PIN_1234".
     */
    fun takeScreenshot() {

        val now = txtPINNo.text
        if (utils.takeScreenshot("PIN_$now")) {

            Toast.makeText(this, getString(R.string.strPPRD_ScreenShotMsg), Toast.LENGTH_LONG)
                .show()
        } else {
            Toast.makeText(this, getString(R.string.strError_TryAgain), Toast.LENGTH_SHORT).show()
        }
    }

    fun enableBluetooth() {

        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

        // From API 31 the first Bluetooth permission must be granted at runtime before the enable
        // intent is started.
        if (Build.VERSION.SDK_INT >= 31) {

            // Check if Bluetooth permission is already granted
            if (ActivityCompat.checkSelfPermission(
                    this,
                    AppController.permissionRequired_Bluetooth[0]
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // Bluetooth permission is granted, start the activity for result
                startActivityForResult(enableBtIntent, requestCodeRP)

            } else {

                // Bluetooth permission is not granted, check if rationale should be shown
                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(AppController.permissionRequired_Bluetooth[0])

                // When a rationale is due, only the permission dialog is shown and no request is
                // made.
                if (shouldShowRationale) {

                    // Show an explanation to the user why the permission is needed
                    customAlertDialog.showDialog_Permission(AppController.permissionRequired_Bluetooth)

                } else {

                    // Request the Bluetooth permission
                    requestPermissionLauncherEnableBluetooth.launch(AppController.permissionRequired_Bluetooth[0])

                }
            }

        } else {

            // On older devices (SDK < 31), start the activity for result directly
            startActivityForResult(enableBtIntent, requestCodeRP)
        }
    }

    /**
     * Assumes the adapter is initialised; it is reached only from the print click after that
     * check, or from the launcher callback.
     */
    fun checkPairedDevicesSize() {

        if (Build.VERSION.SDK_INT >= 31) {

            // Check if Bluetooth permission is granted
            if (ActivityCompat.checkSelfPermission(
                    this,
                    AppController.permissionRequired_Bluetooth[0]
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // Permission is granted, proceed with the Bluetooth operation
                var pairedDevices = mBluetoothAdapter.bondedDevices
                // The list of bonded devices is read only to decide between the print dialog and
                // the no-printer alert.
                displayDialog(pairedDevices.size)

            } else {

                val shouldShowRationale =
                    shouldShowRequestPermissionRationale(AppController.permissionRequired_Bluetooth[0])

                if (shouldShowRationale) {

                    // Show an explanation to the user why the permission is needed
                    customAlertDialog.showDialog_Permission(AppController.permissionRequired_Bluetooth)

                } else {

                    // Request Bluetooth permission
                    requestPermissionLauncherPairedDevice.launch(AppController.permissionRequired_Bluetooth[0])

                }
            }

        } else {

            // Below API 31 bonded devices are read without a runtime check.
            var pairedDevices = mBluetoothAdapter.bondedDevices
            displayDialog(pairedDevices.size)
        }
    }

    /**
     * A count of zero shows the "No printer found" alert, and any positive count opens the print
     * dialog with the shown fields.
     */
    private fun displayDialog(pairedDevicesSize: Int) {

        if (pairedDevicesSize > 0) {

            val bundle = Bundle()

            // The class simple name is passed as the type so the print dialog can tell which
            // screen sent the data.
            bundle.putString(getString(R.string.strPPRDetails_Type), TAG)
            bundle.putString(
                getString(R.string.strPPRDetails_PINNo),
                txtPINNo.text.toString()
            )
            bundle.putString(
                getString(R.string.strPPRDetails_Value),
                txtValue.text.toString()
            )
            bundle.putString(
                getString(R.string.strPPRDetails_SerialNo),
                txtSerialNo.text.toString()
            )
            bundle.putString(
                getString(R.string.strPPRDetails_RefID),
                txtRefID.text.toString()
            )
            bundle.putString(
                getString(R.string.strCustomPPR_PurchaseDate),
                txtPurchaseDate.text.toString()
            )
            bundle.putString(
                getString(R.string.strCustomPPR_ExpiryDate),
                txtExpiryDate.text.toString()
            )

            val dialogFragment = DialogFragment_ReceiptsPrint()
            dialogFragment.arguments = bundle
            // An empty tag is given, so the fragment cannot later be looked up by tag.
            dialogFragment.show(supportFragmentManager, "")

        } else {

            customAlertDialog.showAlertDialog(
                "No printer found",
                "Please pair a device"
            ) // no devices paired
        }
    }

    /**
     * "Yes" shows the progress dialog and posts the toggle, and processFinishPost hides it again;
     * "No" only closes the dialog.
     */
    fun showInfoDialog(title: String, msg: String) {

        MaterialAlertDialogBuilder(ContextThemeWrapper(this, R.style.AlertDialogTheme))
            .setCancelable(true)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(getString(R.string.strDialog_Yes)) { _, _ ->

                utils.showpDialog()
                httpPostResponse.postToggleUsed(PINId)
            }
            .setNegativeButton(getString(R.string.strDialog_No)) { _, _ ->

            }
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the storage request made by the screenshot button uses this path; Bluetooth
        // requests come back through the launchers.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {

            // Granted only when at least one result exists and every result is granted
            val permissionResult = grantResults.isNotEmpty() &&
                    grantResults.all { it == PackageManager.PERMISSION_GRANTED }

            if (permissionResult) {

                takeScreenshot()

            } else {

                Toast.makeText(
                    this, resources.getString(R.string.strMPM_UnableGet),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Only the first row is used; a null or empty list leaves the layout defaults and the status
     * untouched.
     */
    override fun responseGetPINDetail(wPINsEntity_List: List<PINsEntity>?) {

        if (wPINsEntity_List!= null && wPINsEntity_List.isNotEmpty()) {

            val pinsEntity = wPINsEntity_List[0]

            txtPINNo.text = pinsEntity.pin_No
            // The face value is parsed to a double, formatted to two decimals and prefixed with
            // the currency sign.
            val value = getString(R.string.strMoneySign) +
                    utils.toTwoDecimal(utils.strToDouble(pinsEntity.face_Value))
            txtValue.text = value
            txtSerialNo.text = pinsEntity.sequence_No
            txtRefID.text = pinsEntity.trx_Id
            txtPurchaseDate.text = pinsEntity.purchase_Date
            txtExpiryDate.text = pinsEntity.expired_Date

            // Only an upper-cased match with the "no" string counts as available; any other value,
            // including unexpected ones, shows as used.
            if (pinsEntity.used.uppercase(Locale.getDefault()) == getString(R.string.strNo_UpperCase))
                statusAvailable()
            else
                statusUsed()
        }
    }

    private fun statusAvailable() {

        txtStatus.text = resources.getString(R.string.strPPR_Status_Available)
        txtStatus.background =
            ResourcesCompat.getDrawable(resources, R.drawable.btn_green_round, null)
        btnMark.setBackgroundResource(R.drawable.btn_used)
        btnMark.text = getString(R.string.strPPRDetails_MarkUsed)
    }

    private fun statusUsed() {

        txtStatus.text = resources.getString(R.string.strPPR_Status_Used)
        txtStatus.background =
            ResourcesCompat.getDrawable(resources, R.drawable.btn_red_round, null)
        btnMark.setBackgroundResource(R.drawable.btn_available)
        btnMark.text = getString(R.string.strPPRDetails_MarkAvailable)
    }

    /**
     * Every path ends by hiding the progress dialog that showInfoDialog opened.
     */
    override fun processFinishPost(request_Url: String?, result: String?, responseCode: String?) {

        // Handle when result is empty
        if (utils.empty(result)) {

            // An empty result is reported to the user only for the toggle request.
            if (request_Url == appController.urlEWallet_ToggleUsed) {
                customAlertDialog.showAlertDialog(
                    getString(R.string.strDialog_Request_Failed),
                    getString(R.string.strError_TryAgain)
                )
            }

            // Hidden here too because of the early return.
            utils.hidepDialog()
            return
        }

        try {

            // A body that is not valid JSON throws here and goes to the catch block.
            val jsonObject = if (result == null) null else JSONObject(result)

            if (utils.isResponseCode_Success(responseCode)) {

                // Records that a toggle happened; the value is 1 whichever way the status moved.
                spPINPurchaseRecord?.edit()?.putInt("PINUsed", 1)?.apply()

                // The new state comes from the currently shown status text, not from the response
                // body, so a success always flips the display.
                if (txtStatus.text == resources.getString(R.string.strPPR_Status_Used))
                    statusAvailable()
                else
                    statusUsed()

            } else { // response code is not success

                // getString throws if the key is missing, which also ends in the catch block.
                var response: String? = jsonObject?.getString(strMessage)

                // Stays null for any URL other than the toggle, so the alert then has no title.
                var dialogTitle: String? = null

                if (request_Url == appController.urlEWallet_ToggleUsed) {
                    dialogTitle = getString(R.string.strDialog_Request_Failed)
                }

                customAlertDialog.showAlertDialog(dialogTitle, response)
            }

        } catch (e: Exception) {
            // Exceptions are logged and not rethrown so that the progress dialog is still hidden
            // after the block. A failed toggle is reported to the user.
            e.printStackTrace()
            if (request_Url == appController.urlEWallet_ToggleUsed) {
                customAlertDialog.showAlertDialog(
                    getString(R.string.strDialog_Request_Failed),
                    getString(R.string.strError_TryAgain)
                )
            }
        }

        // Reached after both the success and failure branches and after a caught exception.
        utils.hidepDialog()
    }
}
