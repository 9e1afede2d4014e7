/*
 * Shows one stored receipt and offers three ways to output it: Bluetooth printing through a print
 * dialog, system printing through MyPrintDocument, and saving a one-page PDF to Downloads and then
 * opening it. onCreate reads the receipt ID from the intent and starts readReceiptDetails, which
 * fills the text views from the local database. Every output path reads its data back from those
 * text views, so it reflects only what was loaded. The Bluetooth path runs in this order: enable
 * request, then onActivityResult sets mShowDialog, then onResumeFragments calls
 * checkPairedDevicesSize, then displayDialog. On Android 12 and later each step first passes a
 * runtime permission check through launchers registered in onCreate.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.ewallet.ReceiptEntity;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.utils.AppController;
import com.lanrovio.ewallet.utils.CustomAlertDialog;
import com.lanrovio.ewallet.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

public class ReceiptsDetailFragment extends AppCompatActivity {

    /**
     * Used as the log tag, and also passed as the type value in the bundle that displayDialog
     * sends to the print dialog.
     */
    private final String TAG = ReceiptsDetailFragment.class.getSimpleName();

    private Utils utils;
    private CustomAlertDialog customAlertDialog;

    private TextView txtReceiptNo, txtDate, txtName, txtEmail, txtMobile, txtReceiptType, txtDesc, txtAmount;
    private Button btnBluetoothPrinter, btnPrinter, btnViewDownload;

    /**
     * Stays 0 when the intent carries no receipt ID extra.
     */
    private int getReceiptID;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Request code of the enable-Bluetooth intent; onActivityResult matches on it, and it must be
     * a constant to serve as a case label.
     */
    private final int requestCodeRP = 0;

    // Request code for the storage permission request
    private static final int PERMISSION_CALLBACK_CONSTANT = 101;

    /**
     * Set when Bluetooth was switched on, then cleared in onResumeFragments, so the paired-device
     * check and dialog run only once the activity's fragments are resumed rather than inside
     * onActivityResult.
     */
    private boolean mShowDialog = false;

    private String moneySign;

    /**
     * Rebuilt from the current text views on each print or download, so it never holds stale
     * receipt data.
     */
    private MyPrintDocument myPrintDocument;

    private ActivityResultLauncher<String> requestPermissionLauncherEnableBluetooth, requestPermissionLauncherPairedDevice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_receipts_details);

        if (getIntent() != null) {
            getReceiptID = getIntent().getIntExtra(getString(R.string.strGetReceiptList_ReceiptID), 0);
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        customAlertDialog = new CustomAlertDialog(this);
        utils = new Utils(this);

        moneySign = getString(R.string.strMoneySign);

        txtReceiptNo = this.findViewById(R.id.txtRD_ReceiptNo);
        txtDate = this.findViewById(R.id.txtRD_Date);
        txtName = this.findViewById(R.id.txtRD_Name);
        txtEmail = this.findViewById(R.id.txtRD_Email);
        txtMobile = this.findViewById(R.id.txtRD_Mobile);
        txtReceiptType = findViewById(R.id.txtRD_ReceiptType);
        txtDesc = this.findViewById(R.id.txtRD_Desc);
        txtAmount = this.findViewById(R.id.txtRD_Amount);
        btnBluetoothPrinter = this.findViewById(R.id.btnRD_BluetoothPrinter);
        btnPrinter = this.findViewById(R.id.btnRD_Printer);
        btnViewDownload = this.findViewById(R.id.btnRD_ViewDownload);

        // Launchers must be registered during onCreate, before the activity is started, which is
        // why activityResultLauncher runs here and not in a click handler.
        eventListener();
        activityResultLauncher();

        // Loads the receipt off the main thread; the views stay empty until onPostExecute fills
        // them.
        new readReceiptDetails(this, getReceiptID).execute();
    }

    private void eventListener() {
        btnBluetoothPrinter.setOnClickListener(v -> {
            // When Bluetooth is off the user is asked to enable it, and the paired-device check
            // follows later through onActivityResult and onResumeFragments; when it is on, the
            // check runs at once.
            if (!mBluetoothAdapter.isEnabled()) {
                enabledBluetooth();
            } else {
                checkPairedDevicesSize();
            }
        });

        btnPrinter.setOnClickListener(v -> {
            initialMyPrintDocument();
            myPrintDocument.printReceipt();
        });

        btnViewDownload.setOnClickListener(v -> {
            // On API 29 and below the storage permission is checked before saving; on API 30 and
            // above it saves straight away.
            if (Build.VERSION.SDK_INT <= 29) {
                if (!utils.isCheckSelfStoragePermission()) {
                    // If the user already refused once, an explanation dialog is shown instead of
                    // a request; otherwise the request's result comes back in
                    // onRequestPermissionsResult under PERMISSION_CALLBACK_CONSTANT.
                    if (utils.isShouldShowRequestPermissionRationale_Storage()) {
                        customAlertDialog = new CustomAlertDialog(ReceiptsDetailFragment.this);
                        customAlertDialog.showDialog_StoragePermission();
                    } else {
                        // requestPermissions exists only from API 23; below that, permissions are
                        // granted at install.
                        if (Build.VERSION.SDK_INT >= 23)
                            this.requestPermissions(AppController.storagePermissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                    }
                } else {
                    viewDownloadDocument();
                }
            } else {
                viewDownloadDocument();
            }
        });
    }

    private void activityResultLauncher() {
        // Each launcher retries the step that asked for the permission once it is granted, and
        // shows a toast when it is denied.
        requestPermissionLauncherEnableBluetooth = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) enabledBluetooth();
            else Toast.makeText(this, getString(R.string.strMPM_UnableGet_Bluetooth), Toast.LENGTH_LONG).show();
        });

        requestPermissionLauncherPairedDevice = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) checkPairedDevicesSize();
            else Toast.makeText(this, getString(R.string.strMPM_UnableGet_Bluetooth), Toast.LENGTH_LONG).show();
        });
    }

    private void enabledBluetooth() {
        Intent intentBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

        // From Android 12 the first entry of permissionRequired_Bluetooth must be granted at
        // runtime before the enable request is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, AppController.permissionRequired_Bluetooth[0]) == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(intentBluetooth, requestCodeRP);
            } else {
                if (shouldShowRequestPermissionRationale(AppController.permissionRequired_Bluetooth[0])) {
                    customAlertDialog.showDialog_Permission(AppController.permissionRequired_Bluetooth);
                } else {
                    requestPermissionLauncherEnableBluetooth.launch(AppController.permissionRequired_Bluetooth[0]);
                }
            }
        } else {
            startActivityForResult(intentBluetooth, requestCodeRP);
        }
    }

    /**
     * Renders the receipt as a one-page PDF into the public Downloads folder, through MediaStore
     * on API 29 and above and through a plain File below that, then opens it in any app that can
     * view PDFs.
     */
    public void viewDownloadDocument() {
        initialMyPrintDocument();

        String downloadContentDirectory = Environment.DIRECTORY_DOWNLOADS;
        File downloadFolderDirectory = null;
        OutputStream fos = null;
        Uri pdfUri = null;
        ContentValues contentValues = new ContentValues();
        ContentResolver contentResolver = null;

        // The Downloads row is inserted with IS_PENDING set to 1, which hides it from other apps
        // until it is set back to 0 after writing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri downloadContentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, "/" + myPrintDocument.myPrintDocumentAdapter.getFileName());
            contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.Downloads.RELATIVE_PATH, downloadContentDirectory);
            contentValues.put(MediaStore.Downloads.IS_PENDING, 1);
            contentResolver = getContentResolver();
            pdfUri = contentResolver.insert(downloadContentUri, contentValues);
            try {
                fos = contentResolver.openOutputStream(pdfUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Below API 29 the file is written straight into the public Downloads directory, which
            // needs the storage permission checked in the click handler.
            downloadFolderDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        try {
            FileOutputStream fileOutputStream = null;
            File file = null;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                file = new File(downloadFolderDirectory, myPrintDocument.myPrintDocumentAdapter.getFileName());

                // An older file with the same name is removed, so the new PDF replaces it.
                if (file.exists()) {
                    file.delete();
                }

                fileOutputStream = new FileOutputStream(file);
            }

            // Page size comes from integer resources, and the page number is the adapter's
            // totalPage; drawPage then paints the receipt onto that single page's canvas.
            int width = getResources().getInteger(R.integer.intMyPrintDoc_A4_Width);
            int height = getResources().getInteger(R.integer.intMyPrintDoc_A4_Height);

            PdfDocument document = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, myPrintDocument.myPrintDocumentAdapter.totalPage).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            myPrintDocument.myPrintDocumentAdapter.drawPage(page);
            document.finishPage(page);

            // The document is written to whichever stream the API branch opened above: the
            // MediaStore stream or the file stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                document.writeTo(fos);
                fos.close();
            } else {
                document.writeTo(fileOutputStream);
                fileOutputStream.close();
            }
            document.close();

            Toast.makeText(this, "Download successful at Download Folder.", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Below API 29 the file is exposed as a content Uri through the FileProvider authority
            // (package name plus ".provider.file"); the read-grant flag lets the viewer open
            // either kind of Uri.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider.file", file);
                intent.setDataAndType(uri, "application/pdf");
            } else {
                intent.setDataAndType(pdfUri, "application/pdf");
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Without this check, startActivity would throw when no installed app handles PDFs; a
            // toast is shown instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "You don't have any application suitable to view the receipt pdf.", Toast.LENGTH_LONG).show();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Everything has finished and you can now update the same file entry by updating the IS_PENDING field to 0
                contentValues.clear();
                contentValues.put(MediaStore.Downloads.IS_PENDING, 0);
                contentResolver.update(pdfUri, contentValues, null, null);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Toast.makeText(this, "Cannot read pdf file.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_CALLBACK_CONSTANT: {
                //check if granted or not
                boolean allowed = grantResults.length > 0;

                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }

                if (allowed) {
                    viewDownloadDocument();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.strMPM_UnableGet), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Email and mobile are shown on screen but are not passed to MyPrintDocument, so the printed
     * and PDF versions leave them out.
     */
    private void initialMyPrintDocument() {
        myPrintDocument = new MyPrintDocument(
                this,
                txtReceiptNo.getText().toString(),
                txtDate.getText().toString(),
                txtName.getText().toString(),
                txtReceiptType.getText().toString(),
                txtDesc.getText().toString(),
                txtAmount.getText().toString()
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case requestCodeRP:
                // Only a successful enable sets the flag; a cancelled enable request is just
                // logged.
                if (resultCode == Activity.RESULT_OK) {
                    mShowDialog = true;
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d(TAG, "cancel");
                }
                break;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Clearing the flag first makes the check run once for each successful enable.
        if (mShowDialog) {
            mShowDialog = false;
            checkPairedDevicesSize();
        }
    }

    /**
     * Counts bonded devices, first getting the Bluetooth permission on Android 12 and later; a
     * denied request ends at the launcher's toast.
     */
    private void checkPairedDevicesSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, AppController.permissionRequired_Bluetooth[0]) == PackageManager.PERMISSION_GRANTED) {
                displayDialog(mBluetoothAdapter.getBondedDevices().size());
            } else {
                if (shouldShowRequestPermissionRationale(AppController.permissionRequired_Bluetooth[0])) {
                    customAlertDialog.showDialog_Permission(AppController.permissionRequired_Bluetooth);
                } else {
                    requestPermissionLauncherPairedDevice.launch(AppController.permissionRequired_Bluetooth[0]);
                }
            }
        } else {
            displayDialog(mBluetoothAdapter.getBondedDevices().size());
        }
    }

    /**
     * With at least one paired device it opens DialogFragment_ReceiptsPrint, passing every
     * displayed field under string-resource keys; with zero devices it asks the user to pair one.
     */
    private void displayDialog(int size) {
        if (size > 0) {
            Bundle b = new Bundle();
            b.putString(getString(R.string.strPPRDetails_Type), TAG);
            b.putString(getString(R.string.strGetReceiptList_ReceiptNo), txtReceiptNo.getText().toString());
            b.putString(getString(R.string.strGetReceiptList_ReceiptDate), txtDate.getText().toString());
            b.putString(getString(R.string.strGetReceiptList_Name), txtName.getText().toString());
            b.putString(getString(R.string.strGetReceiptList_Email), txtEmail.getText().toString());
            b.putString(getString(R.string.strGetReceiptList_Mobile), txtMobile.getText().toString());
            b.putString(getString(R.string.strGetReceiptList_ReceiptType), txtReceiptType.getText().toString());
            b.putString(getString(R.string.strGetReceiptList_Description), txtDesc.getText().toString());
            b.putString(getString(R.string.strGetReceiptList_Amount), txtAmount.getText().toString());

            DialogFragment_ReceiptsPrint dialog = new DialogFragment_ReceiptsPrint();
            dialog.setArguments(b);
            dialog.show(getSupportFragmentManager(), "");
        } else {
            customAlertDialog.showAlertDialog("No printer found", "Please pair a device");
        }
    }

    /**
     * Static and holding the activity only through a WeakReference, so the running task does not
     * keep a finished activity alive. onPreExecute shows progress and opens the database on the
     * main thread, doInBackground runs the DAO query off it, and onPostExecute fills the views.
     */
    private static class readReceiptDetails extends AsyncTask<Void, Void, List<ReceiptEntity>> {

        private int receiptID;
        private mPartnerDatabase mPartnerDB;
        private Utils utils;

        private WeakReference<ReceiptsDetailFragment> weakReference;

        readReceiptDetails(ReceiptsDetailFragment context, int ID) {
            weakReference = new WeakReference<>(context);
            receiptID = ID;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread straight after execute() in onCreate, while the activity
            // still exists.
            Activity activity = weakReference.get();

            utils = new Utils(activity);
            utils.showpDialog();

            mPartnerDB = mPartnerDatabase.getInstance(activity);
        }

        @Override
        protected List<ReceiptEntity> doInBackground(Void... voids) {
            return mPartnerDB.getReceiptDao().getByReceiptID(receiptID);
        }

        @Override
        protected void onPostExecute(List<ReceiptEntity> getReceipt) {
            ReceiptsDetailFragment activity = weakReference.get();
            // If the activity was collected while the query ran, there are no views to fill.
            if (activity == null) return;

            // Only the first row returned for the ID is shown.
            ReceiptEntity receipt = getReceipt.get(0);

            activity.txtReceiptNo.setText(receipt.getReceipt_No());
            activity.txtDate.setText(receipt.getReceipt_Date());
            activity.txtName.setText(receipt.getName());
            activity.txtEmail.setText(receipt.getEmail());
            activity.txtMobile.setText(receipt.getMobile());
            activity.txtReceiptType.setText(receipt.getReceipt_Type());
            activity.txtDesc.setText(receipt.getDescription());
            // The stored amount string is turned into a number by strToDouble, formatted by
            // toTwoDecimal, and prefixed with the currency sign from resources.
            String strAmount = activity.moneySign + utils.toTwoDecimal(utils.strToDouble(receipt.getAmount()));
            activity.txtAmount.setText(strAmount);

            utils.hidepDialog();
        }
    }
}
