/*
 * Drives the visibility and state of a customer-details activation form whose views are all handed
 * in by the caller. setupLayout reads the title, registration, activation and account types and a
 * network status from the "MyActivationForm" shared preferences into fields. It then hides every
 * section and re-shows the ones that fit the registration type and the online or offline account
 * flow. controlLayout_CustomerAll, typeSetup and readIC all read those fields, so setupLayout must
 * run first, and the constructor does this. readIC uses the Read/Edit button text as a two-state
 * toggle, and it shares the focusView and error fields with checkSpinnerError to collect
 * validation failures before scrolling to the failing view.
 */
package com.lanrovio.ewallet.controller.postpaid;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.utils.Utils;

public class ControlLayout_Customer {

    private Activity activity;
    /**
     * The first four values are copied from shared preferences by setupLayout. The two label texts
     * are overwritten by each controlLayout_Individual, _Enterprise and _Corporate call, so they
     * hold whatever the last of those calls assigned.
     */
    private String getTitle, getRegistrationType, getActivationType, getAccountType, getIdentificationNoText, getSearchCallerIDText;
    /**
     * Shared between readIC and checkSpinnerError. readIC resets both at its start and reads them
     * after all checks have run.
     */
    private View focusView = null;
    private boolean error = false;
    private Utils utils;
    //Button
    private Spinner spIdentificationType;
    private EditText edtIdentificationNo, edtBypassCode;
    private Button btnNext, btnReadIC, btnSearchCallerID, btnViewBlacklist, btnBack;

    //TextView
    private TextView txtResult, txtIdentificationNo, txtSearchCallerID;

    //LinearLayout
    private LinearLayout llDonorDetail, llCustomerInfoDetails, llContactAddress1, llContactAddress2, llContactAddress3;
    private LinearLayout llContactCity, llContactPostCode, llContactState, llContactCountry, llSecurityQuestionDetails;
    private LinearLayout llOccupationDetails, llCompanyDetails, llContactPerson, llContactDesignation, llAuthorisedDetails;
    private LinearLayout llLatestCompanyIssued, llCustomerAll, llSearchCallerID, llICDetails, llBlacklisted, llVerificationResult, llBypassCode;
    private LinearLayout llExtraDetails, llRegion, llCustomerShortCustomer, llCustomerShortCompany, llIdentificationType;

    //RelativeLayout
    private RelativeLayout rlDonorTitle, rlCustomerInfoTitle, rlSecurityQuestionTitle, rlCompanyTitle, rlAuthorisedTitle;
    private RelativeLayout rlOccupationTitle, rlICTitle, rlExtraDetailsTitle, rlSearchTitle, rlCustomerShortTitle;

    //Others
    private ScrollView scrollView;
    private View viewButtonNavigation;

    //RadioButton
    private RadioButton rdbRegisterLine, rdbNewActivation, rdbAddSubline;
    private RadioGroup rdbGroupActivation, rdbGroupAccount, rdbGroupRegion;

    /**
     * Every view passed in must be non-null, because setupLayout runs before the constructor
     * returns and touches nearly all of them.
     */
    public ControlLayout_Customer(Activity activity, Spinner spIdentificationType, EditText edtIdentificationNo, EditText edtBypassCode, Button btnNext, Button btnReadIC, Button btnSearchCallerID, Button btnViewBlacklist, Button btnBack, TextView txtResult, TextView txtIdentificationNo, TextView txtSearchCallerID, LinearLayout llCustomerAll, LinearLayout llDonorDetail, LinearLayout llCustomerInfoDetails, LinearLayout llSecurityQuestionDetails, LinearLayout llOccupationDetails, LinearLayout llCompanyDetails, LinearLayout llAuthorisedDetails, LinearLayout llContactAddress1, LinearLayout llContactAddress2, LinearLayout llContactAddress3, LinearLayout llContactCity, LinearLayout llContactPostCode, LinearLayout llContactState, LinearLayout llContactCountry, LinearLayout llContactPerson, LinearLayout llContactDesignation, LinearLayout llLatestCompanyIssued, LinearLayout llSearchCallerID, LinearLayout llICDetails, LinearLayout llBlacklisted, LinearLayout llVerificationResult, LinearLayout llBypassCode, LinearLayout llExtraDetails, LinearLayout llRegion, LinearLayout llCustomerShortCustomer, LinearLayout llCustomerShortCompany, LinearLayout llIdentificationType, RelativeLayout rlDonorTitle, RelativeLayout rlCustomerInfoTitle, RelativeLayout rlSecurityQuestionTitle, RelativeLayout rlOccupationTitle, RelativeLayout rlCompanyTitle, RelativeLayout rlAuthorisedTitle, RelativeLayout rlICTitle, RelativeLayout rlExtraDetailsTitle, RelativeLayout rlSearchTitle, RelativeLayout rlCustomerShortTitle, ScrollView scrollView, View viewButtonNavigation, RadioButton rdbRegisterLine, RadioButton rdbNewActivation, RadioButton rdbAddSubline, RadioGroup rdbGroupActivation, RadioGroup rdbGroupAccount, RadioGroup rdbGroupRegion) {
        this.activity = activity;
        this.spIdentificationType = spIdentificationType;
        this.edtIdentificationNo = edtIdentificationNo;
        this.edtBypassCode = edtBypassCode;
        this.btnNext = btnNext;
        this.btnReadIC = btnReadIC;
        this.btnSearchCallerID = btnSearchCallerID;
        this.btnViewBlacklist = btnViewBlacklist;
        this.btnBack = btnBack;
        this.txtResult = txtResult;
        this.txtIdentificationNo = txtIdentificationNo;
        this.txtSearchCallerID = txtSearchCallerID;
        this.llDonorDetail = llDonorDetail;
        this.llCustomerInfoDetails = llCustomerInfoDetails;
        this.llContactAddress1 = llContactAddress1;
        this.llContactAddress2 = llContactAddress2;
        this.llContactAddress3 = llContactAddress3;
        this.llContactCity = llContactCity;
        this.llContactPostCode = llContactPostCode;
        this.llContactState = llContactState;
        this.llContactCountry = llContactCountry;
        this.llSecurityQuestionDetails = llSecurityQuestionDetails;
        this.llOccupationDetails = llOccupationDetails;
        this.llCompanyDetails = llCompanyDetails;
        this.llContactPerson = llContactPerson;
        this.llContactDesignation = llContactDesignation;
        this.llAuthorisedDetails = llAuthorisedDetails;
        this.llLatestCompanyIssued = llLatestCompanyIssued;
        this.llCustomerAll = llCustomerAll;
        this.llSearchCallerID = llSearchCallerID;
        this.llICDetails = llICDetails;
        this.llBlacklisted = llBlacklisted;
        this.llVerificationResult = llVerificationResult;
        this.llBypassCode = llBypassCode;
        this.llExtraDetails = llExtraDetails;
        this.llRegion = llRegion;
        this.llCustomerShortCustomer = llCustomerShortCustomer;
        this.llCustomerShortCompany = llCustomerShortCompany;
        this.llIdentificationType = llIdentificationType;
        this.rlDonorTitle = rlDonorTitle;
        this.rlCustomerInfoTitle = rlCustomerInfoTitle;
        this.rlSecurityQuestionTitle = rlSecurityQuestionTitle;
        this.rlCompanyTitle = rlCompanyTitle;
        this.rlAuthorisedTitle = rlAuthorisedTitle;
        this.rlOccupationTitle = rlOccupationTitle;
        this.rlICTitle = rlICTitle;
        this.rlExtraDetailsTitle = rlExtraDetailsTitle;
        this.rlSearchTitle = rlSearchTitle;
        this.rlCustomerShortTitle = rlCustomerShortTitle;
        this.scrollView = scrollView;
        this.viewButtonNavigation = viewButtonNavigation;
        this.rdbRegisterLine = rdbRegisterLine;
        this.rdbNewActivation = rdbNewActivation;
        this.rdbAddSubline = rdbAddSubline;
        this.rdbGroupActivation = rdbGroupActivation;
        this.rdbGroupAccount = rdbGroupAccount;
        this.rdbGroupRegion = rdbGroupRegion;
        utils = new Utils(activity);
        setupLayout();
    }

    public void setupLayout() {
        // Keys that are missing read as "" and 0, so none of the string comparisons below match
        // and neither network branch runs. Only the hidden state set next then remains.
        SharedPreferences sp = activity.getSharedPreferences("MyActivationForm", Context.MODE_PRIVATE);
        getTitle = sp.getString("Title", "");
        getRegistrationType = sp.getString("Registration", "");
        getActivationType = sp.getString("Activation", "");
        getAccountType = sp.getString("Account", "");
        // 1 = online, 2 = offline
        int networkStatus = sp.getInt("NetworkStatus", 0);

        // These hide calls also overwrite the two label fields. The show calls below must come
        // after them so their labels win.
        controlLayout_Individual(View.GONE);
        controlLayout_Enterprise(View.GONE);
        controlLayout_Corporate(View.GONE);

        activity.setTitle(getTitle);

        // Position 0 is the placeholder entry that checkSpinnerError reports as "not selected".
        spIdentificationType.setSelection(0);

        // Puts the ID entry back into the Read state of readIC's toggle: empty, editable, with the
        // button showing the Read text.
        edtIdentificationNo.getText().clear();
        edtIdentificationNo.setEnabled(true);
        btnReadIC.setText(activity.getString(R.string.strRead));

        txtResult.setText("");

        // Besides hiding the customer sections, this hides Next, Back and the navigation bar, and
        // it hides the donor section for Register Line or non-MNP Port In.
        controlLayout_CustomerAll(View.GONE);
        // Region
        llRegion.setVisibility(View.GONE);
        llIdentificationType.setVisibility(View.GONE);

        // For example, with Corporate the Enterprise call sets the BRN label and the master mobile
        // label, and then the Corporate call replaces the second one with the main account number
        // label. If no type matches, both labels keep the values from the Corporate hide call
        // above.
        if (getRegistrationType.equals(activity.getString(R.string.strBUC_IndividualRegistration))) {
            controlLayout_Individual(View.VISIBLE);
            llIdentificationType.setVisibility(View.VISIBLE);
        } else if (getRegistrationType.equals(activity.getString(R.string.strBUC_Enterprise))) {
            controlLayout_Enterprise(View.VISIBLE);
            // Region
            llRegion.setVisibility(View.VISIBLE);
        } else if (getRegistrationType.equals(activity.getString(R.string.strBUC_Corporate))) {
            controlLayout_Enterprise(View.VISIBLE);
            controlLayout_Corporate(View.VISIBLE);
        }


        // Each of the four flows sets the search, IC, verification, extra-details, customer,
        // navigation and Next visibility in one call. Any other status leaves them as hidden
        // above.
        if (networkStatus == 1) {
            if (getAccountType.equals(activity.getString(R.string.strBUC_NewActivation))) {
                controlLayout_Online_NewActivation();
            } else if (getAccountType.equals(activity.getString(R.string.strBUC_AddSubline))) {
                controlLayout_Online_AddSubline();
            }
        } else if (networkStatus == 2) {
            if (getAccountType.equals(activity.getString(R.string.strBUC_NewActivation))) {
                controlLayout_Offline_NewActivation();
            } else if (getAccountType.equals(activity.getString(R.string.strBUC_AddSubline))) {
                controlLayout_Offline_AddSubline();
            }
        }

        // In the offline flow the donor section is shown up front for Port In (except the MNP
        // title). Online, it only appears when controlLayout_CustomerAll is called with VISIBLE
        // after a clear read.
        if (networkStatus == 2) {
            controlLayout_GetActivationType(View.VISIBLE);
        }

        txtIdentificationNo.setText(getIdentificationNoText);
        txtSearchCallerID.setText(getSearchCallerIDText);
    }

    /**
     * Depends on getTitle loaded by setupLayout. It is public and not called from this class.
     */
    public void typeSetup() {
        // All three buttons are shown first so a button hidden for an earlier title does not stay
        // hidden.
        rdbRegisterLine.setVisibility(View.VISIBLE);
        rdbNewActivation.setVisibility(View.VISIBLE);
        rdbAddSubline.setVisibility(View.VISIBLE);

        if (getTitle.equals(activity.getString(R.string.strBUC_7thSupplementaryLine))) {
            // INVISIBLE rather than GONE keeps the button's slot, so the other radio buttons do
            // not shift position.
            rdbNewActivation.setVisibility(View.INVISIBLE);
        } else if (getTitle.equals(activity.getString(R.string.strBUC_3rdMasterLine))) {
            rdbAddSubline.setVisibility(View.INVISIBLE);
        } else if (getTitle.equals(activity.getString(R.string.strBUC_MNPTOSRegistration))) {
            rdbRegisterLine.setVisibility(View.INVISIBLE);
        }

        // Default choices match the hidden buttons above. The 7th supplementary line preselects
        // Add Subline because New Activation is hidden, and MNP preselects Port In because
        // Register Line is hidden.
        if (getTitle.equals(activity.getString(R.string.strBUC_7thSupplementaryLine))) {
            rdbGroupActivation.check(R.id.rdbCustomer_RegisterLine);
            rdbGroupAccount.check(R.id.rdbCustomer_AddSubline);
        } else if (getTitle.equals(activity.getString(R.string.strBUC_MNPTOSRegistration))) {
            rdbGroupActivation.check(R.id.rdbCustomer_PortIn);
            rdbGroupAccount.check(R.id.rdbCustomer_NewActivation);
        } else {
            rdbGroupActivation.check(R.id.rdbCustomer_RegisterLine);
            rdbGroupAccount.check(R.id.rdbCustomer_NewActivation);
        }

        // Region
        rdbGroupRegion.check(R.id.rdbCustomer_West);
    }

    /**
     * Shows or hides the individual customer, address, security question and occupation sections.
     * It sets the individual labels on both show and hide.
     */
    private void controlLayout_Individual(int visibility) {
        //Titles
        rlCustomerInfoTitle.setVisibility(visibility);
        //LinearLayout Details
        llCustomerInfoDetails.setVisibility(visibility);
        llContactAddress1.setVisibility(visibility);
        llContactAddress2.setVisibility(visibility);
        llContactAddress3.setVisibility(visibility);
        llContactCity.setVisibility(visibility);
        llContactPostCode.setVisibility(visibility);
        llContactState.setVisibility(visibility);
        llContactCountry.setVisibility(visibility);
        //Titles
        rlSecurityQuestionTitle.setVisibility(visibility);
        //LinearLayout Details
        llSecurityQuestionDetails.setVisibility(visibility);
        //Titles
        rlOccupationTitle.setVisibility(visibility);
        //LinearLayout Details
        llOccupationDetails.setVisibility(visibility);
        //Identification No
        getIdentificationNoText = activity.getString(R.string.strBUC_IdenNo);
        getSearchCallerIDText = activity.getString(R.string.strActivation_MasterMobileNo);
    }

    /**
     * Shows or hides the company, contact person and authorised sections, and switches the ID
     * label to the BRN text.
     */
    private void controlLayout_Enterprise(int visibility) {
        //Titles
        rlCompanyTitle.setVisibility(visibility);
        //LinearLayout Details
        llCompanyDetails.setVisibility(visibility);
        llContactPerson.setVisibility(visibility);
        llContactDesignation.setVisibility(visibility);
        //Titles
        rlAuthorisedTitle.setVisibility(visibility);
        //LinearLayout Details
        llAuthorisedDetails.setVisibility(visibility);
        //Identification No
        getIdentificationNoText = activity.getString(R.string.strBUC_IdenNo_BRN);
        getSearchCallerIDText = activity.getString(R.string.strActivation_MasterMobileNo);
    }

    /**
     * Layered on top of controlLayout_Enterprise for Corporate. Only the latest-company-issued row
     * is its own.
     */
    private void controlLayout_Corporate(int visibility) {
        //LinearLayout Details
        llLatestCompanyIssued.setVisibility(visibility);
        //Identification No
        getIdentificationNoText = activity.getString(R.string.strBUC_IdenNo_BRN);
        getSearchCallerIDText = activity.getString(R.string.strBUC_MainAccountNumber);
    }

    private void controlLayout_Online_NewActivation() {
        // The arguments are positional, in controlLayout_AccountType's order. Online new
        // activation shows the IC title, IC details, Read button and verification result, and
        // hides the search, blacklist, extra, customer, navigation and Next views.
        controlLayout_AccountType(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    private void controlLayout_Online_AddSubline() {
        // Online add-subline shows only the search title and search button. The customer sections
        // and Next come later through controlLayout_CustomerAll.
        controlLayout_AccountType(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    private void controlLayout_Offline_NewActivation() {
        // Offline new activation shows IC entry without the Read button, and shows the blacklisted
        // row, extra details, customer sections, navigation and Next all at once.
        controlLayout_AccountType(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
    }

    private void controlLayout_Offline_AddSubline() {
        // Offline add-subline shows the search section without its button, plus navigation and
        // Next.
        controlLayout_AccountType(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
    }

    /**
     * searchTitle controls both the search title and its caller-ID row. The View-Blacklist button
     * and the bypass-code row are always hidden here, so only readIC can bring them back.
     */
    private void controlLayout_AccountType(int searchTitle, int btnSearch, int ICTitle, int ICDetails, int btnRead, int blacklisted, int verificationResult, int extraTitle, int extraDetails, int customerAll, int navigation, int next) {
        //Titles
        rlSearchTitle.setVisibility(searchTitle);
        //LinearLayout Details
        llSearchCallerID.setVisibility(searchTitle);
        btnSearchCallerID.setVisibility(btnSearch);
        //Titles
        rlICTitle.setVisibility(ICTitle);
        //LinearLayout Details
        llICDetails.setVisibility(ICDetails);
        btnReadIC.setVisibility(btnRead);
        llBlacklisted.setVisibility(blacklisted);
        llVerificationResult.setVisibility(verificationResult);
        btnViewBlacklist.setVisibility(View.GONE);
        llBypassCode.setVisibility(View.GONE);
        //Titles
        rlExtraDetailsTitle.setVisibility(extraTitle);
        //LinearLayout Details
        llExtraDetails.setVisibility(extraDetails);
        llCustomerAll.setVisibility(customerAll);
        viewButtonNavigation.setVisibility(navigation);
        btnNext.setVisibility(next);

        // Applied last, so for the MNP title the extra-details section stays hidden whatever flow
        // arguments were passed.
        if (getTitle.equals(activity.getString(R.string.strBUC_MNPTOSRegistration))) {
            rlExtraDetailsTitle.setVisibility(View.GONE);
            llExtraDetails.setVisibility(View.GONE);
        }
    }

    /**
     * The three summary views are hidden first so that at most one summary variant shows. Add
     * Subline shows the summary that fits the registration type and forces the full customer
     * section off. Other account types show the full section instead.
     */
    public void controlLayout_CustomerAll(int visibility) {
        rlCustomerShortTitle.setVisibility(View.GONE);
        llCustomerShortCustomer.setVisibility(View.GONE);
        llCustomerShortCompany.setVisibility(View.GONE);

        if (getAccountType.equals(activity.getString(R.string.strBUC_AddSubline))) {
            rlCustomerShortTitle.setVisibility(visibility);
            if (getRegistrationType.equals(activity.getString(R.string.strBUC_IndividualRegistration))) {
                llCustomerShortCustomer.setVisibility(visibility);
            } else {
                llCustomerShortCompany.setVisibility(visibility);
            }
            llCustomerAll.setVisibility(View.GONE);
        } else {
            llCustomerAll.setVisibility(visibility);
        }

        // Navigation, Next and Back follow the argument in every account type, and the donor
        // section is then updated through the activation-type check.
        viewButtonNavigation.setVisibility(visibility);
        btnNext.setVisibility(visibility);
        btnBack.setVisibility(visibility);
        controlLayout_GetActivationType(visibility);
    }

    /**
     * Activation types other than Register Line and Port In leave the donor section unchanged.
     */
    private void controlLayout_GetActivationType(int visibility) {
        if (getActivationType.equals(activity.getString(R.string.strBUC_RegisterLine))) {
            controlLayout_Donor(View.GONE);
        } else if (getActivationType.equals(activity.getString(R.string.strBUC_PortIn))) {
            if (getTitle.equals(activity.getString(R.string.strBUC_MNPTOSRegistration))) {
                controlLayout_Donor(View.GONE);
            } else {
                controlLayout_Donor(visibility);
            }
        }
    }

    /**
     * Shows or hides the donor title and its detail section together.
     */
    private void controlLayout_Donor(int visibility) {
        rlDonorTitle.setVisibility(visibility);
        llDonorDetail.setVisibility(visibility);
    }

    /**
     * Validates the ID entry first. In the Read state it locks the entry and shows a blacklisted
     * or clear result; in the Edit state it asks for confirmation before unlocking.
     */
    public void readIC() {
        // The fields persist across calls, so they must be cleared or an earlier failure would
        // block this read.
        focusView = null;
        error = false;

        if (utils.empty(edtIdentificationNo.getText().toString())) {
            edtIdentificationNo.setError(activity.getString(R.string.strError_CannotEmpty));
            focusView = edtIdentificationNo;
            error = true;
        }

        // The spinner is only required for individual registration. It is checked after the text
        // box, so when both fail its focusView replaces the text box's and the scroll goes to the
        // spinner.
        if (getRegistrationType.equals(activity.getString(R.string.strBUC_IndividualRegistration))) {
            checkSpinnerError(spIdentificationType);
        }

        if (error) {
            Toast.makeText(activity, activity.getString(R.string.strError_FillIn), Toast.LENGTH_LONG).show();
            utils.scrollToView(1, scrollView, focusView);
        } else if (btnReadIC.getText().toString().equals(activity.getString(R.string.strRead))) {
            // The reset runs before the result is written because it clears txtResult and hides
            // the customer sections. It switches the button to Edit and disables the ID box.
            readIC_Reset(activity.getString(R.string.strEdit), false);
            // "1" is treated as a blacklisted ID
            if (edtIdentificationNo.getText().toString().equals("1")) {
                if (getRegistrationType.equals(activity.getString(R.string.strBUC_IndividualRegistration))) {
                    readIC_ResultTextView(activity.getString(R.string.strBUC_ID_Result_Blacklisted), activity.getResources().getColor(R.color.color_failed));
                } else {
                    readIC_ResultTextView(activity.getString(R.string.strBUC_BRN_Result_Blacklisted), activity.getResources().getColor(R.color.color_failed));
                }
                // A blacklisted result shows the View-Blacklist button and the bypass-code row and
                // keeps the customer sections hidden.
                readIC_LayoutControl(View.VISIBLE, View.VISIBLE, View.GONE);
            } else {
                readIC_ICClear();
            }
        } else {
            // Yes puts the form back into the Read state with the ID box editable. No, or
            // cancelling the dialog, leaves the locked Edit state as it is.
            new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogTheme))
                    .setCancelable(true)
                    .setTitle(activity.getString(R.string.strDialog_EditIC_title))
                    .setMessage(activity.getString(R.string.strDialog_EditIC_msg))
                    .setPositiveButton(activity.getString(R.string.strDialog_Yes), (dialog, which) -> readIC_Reset(activity.getString(R.string.strRead), true))
                    .setNegativeButton(activity.getString(R.string.strDialog_No), (dialog, which) -> {
                    })
                    .show();
        }
    }

    /**
     * customerAll goes through controlLayout_CustomerAll, so it also drives navigation, Next, Back
     * and the donor section, not only the customer block.
     */
    private void readIC_LayoutControl(int viewBlacklist, int bypassCode, int customerAll) {
        btnViewBlacklist.setVisibility(viewBlacklist);
        llBypassCode.setVisibility(bypassCode);
        controlLayout_CustomerAll(customerAll);
    }

    /**
     * Clears any earlier result and bypass code, hides the follow-on sections, then sets the
     * toggle text and whether the ID can be edited.
     */
    private void readIC_Reset(String buttonText, boolean enabled) {
        txtResult.setText("");
        edtBypassCode.getText().clear();
        // INVISIBLE keeps the View-Blacklist button's space, so the layout does not jump when a
        // blacklisted result shows it again.
        readIC_LayoutControl(View.INVISIBLE, View.GONE, View.GONE);
        btnReadIC.setText(buttonText);
        edtIdentificationNo.setEnabled(enabled);
    }

    /**
     * Writes the result message and its colour together so the two always match.
     */
    private void readIC_ResultTextView(String text, int color) {
        txtResult.setText(text);
        txtResult.setTextColor(color);
    }

    /**
     * Marks the ID or BRN as clear in the success colour. It hides the blacklist controls and
     * shows the customer sections so the form can continue.
     */
    public void readIC_ICClear() {
        if (getRegistrationType.equals(activity.getString(R.string.strBUC_IndividualRegistration))) {
            readIC_ResultTextView(activity.getString(R.string.strBUC_ID_Result_Clear), activity.getResources().getColor(R.color.color_success));
        } else {
            readIC_ResultTextView(activity.getString(R.string.strBUC_BRN_Result_Clear), activity.getResources().getColor(R.color.color_success));
        }
        readIC_LayoutControl(View.INVISIBLE, View.GONE, View.VISIBLE);
    }

    /**
     * Position 0 counts as "nothing chosen". This assumes the selected item view is a TextView.
     * Only that displayed view is changed, not the adapter data. The empty setError string shows
     * the error indicator with no message. It sets the shared error and focusView fields but never
     * clears them; readIC does that.
     */
    public void checkSpinnerError(Spinner focusView) {
        if (focusView.getSelectedItemPosition() == 0) {
            TextView selectedView = (TextView) focusView.getSelectedView();
            selectedView.setError("");
            selectedView.setTextColor(Color.RED);
            selectedView.setText(activity.getString(R.string.strError_PleaseSelect));
            this.focusView = focusView;
            error = true;
        }
    }
}
