package com.lanrovio.ewallet.fragment.personal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.fragment.ewallet.DialogFragment_ReceiptsPrint;

/**
 * Prints the agent's QR code ("AGENT_CODE") on a paired Bluetooth printer (an Activity, despite
 * its name). The printer dialog of the receipts does the work; this screen closes with it.
 */
public class DialogFragment_QRCodePrint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (!isChangingConfigurations()) finish();
            }
        }, false);
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.strPPRDetails_Type), DialogFragment_QRCodePrint.class.getSimpleName());
            bundle.putString("AGENT_CODE", getIntent().getStringExtra("AGENT_CODE"));
            DialogFragment_ReceiptsPrint dialog = new DialogFragment_ReceiptsPrint();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "");
        }
    }
}
