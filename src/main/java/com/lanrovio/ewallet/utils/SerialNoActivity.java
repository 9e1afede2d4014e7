package com.lanrovio.ewallet.utils;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentResult;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.SerialNoMiddlesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper (not an Activity) for the SIM serial number entered in three parts: the fixed prefix
 * strActivation_ICCID1, a middle code chosen in a spinner and the typed rest.
 */
public class SerialNoActivity {

    private final Activity activity;

    public SerialNoActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The middle codes from master data, after the "please select" entry at position 0.
     */
    public List<String> readSerialNoMiddle() {
        List<String> list = new ArrayList<>();
        list.add(activity.getString(R.string.strError_PleaseSelect));
        for (SerialNoMiddlesEntity entity : mPartnerDatabase.getInstance(activity).getSerialNoMiddlesDAO().getAll()) {
            list.add(entity.getSerialNoMiddles_Code());
        }
        return list;
    }

    /**
     * Splits a scanned serial number into its parts: selects its middle code in spinner and puts
     * the rest in edtRest. A scan that was cancelled, or whose prefix or middle code is unknown,
     * leaves the spinner and clears edtRest, with a message.
     */
    public void getScanResult(IntentResult scanResult, EditText edtRest, List<String> listMiddle, Spinner spinner) {
        String contents = scanResult.getContents();
        if (StringUtil.isNullOrEmpty(contents)) {
            Toast.makeText(activity, activity.getString(R.string.strPUB_Msg_ScanCancel), Toast.LENGTH_LONG).show();
            return;
        }

        String prefix = activity.getString(R.string.strActivation_ICCID1);
        if (contents.startsWith(prefix)) {
            String afterPrefix = contents.substring(prefix.length());
            // Position 0 is the "please select" entry, not a code.
            for (int i = 1; i < listMiddle.size(); i++) {
                String middle = listMiddle.get(i);
                if (!StringUtil.isNullOrEmpty(middle) && afterPrefix.startsWith(middle)) {
                    spinner.setSelection(i);
                    edtRest.setError(null);
                    edtRest.setText(afterPrefix.substring(middle.length()));
                    return;
                }
            }
        }
        edtRest.setText("");
        Toast.makeText(activity, activity.getString(R.string.strError_InvalidSerialNo), Toast.LENGTH_LONG).show();
    }
}
