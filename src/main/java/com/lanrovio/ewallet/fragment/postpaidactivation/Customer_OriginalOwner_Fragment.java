/*
 * Shows the original-owner step of the postpaid activation form: customer name, ID and account
 * number fields plus ID type and donor type spinners. onCreateView binds the views, then
 * listenerEvent forces upper-case input, wires Back and Next to the host's
 * OnCustomerNewOwnerFragmentListener, and shows the account number row only for the second donor
 * type. displayRegistrationTypeData resets the inputs under the top section by walking its view
 * tree.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class Customer_OriginalOwner_Fragment extends Fragment {
    private OnCustomerNewOwnerFragmentListener mListener;

    private Activity activity;

    private Utils utils;

    private Button btnNext, btnBack;

    private LinearLayout llCustomerAll, llCustomerInfoDetails, llTop, llAccountNo;

    private RelativeLayout rlCustomerInfoTitle;

    private EditText edtCustomerName, edtIDNo, edtAccNo;

    private Spinner spinnerIdentificationType, spDonorType;

    private ScrollView scrollView;
    private View viewButtonNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        utils = new Utils(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_customer_originalowner, container, false);

        /*Spinner*/
        spinnerIdentificationType = view.findViewById(R.id.spinnerCustomerNewOwner_identType);
        spDonorType = view.findViewById(R.id.spOriginalOwner_DonorType);

        /*Edittext*/
        edtCustomerName = view.findViewById(R.id.edtOriginalOwner_CustomerName);
        edtIDNo = view.findViewById(R.id.edtOriginalOwner_IDNo);
        edtAccNo = view.findViewById(R.id.edtOriginalOwner_AccNo);

        /*Button*/
        btnNext = view.findViewById(R.id.btnCustomerNewOwner_Next);
        btnBack = view.findViewById(R.id.btnCustomerNewOwner_Back);

        /*Linearlayout*/
        llCustomerAll = view.findViewById(R.id.llCustomerNewOwner_All);
        llCustomerInfoDetails = view.findViewById(R.id.llCustomerNewOwner_CustomerInfo);
        llAccountNo = view.findViewById(R.id.llOriginalOwner_AccountNo);
        llTop = view.findViewById(R.id.llOriginalOwner_Top);

        /*RelativeLayout*/
        rlCustomerInfoTitle = view.findViewById(R.id.rlCustomerNewOwner_CustomerInfo);

        /*Scrollview*/
        scrollView = view.findViewById(R.id.scrollViewCustomerNewOwner);

        viewButtonNavigation = view.findViewById(R.id.viewCustomerNewOwner_ButtonNavigation);

        /*Method*/
        listenerEvent();

        return view;
    }

    private void listenerEvent() {

        // setFilters replaces the field's whole filter array, so any filter set earlier on these
        // fields is dropped in favour of AllCaps alone.
        edtCustomerName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtIDNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtAccNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The position callback fires before the data callback, so the host switches to page 2
        // first and is then told to handle this page's data.
        btnNext.setOnClickListener(v -> {
            mListener.OnOriginalOwnerFragmentPosition(getResources().getInteger(R.integer.intActivation_Page2));
            mListener.OnOriginalOwnerFragmentData();
        });

        btnBack.setOnClickListener(v -> mListener.OnOriginalOwnerFragmentPosition(getResources().getInteger(R.integer.intActivation_Page0)));

        spDonorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the second spinner entry; GONE, unlike INVISIBLE, removes the
                // account row from the layout, so the section collapses for every other choice.
                if (position == 1)
                    llAccountNo.setVisibility(View.VISIBLE);
                else
                    llAccountNo.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throwing here when the host lacks the interface lets the button handlers call mListener
        // without a null check.
        if (context instanceof OnCustomerNewOwnerFragmentListener)
            mListener = (OnCustomerNewOwnerFragmentListener) context;
        else
            throw new RuntimeException(context.toString() + "must implement OnBucFragmentListener");
    }

    /**
     * Clears only the views under llTop; fields outside that section keep their values.
     */
    public void displayRegistrationTypeData() {
        clearForm(llTop);
    }

    /**
     * Recursively empties every EditText and resets every Spinner under the given group.
     */
    private void clearForm(ViewGroup group) {
        // The child count is read once per group. Because the checks are separate ifs and not
        // else-ifs, a Spinner, which is also a ViewGroup, is reset and then searched as well.
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof EditText)
                ((EditText) view).setText("");

            if(view instanceof Spinner)
                ((Spinner) view).setSelection(0);

            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearForm((ViewGroup) view);
        }
    }

    /**
     * Implemented by the host activity; onAttach throws if it is missing.
     */
    public interface OnCustomerNewOwnerFragmentListener {
        void OnOriginalOwnerFragmentPosition(int position);

        void OnOriginalOwnerFragmentData();
    }
}
