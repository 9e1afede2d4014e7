/*
 * Lets the user pick a paired Bluetooth printer and sends a formatted receipt, or a QR image, to
 * it. onCreateView fills the spinner from the bonded devices and maps the chosen name to mmDevice.
 * The Print button starts preOpenBT, which runs openBT off the UI thread to connect an RFCOMM
 * socket; a result of 1 then starts printData, whose background step calls sendData. sendData
 * builds text from the fields read in onCreate and writes it through printPhoto and printCustom to
 * the shared mmOutputStream, so openBT must succeed before anything is printed. closeBT in
 * onDestroy stops the reader thread and closes the streams and the socket.
 */
package com.lanrovio.ewallet.fragment.ewallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.fragment.personal.DialogFragment_QRCodePrint;
import com.lanrovio.ewallet.utils.DecodeImage;
import com.lanrovio.ewallet.utils.PrinterCommands;
import com.lanrovio.ewallet.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Dialog that lists paired Bluetooth devices and prints either a prepaid PIN receipt or a payment
 * receipt (or an agent's QR code) over an RFCOMM socket. getType must equal the simple class name of
 * PINPurchaseRecordDetailsFragment, ReceiptsDetailFragment or DialogFragment_QRCodePrint. Any other value reads no fields,
 * prints nothing, and sendData still reports success.
 */
public class DialogFragment_ReceiptsPrint extends DialogFragment {

    /**
     * Set by findBT and used only to list bonded devices; the connection itself is made from
     * mmDevice.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothSocket mmSocket;
    private BluetoothDevice mmDevice;

    /**
     * Both streams come from mmSocket in openBT and stay null until a connection succeeds; every
     * print helper writes to mmOutputStream.
     */
    private OutputStream mmOutputStream;
    private InputStream mmInputStream;
    private Thread workerThread;

    /**
     * Bytes of the current incoming line collected by the reader thread; readBufferPosition is the
     * count of bytes held, and it is reset to 0 at each newline.
     */
    private byte[] readBuffer;
    private int readBufferPosition;
    /**
     * Volatile because closeBT and the reader's IOException handler set it while the worker loop
     * reads it on another thread.
     */
    private volatile boolean stopWorker;

    private Utils utils;
    private Button btnPrint;
    private ProgressBar progressBar;
    /**
     * Spinner labels: a "Please Select" entry followed by each bonded device's name, in the
     * iteration order of pairedDevices.
     */
    private List<String> listDevices = new ArrayList<>();
    private Spinner spinnerDevice;
    /**
     * Result of findBT; the spinner listener searches it by name to find the device behind the
     * chosen label.
     */
    private Set<BluetoothDevice> pairedDevices;
    private SharedPreferences spLogin;
    /**
     * Chooses which fields onCreate reads and which layout sendData prints; it is compared against
     * simple class names.
     */
    private String getType;
    private String getCompanyName;
    private String getCompanyReg;
    private String getReceiptNo;
    private String getName;
    private String getEmail;
    private String getMobile;
    private String getReceiptType;
    private String getPINDetails_RefID;
    private String getPINDetails_SerialNo;
    private String getPINDetails_PINNo;
    private String getPINDetails_Value;
    private String getPINDetails_PurchaseDate;
    private String getPINDetails_ExpiryDate;
    private String TAG = DialogFragment_ReceiptsPrint.class.getSimpleName();
    private String getDate;

    private String getDesc;
    private String getAmount;
    private String getAgentCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the fields of the matching receipt type are read; all others stay null, and
        // sendData reads only the same type's fields.
        if (getArguments() != null) {
            getType = getArguments().getString(getString(R.string.strPPRDetails_Type));

            if (getType != null) {
                if (getType.equals(PINPurchaseRecordDetailsFragment.class.getSimpleName())) {
                    getPINDetails_PINNo = getArguments().getString(getString(R.string.strPPRDetails_PINNo));
                    getPINDetails_Value = getArguments().getString(getString(R.string.strPPRDetails_Value));
                    getPINDetails_SerialNo = getArguments().getString(getString(R.string.strPPRDetails_SerialNo));
                    getPINDetails_RefID = getArguments().getString(getString(R.string.strPPRDetails_RefID));
                    getPINDetails_PurchaseDate = getArguments().getString(getString(R.string.strCustomPPR_PurchaseDate));
                    getPINDetails_ExpiryDate = getArguments().getString(getString(R.string.strCustomPPR_ExpiryDate));
                } else if (getType.equals(ReceiptsDetailFragment.class.getSimpleName())) {
                    getReceiptNo = getArguments().getString(getString(R.string.strGetReceiptList_ReceiptNo));
                    getDate = getArguments().getString(getString(R.string.strGetReceiptList_ReceiptDate));
                    getName = getArguments().getString(getString(R.string.strGetReceiptList_Name));
                    getEmail = getArguments().getString(getString(R.string.strGetReceiptList_Email));
                    getMobile = getArguments().getString(getString(R.string.strGetReceiptList_Mobile));
                    getReceiptType = getArguments().getString(getString(R.string.strGetReceiptList_ReceiptType));
                    getDesc = getArguments().getString(getString(R.string.strGetReceiptList_Description));
                    getAmount = getArguments().getString(getString(R.string.strGetReceiptList_Amount));

                    // The company name and registration come from the "MyLogin" preferences and
                    // default to "" when absent.
                    if (getActivity() != null) {
                        spLogin = getActivity().getSharedPreferences(
                                "MyLogin",
                                Context.MODE_PRIVATE
                        );
                    }

                    getCompanyName = spLogin.getString("CompanyName", "");
                    getCompanyReg = spLogin.getString("CompanyReg", "");
                } else if (getType.equals(DialogFragment_QRCodePrint.class.getSimpleName())) {
                    getAgentCode = getArguments().getString("AGENT_CODE");
                }
            }
        }

        // Created here, so onCreateView can use it to hide the dialog title.
        utils = new Utils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_receipts_print, container, false);

        utils.dialogFragment_HideTitle(getDialog());

        btnPrint = view.findViewById(R.id.btnRP_Print);
        spinnerDevice = view.findViewById(R.id.spinnerRP_Device);
        progressBar = view.findViewById(R.id.progressBarRP);

        // Connecting runs in an AsyncTask because socket connect blocks; printing starts only from
        // preOpenBT's completion.
        btnPrint.setOnClickListener(v -> {
            preOpenBT preOpenBT = new preOpenBT(DialogFragment_ReceiptsPrint.this);
            preOpenBT.execute();
        });

        // findBT catches its own exceptions and returns null on failure, so this catch only guards
        // calls made outside its try block.
        try {
            pairedDevices = findBT();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Maps the chosen label back to a device by comparing names.
        spinnerDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared first so that "Please Select", or a name matching no device, leaves no
                // device chosen; openBT then fails and the user is asked to select one.
                mmDevice = null;

                String selectedItem = spinnerDevice.getSelectedItem().toString();

                // When two bonded devices share a name, the loop keeps the last match in set
                // iteration order.
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        if (selectedItem.equals(device.getName())) {
                            mmDevice = device;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    /**
     * Runs on printData's background thread. It returns true once a type is set and no exception
     * escaped a branch. A WriterException from encodeAsQR lands in the catch and returns false,
     * but write errors inside printCustom and printPhoto are caught there and do not change the
     * result.
     */
    @SuppressLint("MissingPermission")
    boolean sendData() throws IOException {
        // Stays false when getType is null or an exception reaches the catch below.
        boolean status = false;

        try {
            if (getType != null) {
                if (getType.equals(PINPurchaseRecordDetailsFragment.class.getSimpleName())) {
                    // Header block: the prepaid value and PIN, printed large and centred after the
                    // QR image.
                    String strHP = "\n\n" + getString(R.string.strDialogReceiptPrint_Prepaid) + " "
                            + getPINDetails_Value + "\n\n"
                            + getString(R.string.strPPRDetails_PINNo) + " "
                            + getPINDetails_PINNo + "\n\n";

                    // Body block in normal size: serial number, value, reference, dates, usage
                    // instructions and the thank-you line, ending with five newlines for the paper
                    // feed.
                    StringBuilder strDetails =
                            new StringBuilder(getString(R.string.strPPRDetails_SerialNo) + " "
                                    + getPINDetails_SerialNo);

                    strDetails.append("\n").append(getString(R.string.strPPRDetails_Value))
                            .append(" ").append(getPINDetails_Value);
                    strDetails.append("\n").append(getString(R.string.strPPRDetails_RefID))
                            .append(" ").append(getPINDetails_RefID);
                    strDetails.append("\n").append(getString(R.string.strCustomPPR_PurchaseDate))
                            .append(" ").append(getPINDetails_PurchaseDate);
                    strDetails.append("\n").append(getString(R.string.strCustomPPR_ExpiryDate))
                            .append(" ").append(getPINDetails_ExpiryDate);

                    strDetails.append("\n\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_Instructions))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_Instructions1))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_Instructions2))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_Instructions3))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_PrepaidPrintDetails1))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_PrepaidPrintDetails2))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_PrepaidPrintDetails3))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_PrepaidPrintDetails4))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_PrepaidPrintDetails5))
                            .append("\n");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_PrepaidPrintDetails6))
                            .append(" ");
                    strDetails.append(getString(R.string.strDialogReceiptPrint_PrepaidPrintDetails7))
                            .append(" ").append(getString(R.string.strCompany_Website_Prepaid));

                    strDetails.append("\n\n\n");
                    strDetails.append(getString(R.string.strReceipt_TQ));

                    // Feed the paper after the receipt
                    strDetails.append("\n\n\n\n\n");

                    // Print the PIN as a QR code
                    printPhoto(encodeAsQR(getPINDetails_PINNo));

                    // Size 3 - high, centered (prepaid value and PIN)
                    printCustom(strHP, 3, 1);

                    // Size 0 - normal (description)
                    printCustom(strDetails.toString(), 0, 0);
                } else if (getType.equals(ReceiptsDetailFragment.class.getSimpleName())) {
                    // The issuer's company lines come first, then the customer company, the
                    // website and the receipt fields as "label: value" lines.
                    StringBuilder strDetails = new StringBuilder();

                    strDetails.append(getString(R.string.strCompany_Name));
                    strDetails.append("\n").append(getString(R.string.strCompany_RegNo));
                    strDetails.append("\n").append(getString(R.string.strCompany_Address));
                    strDetails.append("\n").append(getString(R.string.strCompany_SST));
                    strDetails.append("\n\n");

                    // Customer company is printed only when a registration number is set
                    if (!getCompanyReg.equals("-")) {
                        // With the defaults from onCreate, an empty name and registration still
                        // print the line "()", because only "-" suppresses it.
                        strDetails.append(getCompanyName).append("(").append(getCompanyReg)
                                .append(")\n\n");
                    }

                    strDetails.append(getString(R.string.strCompany_Website)).append("\n");

                    strDetails.append("\n").append(getString(R.string.strReceipt_Title))
                            .append("\n");
                    strDetails.append("\n").append(getString(R.string.strNR_ReceiptNo)).append(": ")
                            .append(getReceiptNo);
                    strDetails.append("\n").append(getString(R.string.strNR_Date)).append(": ")
                            .append(getDate);
                    strDetails.append("\n").append(getString(R.string.strNR_Name)).append(": ")
                            .append(getName);
                    strDetails.append("\n").append(getString(R.string.strNR_Email)).append(": ")
                            .append(getEmail);
                    strDetails.append("\n").append(getString(R.string.strNR_MobileAcc)).append(": ")
                            .append(getMobile);
                    strDetails.append("\n").append(getString(R.string.strNR_ReceiptType)).append(": ")
                            .append(getReceiptType);
                    strDetails.append("\n").append(getString(R.string.strNR_Desc)).append(": ")
                            .append(getDesc);
                    strDetails.append("\n").append(getString(R.string.strPayBill_Amount)).append(": ")
                            .append(getAmount);

                    strDetails.append("\n\n\n");
                    strDetails.append(getString(R.string.strReceipt_TQ));

                    // Feed the paper after the receipt
                    strDetails.append("\n\n\n\n\n");

                    // Size 0 - normal (description)
                    printCustom(strDetails.toString(), 0, 0);
                } else if (getType.equals(DialogFragment_QRCodePrint.class.getSimpleName())) {
                    // The agent's code as a QR image, then the code itself, then a paper feed
                    printPhoto(encodeAsQR(getAgentCode));
                    // Sent centred at normal size, so the code lines up under the centred QR
                    // image.
                    printCustom("\n" + getAgentCode + "\n\n\n\n\n", 0, 1);
                }

                // Reached for any non-null type, including one that matched no branch.
                status =  true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Prints off the UI thread. The fragment is held through a WeakReference, and the pre and post
     * steps lock the dialog against cancelling while writing.
     */
    private static class printData extends AsyncTask<Void, Void, Boolean> {
        WeakReference<DialogFragment_ReceiptsPrint> weakReference;

        printData(DialogFragment_ReceiptsPrint context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            // Hides the device picker and shows progress for the whole print, matching what
            // preOpenBT does for the connect.
            DialogFragment_ReceiptsPrint df = weakReference.get();
            df.spinnerDevice.setVisibility(View.GONE);
            df.progressBar.setVisibility(View.VISIBLE);
            df.getDialog().setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean status = false;

            try {
                // IOException is declared by sendData; other exceptions are caught inside it and
                // come back as false.
                status = weakReference.get().sendData();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            DialogFragment_ReceiptsPrint df = weakReference.get();
            Activity activity = df.getActivity();

            // getType is non-null here, since sendData returns true only when a type was set.
            if (result) {
                if (df.getType.equals(PINPurchaseRecordDetailsFragment.class.getSimpleName())) {
                    // Pause 5 seconds before dismissing after a PIN print
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                df.dismiss();
            } else {
                Toast.makeText(
                        activity,
                        activity.getString(R.string.strError_TryAgain),
                        Toast.LENGTH_SHORT
                ).show();
            }

            // Restores the picker and cancelability on both outcomes, including after dismiss has
            // been called.
            df.progressBar.setVisibility(View.GONE);
            df.spinnerDevice.setVisibility(View.VISIBLE);
            df.getDialog().setCancelable(true);
        }
    }

    /**
     * Connects to the chosen device off the UI thread, then maps openBT's status code to a message
     * or starts printData.
     */
    private static class preOpenBT extends AsyncTask<Void, Void, Integer> {
        WeakReference<DialogFragment_ReceiptsPrint> weakReference;

        preOpenBT(DialogFragment_ReceiptsPrint context) {
            weakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            DialogFragment_ReceiptsPrint df = weakReference.get();
            df.spinnerDevice.setVisibility(View.GONE);
            df.progressBar.setVisibility(View.VISIBLE);
            df.getDialog().setCancelable(false);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // 0 is kept as the result if openBT throws IOException, which shows the "select a
            // device" message.
            int status = 0;

            try {
                status = weakReference.get().openBT();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Integer result) {
            DialogFragment_ReceiptsPrint df = weakReference.get();
            Activity activity = df.getActivity();
            df.progressBar.setVisibility(View.GONE);
            df.spinnerDevice.setVisibility(View.VISIBLE);
            df.getDialog().setCancelable(true);

            // Codes from openBT: 1 connected, 2 the exception message contained "closed", 0 any
            // other message, 3 no message; 0 and 3 both ask the user to select a device.
            if (result == 0) {
                Toast.makeText(activity, "Please select a device", Toast.LENGTH_SHORT).show();
            } else if (result == 1) {
                printData printData = new printData(df);
                printData.execute();
            } else if (result == 2) {
                Toast.makeText(activity, "Please turn on the device", Toast.LENGTH_SHORT).show();
            } else if (result == 3) {
                Toast.makeText(activity, "Please select a device", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        activity,
                        activity.getString(R.string.strError_TryAgain),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    // Print photo
    private void printPhoto(Bitmap bmp) {
        // The image is centred before its bytes are sent, and nothing is written when the bitmap
        // or its converted bytes are null.
        try {
            if (bmp != null) {
                // DecodeImage turns the bitmap into printer bytes; a null result skips the print
                // without logging.
                byte[] command = DecodeImage.decodeBitmap(bmp);
                if (command != null) {
                    mmOutputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    mmOutputStream.write(command);
                }
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    // Print custom
    private void printCustom(String msg, int size, int align) {
        // Size: 0 - normal, 1 - bold, 2 - wide, 3 - high
        // Align: 0 - left, 1 - center, 2 - right alignment
        byte[] cc = new byte[]{27, 33, 0};
        // Per the mapping above, sizes 1, 2 and 3 use bb, bb2 and bb3 in that order.
        byte[] bb = new byte[]{27, 33, 8};
        byte[] bb2 = new byte[]{27, 33, 32};
        byte[] bb3 = new byte[]{27, 33, 16};

        try {
            // A size outside 0 to 3 writes no mode bytes, so the printer keeps the mode from the
            // previous call.
            switch (size) {
                case 0:
                    mmOutputStream.write(cc);
                    break;
                case 1:
                    mmOutputStream.write(bb);
                    break;
                case 2:
                    mmOutputStream.write(bb2);
                    break;
                case 3:
                    mmOutputStream.write(bb3);
                    break;
            }

            // The same applies to align: a value outside 0 to 2 keeps the previous alignment.
            switch (align) {
                case 0:
                    // Left alignment
                    mmOutputStream.write(PrinterCommands.ESC_ALIGN_LEFT);
                    break;
                case 1:
                    // Center alignment
                    mmOutputStream.write(PrinterCommands.ESC_ALIGN_CENTER);
                    break;
                case 2:
                    // Right alignment
                    mmOutputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                    break;
            }

            // The text is encoded with the platform default charset, and a single byte 10 follows
            // it so the last line is printed.
            mmOutputStream.write(msg.getBytes());
            // Line feed
            mmOutputStream.write(10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Print new line
    private void printNewLine() {
        // Writes the FEED_LINE command bytes; an IOException is only logged.
        try {
            mmOutputStream.write(PrinterCommands.FEED_LINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Create QR Code
    private Bitmap encodeAsQR(String text) throws WriterException {
        // Requests a 240 by 240 QR code. An IllegalArgumentException from the writer returns null,
        // which printPhoto logs and skips, while a WriterException propagates to sendData.
        BitMatrix result;
        int width = 240, height = 240;

        try {
            result = new MultiFormatWriter().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    width,
                    height,
                    null
            );
        } catch (IllegalArgumentException iae) {
            return null;
        }

        // The matrix's actual dimensions are used for the pixel array, because they may differ
        // from the requested size.
        width = result.getWidth();
        height = result.getHeight();
        int[] pixels = new int[width * height];

        int BLACK = 0xFF000000;
        int WHITE = 0xFFFFFFFF;

        // Rows are filled one after another: pixel (x, y) sits at index y * width + x, with set
        // modules black and the rest white.
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 240, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Reads the bonded devices and, when there is at least one, sets an adapter whose first entry
     * is "Please Select". With none, the spinner gets no adapter.
     */
    @SuppressLint("MissingPermission")
    Set<BluetoothDevice> findBT() {
        Set<BluetoothDevice> pairedDevices = null;

        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            pairedDevices = mBluetoothAdapter.getBondedDevices();
            // Only names are listed, so the selection listener must look the device up again by
            // name.
            if (pairedDevices.size() > 0) {
                listDevices.add("Please Select");

                for (BluetoothDevice device : pairedDevices) {
                    listDevices.add(device.getName());
                }

                ArrayAdapter<String> arrayAdapterContent = new ArrayAdapter<>(
                        getActivity(),
                        android.R.layout.simple_spinner_dropdown_item,
                        listDevices
                );

                spinnerDevice.setAdapter(arrayAdapterContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as no adapter or a missing permission, makes the result null.
            pairedDevices = null;
        }

        return pairedDevices;
    }

    /**
     * Returns a status code for preOpenBT rather than throwing: 1 when the socket is connected,
     * its streams are taken and the reader thread is started.
     */
    @SuppressLint("MissingPermission")
    int openBT() throws IOException {
        int status = 0;

        try {
            // UUID for other device, Standard SerialPortService ID
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            // Throws when no device has been chosen, because mmDevice is null, so that case falls
            // into the status mapping below.
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            mmSocket.connect();

            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            beginListenForData();

            status = 1;
        } catch (Exception e) {
            e.printStackTrace();

            // The status is chosen from the exception message text. For example, a message that
            // contains "closed" gives 2, which asks the user to turn on the device.
            if (e.getMessage() != null) {
                if (e.getMessage().contains("closed")) {
                    status = 2;
                } else {
                    status = 0;
                }
            } else {
                status = 3;
            }
        }

        return status;
    }

    /**
     * Starts a thread that polls mmInputStream, gathers bytes up to each newline, decodes the line
     * as US-ASCII and posts a Runnable that shows it in a Toast.
     */
    void beginListenForData() {
        try {
            final Handler handler = new Handler();
            final byte delimiter = 10; // This byte is "\n"

            // State is reset on every connect, so a new reader never starts with bytes left from
            // an earlier session.
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];

            workerThread = new Thread(new Runnable() {
                public void run() {
                    // The loop ends when the thread is interrupted or stopWorker is set, either by
                    // closeBT or by a read error.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            // available() is checked first so read() is asked only for bytes
                            // already waiting.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    // The delimiter itself is not stored. For example, receiving
                                    // "OK\n" collects 'O' and 'K', then shows "data:OK" and resets
                                    // the position to 0.
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(
                                                readBuffer,
                                                0,
                                                encodedBytes,
                                                0,
                                                encodedBytes.length
                                        );
                                        final String data = new String(encodedBytes, "US-ASCII");
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {
                                                Toast.makeText(
                                                        getActivity(), "data:" + data, Toast.LENGTH_SHORT
                                                ).show();
                                            }
                                        });
                                    } else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            // A failed read ends the loop rather than retrying.
                            stopWorker = true;
                        }
                    }
                }
            });

            workerThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing here ends the socket and the reader thread whenever the dialog is destroyed, whether
     * or not printing ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            closeBT();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Close Bluetooth
    void closeBT() throws IOException {
        // The worker is told to stop before the streams are closed. Any failure, such as streams
        // that are still null because no connection was made, is caught and logged.
        try {
            stopWorker = true;

            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the dialog through a plain commit. An IllegalStateException, which commit throws once
     * the manager's state has been saved, is logged instead of crashing the caller.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            Log.d(TAG, "Exception", e);
        }
    }
}
