/*
 * Shows the document checklist step of the postpaid activation form: twelve title rows, each
 * paired with a detail section. onCreate reads the stored form title from the MyActivationForm
 * preferences. onCreateView binds all the views, wires Back and Next, and hands every title and
 * detail view to ControlLayout_Document. The host activity must implement OnDocumentListener,
 * which receives the page index to move to. displayData forwards to the controller, so it can only
 * run once the view has been created.
 */
package com.lanrovio.ewallet.fragment.postpaidactivation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.controller.postpaid.ControlLayout_Document;

public class ActivationDocument_Fragment extends Fragment {
    private OnDocumentListener mListener;

    private Activity activity;

    private Button btnBack, btnNext;

    private ControlLayout_Document controlLayout_document;

    /**
     * Read once in onCreate; it decides which page constants Back and Next report, and it is not
     * re-read if the stored value changes while the fragment is alive.
     */
    private String getTitle;

    private RelativeLayout rlSnapBillTitle, rlBorangDTitle, rlMaklumatPerniagaanTitle, rlMaklumatPemilikTitle,
            rlLesenPerniagaanTitle, rlSijilPerniagaanTitle, rlForm9Section14Section15Title, rlForm24Section76Section78Section502Title,
            rlForm49Section58Title, rlLetterOfAuthorisedTitle, rlForm13Section28Title, rlOthersTitle;

    private LinearLayout llSnapBillDetail, llBorangDDetails, llMaklumatPerniagaanDetails, llMaklumatPemilikDetails,
            llLesenPerniagaanDetails, llSijilPerniagaanDetails, llForm9Section14Section15Details, llForm24Section76Section78Section502Details,
            llForm49Section58Details, llLetterOfAuthorisedDetails, llForm13Section28Details, llOthersDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity is assigned only when a host is present; the preferences read below depend on
        // it.
        if (getActivity() != null)
            activity = getActivity();

        // Private preferences file that holds the form title; a missing Title key gives an empty
        // string, which never matches the registration string and so selects the lower page
        // constants.
        SharedPreferences prefCurrentDash = activity.getSharedPreferences(
                "MyActivationForm", Context.MODE_PRIVATE);

        getTitle = prefCurrentDash.getString("Title", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_document, container, false);

        btnBack = view.findViewById(R.id.btnDocument_Back);
        btnNext = view.findViewById(R.id.btnDocument_Next);

        rlSnapBillTitle = view.findViewById(R.id.rlDocument_SnappedBill_Title);
        rlBorangDTitle = view.findViewById(R.id.rlDocument_BorangD_Title);
        rlMaklumatPerniagaanTitle = view.findViewById(R.id.rlDocument_MaklumatPerniagaan_Title);
        rlMaklumatPemilikTitle = view.findViewById(R.id.rlDocument_MaklumatPemilik_Title);
        rlLesenPerniagaanTitle = view.findViewById(R.id.rlDocument_LesenPerniagaan_Title);
        rlSijilPerniagaanTitle = view.findViewById(R.id.rlDocument_SijilPerniagaan_Title);
        rlForm9Section14Section15Title = view.findViewById(R.id.rlDocument_Form9Section14Section15_Title);
        rlForm24Section76Section78Section502Title = view.findViewById(R.id.rlDocument_Form24Section76Section78Section502_Title);
        rlForm49Section58Title = view.findViewById(R.id.rlDocument_Form49Section58_Title);
        rlLetterOfAuthorisedTitle = view.findViewById(R.id.rlDocument_LetterOfAuthorised_Title);
        rlForm13Section28Title = view.findViewById(R.id.rlDocument_Form13Section28_Title);
        rlOthersTitle = view.findViewById(R.id.rlDocument_Others_Title);

        llSnapBillDetail = view.findViewById(R.id.llDocument_SnappedBill_Detail);
        llBorangDDetails = view.findViewById(R.id.llDocument_BorangD_Details);
        llMaklumatPerniagaanDetails = view.findViewById(R.id.llDocument_MaklumatPerniagaan_Details);
        llMaklumatPemilikDetails = view.findViewById(R.id.llDocument_MaklumatPemilik_Details);
        llLesenPerniagaanDetails = view.findViewById(R.id.llDocument_LesenPerniagaan_Details);
        llSijilPerniagaanDetails = view.findViewById(R.id.llDocument_SijilPerniagaan_Details);
        llForm9Section14Section15Details = view.findViewById(R.id.llDocument_Form9Section14Section15_Details);
        llForm24Section76Section78Section502Details = view.findViewById(R.id.llDocument_Form24Section76Section78Section502_Details);
        llForm49Section58Details = view.findViewById(R.id.llDocument_Form49Section58_Details);
        llLetterOfAuthorisedDetails = view.findViewById(R.id.llDocument_LetterOfAuthorised_Details);
        llForm13Section28Details = view.findViewById(R.id.llDocument_Form13Section28_Details);
        llOthersDetails = view.findViewById(R.id.llDocument_Others_Details);

        // When the title equals the registration string, each target moves one page constant up:
        // Back reports Page3 instead of Page2, and Next reports Page5 instead of Page4.
        btnBack.setOnClickListener(v -> {
            if (getTitle.equals(getString(R.string.strBUC_MNPTOSRegistration)))
                mListener.OnDocumentPosition(getResources().getInteger(R.integer.intActivation_Page3));
            else
                mListener.OnDocumentPosition(getResources().getInteger(R.integer.intActivation_Page2));
        });

        btnNext.setOnClickListener(v -> {
            if (getTitle.equals(getString(R.string.strBUC_MNPTOSRegistration)))
                mListener.OnDocumentPosition(getResources().getInteger(R.integer.intActivation_Page5));
            else
                mListener.OnDocumentPosition(getResources().getInteger(R.integer.intActivation_Page4));
        });

        // The controller gets the title rows first and then the detail sections, in matching
        // order; this order has to stay in step with ControlLayout_Document's constructor
        // parameters.
        controlLayout_document = new ControlLayout_Document(activity, rlSnapBillTitle, rlBorangDTitle, rlMaklumatPerniagaanTitle,
                rlMaklumatPemilikTitle, rlLesenPerniagaanTitle, rlSijilPerniagaanTitle, rlForm9Section14Section15Title,
                rlForm24Section76Section78Section502Title, rlForm49Section58Title, rlLetterOfAuthorisedTitle, rlForm13Section28Title,
                rlOthersTitle, llSnapBillDetail, llBorangDDetails, llMaklumatPerniagaanDetails, llMaklumatPemilikDetails,
                llLesenPerniagaanDetails, llSijilPerniagaanDetails, llForm9Section14Section15Details, llForm24Section76Section78Section502Details,
                llForm49Section58Details, llLetterOfAuthorisedDetails, llForm13Section28Details, llOthersDetails);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throwing here when the host lacks the interface lets the click handlers call mListener
        // without a null check.
        if (context instanceof OnDocumentListener)
            mListener = (OnDocumentListener) context;
        else
            throw new RuntimeException(context.toString() + "must implement OnBucFragmentListener");
    }

    /**
     * controlLayout_document is created in onCreateView, so calling this before the view exists
     * has nothing to delegate to.
     */
    public void displayData() {
        controlLayout_document.setupDocumentData();
    }

    /**
     * Implemented by the host activity; position is the page index resource value to switch to.
     */
    public interface OnDocumentListener {
        void OnDocumentPosition(int position);
    }
}
