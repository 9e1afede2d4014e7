package com.lanrovio.ewallet.fragment.prepaidactivation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.lanrovio.ewallet.R;

/**
 * The declaration statement the agent agrees to before a credit transfer, opened from the link in
 * the credit-transfer form.
 */
public class DeclarationStatementDialogFragment extends DialogFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialogfragment_declaration_statement, container, false);

        Button btnClose = view.findViewById(R.id.btnDeclarationStatement_Close);
        btnClose.setOnClickListener(v -> dismiss());

        return view;
    }
}
