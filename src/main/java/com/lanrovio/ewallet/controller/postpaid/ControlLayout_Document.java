/*
 * Shows or hides the document sections of an activation form, based on values saved in the
 * "MyActivationForm" preferences. Each section is a title row paired with a detail block. Four
 * private helpers each set one visibility value on a fixed group of those pairs. setupDocumentData
 * first hides every group, then shows only the groups that match the saved registration type,
 * region and activation type. The Others pair belongs to three groups, so this hide-then-show
 * order is what keeps it visible when any one of those groups is chosen.
 */
package com.lanrovio.ewallet.controller.postpaid;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrovio.ewallet.R;

public class ControlLayout_Document {

	/**
	 * Used only to read the shared preferences and the string resources that decide which sections
	 * appear.
	 */
	private Activity activity;

	/**
	 * Title rows. Each one is toggled together with the detail block for the same document in the
	 * next field.
	 */
	private RelativeLayout rlSnapBillTitle,
	rlBorangDTitle,
	rlMaklumatPerniagaanTitle,
	rlMaklumatPemilikTitle,
	rlLesenPerniagaanTitle,
	rlSijilPerniagaanTitle,
	rlForm9Section14Section15Title,
	rlForm24Section76Section78Section502Title,
	rlForm49Section58Title,
	rlLetterOfAuthorisedTitle,
	rlForm13Section28Title,
	rlOthersTitle;

	private LinearLayout llSnapBillDetail,
	llBorangDDetails,
	llMaklumatPerniagaanDetails,
	llMaklumatPemilikDetails,
	llLesenPerniagaanDetails,
	llSijilPerniagaanDetails,
	llForm9Section14Section15Details,
	llForm24Section76Section78Section502Details,
	llForm49Section58Details,
	llLetterOfAuthorisedDetails,
	llForm13Section28Details,
	llOthersDetails;

	/**
	 * setupDocumentData uses every view passed in before the constructor returns, so all of them
	 * must already be inflated and non-null. Calling setupDocumentData again reapplies the layout
	 * after the saved form changes.
	 */
	public ControlLayout_Document(Activity activity,
								  RelativeLayout rlSnapBillTitle,
								  RelativeLayout rlBorangDTitle,
								  RelativeLayout rlMaklumatPerniagaanTitle,
								  RelativeLayout rlMaklumatPemilikTitle,
								  RelativeLayout rlLesenPerniagaanTitle,
								  RelativeLayout rlSijilPerniagaanTitle,
								  RelativeLayout rlForm9Section14Section15Title,
								  RelativeLayout rlForm24Section76Section78Section502Title,
								  RelativeLayout rlForm49Section58Title,
								  RelativeLayout rlLetterOfAuthorisedTitle,
								  RelativeLayout rlForm13Section28Title,
								  RelativeLayout rlOthersTitle,
								  LinearLayout llSnapBillDetail,
								  LinearLayout llBorangDDetails,
								  LinearLayout llMaklumatPerniagaanDetails,
								  LinearLayout llMaklumatPemilikDetails,
								  LinearLayout llLesenPerniagaanDetails,
								  LinearLayout llSijilPerniagaanDetails,
								  LinearLayout llForm9Section14Section15Details,
								  LinearLayout llForm24Section76Section78Section502Details,
								  LinearLayout llForm49Section58Details,
								  LinearLayout llLetterOfAuthorisedDetails,
								  LinearLayout llForm13Section28Details,
								  LinearLayout llOthersDetails) {
		this.activity = activity;
		this.rlSnapBillTitle = rlSnapBillTitle;
		this.rlBorangDTitle = rlBorangDTitle;
		this.rlMaklumatPerniagaanTitle = rlMaklumatPerniagaanTitle;
		this.rlMaklumatPemilikTitle = rlMaklumatPemilikTitle;
		this.rlLesenPerniagaanTitle = rlLesenPerniagaanTitle;
		this.rlSijilPerniagaanTitle = rlSijilPerniagaanTitle;
		this.rlForm9Section14Section15Title = rlForm9Section14Section15Title;
		this.rlForm24Section76Section78Section502Title = rlForm24Section76Section78Section502Title;
		this.rlForm49Section58Title = rlForm49Section58Title;
		this.rlLetterOfAuthorisedTitle = rlLetterOfAuthorisedTitle;
		this.rlForm13Section28Title = rlForm13Section28Title;
		this.rlOthersTitle = rlOthersTitle;

		this.llSnapBillDetail = llSnapBillDetail;
		this.llBorangDDetails = llBorangDDetails;
		this.llMaklumatPerniagaanDetails = llMaklumatPerniagaanDetails;
		this.llMaklumatPemilikDetails = llMaklumatPemilikDetails;
		this.llLesenPerniagaanDetails = llLesenPerniagaanDetails;
		this.llSijilPerniagaanDetails = llSijilPerniagaanDetails;
		this.llForm9Section14Section15Details = llForm9Section14Section15Details;
		this.llForm24Section76Section78Section502Details = llForm24Section76Section78Section502Details;
		this.llForm49Section58Details = llForm49Section58Details;
		this.llLetterOfAuthorisedDetails = llLetterOfAuthorisedDetails;
		this.llForm13Section28Details = llForm13Section28Details;
		this.llOthersDetails = llOthersDetails;

		setupDocumentData();
	}

	public void setupDocumentData() {
		// Registration, activation and region are compared with string resources, so the saved
		// values must hold the same resource text for any section to appear.
		SharedPreferences preferences = activity.getSharedPreferences("MyActivationForm", Context.MODE_PRIVATE);

		String registration = preferences.getString("Registration", "");
		String activation = preferences.getString("Activation", "");
		String region = preferences.getString("Region", "");

		// Hiding all four groups first clears whatever an earlier call showed. Because Others is
		// shared by the corporate and both enterprise groups, a group shown after this reset
		// cannot be partly undone by a later hide.
		controlLayout_BillDocument(View.GONE);
		controlLayout_Enteprise_West(View.GONE);
		controlLayout_Enterprise_East(View.GONE);
		controlLayout_Corporate(View.GONE);

		// The branches are exclusive, so corporate is checked before enterprise. An enterprise
		// registration whose region matches neither west nor east shows none of these three
		// groups.
		if (registration.equals(activity.getString(R.string.strBUC_Corporate))) {
			controlLayout_Corporate(View.VISIBLE);
		} else if (registration.equals(activity.getString(R.string.strBUC_Enterprise))) {
			if (region.equals(activity.getString(R.string.strBUC_West))) {
				controlLayout_Enteprise_West(View.VISIBLE);
			} else if (region.equals(activity.getString(R.string.strBUC_East))) {
				controlLayout_Enterprise_East(View.VISIBLE);
			}
		}

		// The bill section does not depend on the branches above. A port-in activation with an
		// enterprise registration in the west shows both the west group and the bill section,
		// while a corporate port-in shows no bill section.
		if (activation.equals(activity.getString(R.string.strBUC_PortIn)) && (registration.equals(activity.getString(R.string.strBUC_IndividualRegistration)) || registration.equals(activity.getString(R.string.strBUC_Enterprise)))) {
			controlLayout_BillDocument(View.VISIBLE);
		}
	}

	private void controlLayout_BillDocument(int value) {
		rlSnapBillTitle.setVisibility(value);
		llSnapBillDetail.setVisibility(value);
	}

	/**
	 * Toggles the documents shown for an enterprise in the west region, plus the shared Others
	 * pair.
	 */
	private void controlLayout_Enteprise_West(int value) {
		rlBorangDTitle.setVisibility(value);
		llBorangDDetails.setVisibility(value);
		rlMaklumatPerniagaanTitle.setVisibility(value);
		llMaklumatPerniagaanDetails.setVisibility(value);
		rlMaklumatPemilikTitle.setVisibility(value);
		llMaklumatPemilikDetails.setVisibility(value);
		rlOthersTitle.setVisibility(value);
		llOthersDetails.setVisibility(value);
	}

	/**
	 * Toggles the documents shown for an enterprise in the east region, plus the shared Others
	 * pair.
	 */
	private void controlLayout_Enterprise_East(int value) {
		rlLesenPerniagaanTitle.setVisibility(value);
		llLesenPerniagaanDetails.setVisibility(value);
		rlSijilPerniagaanTitle.setVisibility(value);
		llSijilPerniagaanDetails.setVisibility(value);
		rlOthersTitle.setVisibility(value);
		llOthersDetails.setVisibility(value);
	}

	/**
	 * Toggles the corporate forms and letter, plus the shared Others pair.
	 */
	private void controlLayout_Corporate(int value) {
		rlForm9Section14Section15Title.setVisibility(value);
		llForm9Section14Section15Details.setVisibility(value);
		rlForm24Section76Section78Section502Title.setVisibility(value);
		llForm24Section76Section78Section502Details.setVisibility(value);
		rlForm49Section58Title.setVisibility(value);
		llForm49Section58Details.setVisibility(value);
		rlLetterOfAuthorisedTitle.setVisibility(value);
		llLetterOfAuthorisedDetails.setVisibility(value);
		rlForm13Section28Title.setVisibility(value);
		llForm13Section28Details.setVisibility(value);
		rlOthersTitle.setVisibility(value);
		llOthersDetails.setVisibility(value);
	}
}
