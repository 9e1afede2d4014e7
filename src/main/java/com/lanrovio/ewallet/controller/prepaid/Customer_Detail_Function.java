/*
 * Helpers for a prepaid customer-detail form filled from eKYC results. They turn a JSON response
 * into a watermarked stored image or a pretty-printed summary, convert state and country text into
 * numeric choices, check an age limit, split an address into form fields, and disable or clear a
 * form's inputs. setEkycAddress uses the numbers from nricState directly as the state spinner
 * position, with 0 meaning no match. readInsertEkycImage and readResultData read the same response
 * object, and readResultData deletes the document image from it, so the image must be read first.
 * Stored images go through InsertUpdateTempImage, and removeDraftListImage later deletes them by
 * ID.
 */
package com.lanrovio.ewallet.controller.prepaid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lanrovio.ewallet.asynctask.prepaid.InsertUpdateTempImage;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class Customer_Detail_Function {
    /**
     * Only used to build the Utils and InsertUpdateTempImage helpers in readInsertEkycImage.
     */
    Activity activity;

    public Customer_Detail_Function(Activity activity) {
        this.activity = activity;
    }

    /**
     * Matches by substring, so the first state in this order that appears anywhere in the text
     * wins. "KL" matches any text containing those two letters side by side. Returns 0 when
     * nothing matches; setEkycAddress treats 0 as an unrecognised state and also uses it as the
     * first spinner position. The input must be non-null.
     */
    public int nricState(String state) {
        if (state.contains("JOHOR")) {
            return 1;
        } else if (state.contains("KEDAH")) {
            return 2;
        } else if (state.contains("KELANTAN")) {
            return 3;
        } else if (state.contains("MELAKA")) {
            return 4;
        } else if (state.contains("NEGERI SEMBILAN")) {
            return 5;
        } else if (state.contains("PAHANG")) {
            return 6;
        } else if (state.contains("PERAK")) {
            return 7;
        } else if (state.contains("PERLIS")) {
            return 8;
        } else if (state.contains("PULAU PINANG")) {
            return 9;
        } else if (state.contains("SABAH")) {
            return 10;
        } else if (state.contains("SARAWAK")) {
            return 11;
        } else if (state.contains("SELANGOR")) {
            return 12;
        } else if (state.contains("TERENGGANU")) {
            return 13;
        } else if (state.contains("KUALA LUMPUR") || state.contains("KL")) {
            return 14;
        } else if (state.contains("LABUAN")) {
            return 15;
        } else if (state.contains("PUTRAJAYA")) {
            return 16;
        } else return 0;
    }

    /**
     * Trims the input, then maps three-letter ISO 3166 country codes, ignoring case, to upper-case
     * country names. Any code not listed gives "OTHERS".
     */
    public String passportIssuingCountry(String country) {
        country = country.trim();
        if (country.equalsIgnoreCase("MYS")) {
            return "MALAYSIA";
        } else if (country.equalsIgnoreCase("BGD")) {
            return "BANGLADESH";
        } else if (country.equalsIgnoreCase("BRN")) {
            return "BRUNEI";
        } else if (country.equalsIgnoreCase("KHM")) {
            return "CAMBODIA";
        } else if (country.equalsIgnoreCase("CHN")) {
            return "CHINA";
        } else if (country.equalsIgnoreCase("IND")) {
            return "INDIA";
        } else if (country.equalsIgnoreCase("IDN")) {
            return "INDONESIA";
        } else if (country.equalsIgnoreCase("JPN")) {
            return "JAPAN";
        } else if (country.equalsIgnoreCase("MMR")) {
            return "MYANMAR";
        } else if (country.equalsIgnoreCase("PAK")) {
            return "PAKISTAN";
        } else if (country.equalsIgnoreCase("SGP")) {
            return "SINGAPORE";
        } else if (country.equalsIgnoreCase("THA")) {
            return "THAILAND";
        } else if (country.equalsIgnoreCase("VNM")) {
            return "VIETNAM";
        } else {
            return "OTHERS";
        }
    }

    /**
     * Uses the same code list and order as passportIssuingCountry, numbered 1 to 13, with 14 for
     * anything else. For example, " sgp " gives 11.
     */
    public int passportNationality(String nationality) {
        nationality = nationality.trim();
        if (nationality.equalsIgnoreCase("MYS")) {
            return 1;
        } else if (nationality.equalsIgnoreCase("BGD")) {
            return 2;
        } else if (nationality.equalsIgnoreCase("BRN")) {
            return 3;
        } else if (nationality.equalsIgnoreCase("KHM")) {
            return 4;
        } else if (nationality.equalsIgnoreCase("CHN")) {
            return 5;
        } else if (nationality.equalsIgnoreCase("IND")) {
            return 6;
        } else if (nationality.equalsIgnoreCase("IDN")) {
            return 7;
        } else if (nationality.equalsIgnoreCase("JPN")) {
            return 8;
        } else if (nationality.equalsIgnoreCase("MMR")) {
            return 9;
        } else if (nationality.equalsIgnoreCase("PAK")) {
            return 10;
        } else if (nationality.equalsIgnoreCase("SGP")) {
            return 11;
        } else if (nationality.equalsIgnoreCase("THA")) {
            return 12;
        } else if (nationality.equalsIgnoreCase("VNM")) {
            return 13;
        } else {
            return 14;
        }
    }

    /**
     * Accepts the names produced by passportIssuingCountry and returns the same numbers as
     * passportNationality. "OTHERS" and any unknown name both give 14, so
     * myPrNationality(passportIssuingCountry(c)) equals passportNationality(c) for every non-null
     * code c.
     */
    public int myPrNationality(String nat) {
        nat = nat.trim();
        if (nat.equalsIgnoreCase("MALAYSIA")) {
            return 1;
        } else if (nat.equalsIgnoreCase("BANGLADESH")) {
            return 2;
        } else if (nat.equalsIgnoreCase("BRUNEI")) {
            return 3;
        } else if (nat.equalsIgnoreCase("CAMBODIA")) {
            return 4;
        } else if (nat.equalsIgnoreCase("CHINA")) {
            return 5;
        } else if (nat.equalsIgnoreCase("INDIA")) {
            return 6;
        } else if (nat.equalsIgnoreCase("INDONESIA")) {
            return 7;
        } else if (nat.equalsIgnoreCase("JAPAN")) {
            return 8;
        } else if (nat.equalsIgnoreCase("MYANMAR")) {
            return 9;
        } else if (nat.equalsIgnoreCase("PAKISTAN")) {
            return 10;
        } else if (nat.equalsIgnoreCase("SINGAPORE")) {
            return 11;
        } else if (nat.equalsIgnoreCase("THAILAND")) {
            return 12;
        } else if (nat.equalsIgnoreCase("VIETNAM")) {
            return 13;
        } else {
            return 14;
        }
    }

    /**
     * Decodes the document image from a successful response, watermarks it, compresses it, and
     * stores the bytes under the column chosen by imageType. For example, type 2 stores into
     * "ImageIDBack". Nothing is stored if the response has no usable image, if watermarking
     * returns null, or if imageType is not one of the listed values.
     */
    public void readInsertEkycImage(int imageType, JsonObject responseJson) {
        Utils utils = new Utils(activity);
        Bitmap imageRaw = readDocumentImage(responseJson);
        Bitmap getImage;
        String column = "";
        byte[] imgByte;

        if (imageRaw != null) {
            getImage = utils.addWatermark(imageRaw, 50);
            if (getImage == null) return;
            imgByte = utils.compressBitmap(getImage);

            // An unlisted type returns here, after decoding, watermarking and compressing have
            // already run.
            if (imageType == 1) column = "ImageIDFront";
            else if (imageType == 2) column = "ImageIDBack";
            else if (imageType == 5) column = "ImagePassportFront";
            else if (imageType == 10) column = "ImagePoliceFront";
            else if (imageType == 11) column = "ImagePoliceBack";
            else if (imageType == 12) column = "MilitaryFront";
            else if (imageType == 13) column = "MilitaryBack";
            else if (imageType == 21) column = "ImageMyPRFront";
            else if (imageType == 22) column = "ImageMyPRBack";
            else if (imageType == 23) column = "ImageMyKASFront";
            else if (imageType == 24) column = "ImageMyKASBack";
            else if (imageType == 25) column = "ImageIMM13Front";
            else return;

            InsertUpdateTempImage insertUpdateTempImage = new InsertUpdateTempImage(activity);
            insertUpdateTempImage.processTempImage(imageType, column, imgByte);

        }
    }

    public String readEkycName(String rawName) throws JSONException {
        // Newlines and carets are both replaced with spaces.
        return rawName.replace("\n", " ").replace("^", " ");
    }

    /**
     * Only hyphens are removed, so "12-34-56" becomes "123456". Spaces and other characters are
     * kept.
     */
    public String readEkycID(String rawID) throws JSONException {
        rawID = rawID.replace("-", "");

        return rawID;
    }

    /**
     * Returns null unless three things hold: the status equals "success" ignoring case, the data
     * object's documentImageBase64 is non-empty, and the decoded bytes form a bitmap that
     * BitmapFactory can read. A success response that lacks the data object or that field throws
     * an exception instead of returning null.
     */
    private Bitmap readDocumentImage(JsonObject responseJson) {
        String documentImageBase64 = "";
        String status = responseJson.get("status").getAsString();
        status = status.toLowerCase();

        if (status.equals("success")) {
            JsonObject dataObject = responseJson.get("data").getAsJsonObject();
            documentImageBase64 = dataObject.get("documentImageBase64").getAsString();

            if (!documentImageBase64.isEmpty()) {
                final String pureBase64Encoded = documentImageBase64;
                byte[] decodedString = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                if (decodedByte != null) {
                    return decodedByte;
                }
            }
        }
        return null;
    }

    /**
     * Deletes every stored temp image except the one with ID 4. The list is read once before
     * deleting, so the deletions do not change what the loop iterates over.
     */
    public void removeDraftListImage(mPartnerDatabase database) {
        List<TempImagePrepaidEntity> images = database.getTempImagePrepaidDAO().getAll();
        int size = images.size();
        for (int i = 0; i < size; i++) {
            int tempImageID = images.get(i).getTempImageID();
            if(tempImageID != 4){
                database.getTempImagePrepaidDAO().deleteByID(tempImageID);
            }
        }
    }

    /**
     * Removes documentImageBase64 and faceImageBase64 from the caller's data object before
     * serializing it. The pretty-printed text therefore leaves out the image data, and the
     * caller's object loses those fields for good. Any status other than success gives an empty
     * string.
     */
    public String readResultData(JsonObject rawJsonResult) {
        String getResultStatus;
        String finalJson = "";
        JsonObject result;
        String prettyJson;

        getResultStatus = rawJsonResult.get("status").getAsString();
        getResultStatus = getResultStatus.toLowerCase();
        if (getResultStatus.equals("success")) {
            rawJsonResult.getAsJsonObject("data").remove("documentImageBase64");
            rawJsonResult.getAsJsonObject("data").remove("faceImageBase64");
            result = rawJsonResult.get("data").getAsJsonObject();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            prettyJson = gson.toJson(result);
            finalJson = prettyJson;
            return finalJson;
        }
        return finalJson;
    }

    /**
     * Walks the view tree depth-first and disables every EditText, Spinner and RadioButton at any
     * depth. Other view types stay enabled.
     */
    public void disableForm(ViewGroup group) {
        int count = group.getChildCount();
        View v;
        for (int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if (v instanceof EditText) {
                v.setEnabled(false);
            }
            if (v instanceof Spinner) {
                v.setEnabled(false);
            }
            if (v instanceof RadioButton) {
                v.setEnabled(false);
            }

            // Recursion reaches fields inside nested layouts; a group with no children is skipped.
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0)
                disableForm((ViewGroup) v);
        }
    }

    /**
     * Empties every EditText and resets every Spinner to position 0, at any depth. Radio buttons
     * and other views keep their state.
     */
    public void clearForm(ViewGroup group) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i);

            if (view instanceof EditText) {
                ((EditText) view).setText("");
            }

            if (view instanceof Spinner) {
                ((Spinner) view).setSelection(0);
            }

            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)
                clearForm((ViewGroup) view);
        }
    }

    /**
     * Joins every element except the last, with single spaces and no trailing space. For example,
     * {"A", "B", "C"} gives "A B". An array of one or zero elements gives an empty builder.
     */
    public StringBuilder readAddress1(String[] arrayAddress) {
        StringBuilder address1 = new StringBuilder();
        int max = arrayAddress.length - 1;

        for (int i = 0; max > i; i++) {
            address1.append(arrayAddress[i]);

            if (i != max - 1) {
                address1.append(" ");
            }
        }

        return address1;
    }

    /**
     * Parses dob as yyyy-MM-dd and compares it with today's date; unparseable text returns false.
     * A limitAge of 1 sets the minimum age to 12, and any other value sets it to 18.
     */
    public boolean isValidDOB(String dob, int limitAge) {
        boolean valid = false;
        Date dateOfBirth = null;
        int yearToday;
        int monthToday;
        int dayToday;
        int yearOfBirth;
        int monthOfBirth;
        int dayOfBirth;
        int age;
        int minimumAge;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c;

        try {
            dateOfBirth = sdf.parse(dob);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dateOfBirth != null) {
            c = Calendar.getInstance();
            yearToday = c.get(Calendar.YEAR);
            monthToday = c.get(Calendar.MONTH);
            dayToday = c.get(Calendar.DAY_OF_MONTH);
            c.setTime(dateOfBirth);
            yearOfBirth = c.get(Calendar.YEAR);
            monthOfBirth = c.get(Calendar.MONTH);
            dayOfBirth = c.get(Calendar.DAY_OF_MONTH);

            if (limitAge == 1) minimumAge = 12;
            else minimumAge = 18;

            // age is only the difference in calendar years, so when it equals the minimum, month
            // and day decide. Someone whose 18th birthday is tomorrow gets false; on the birthday
            // itself they get true. A larger difference is valid without checking month or day.
            age = (yearToday - yearOfBirth);

            if (age == minimumAge) {
                if (monthOfBirth > monthToday) valid = false;
                else if (monthOfBirth == monthToday) {
                    if (dayOfBirth > dayToday) valid = false;
                    else valid = true;
                } else valid = true;
            } else if (age >= minimumAge) {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Splits the address on newlines. It expects the last line to be the state, and the line
     * before it to hold a five-character postcode, one separator character and the city. All
     * fields are cleared first, so an address that fails the shape check leaves the form empty and
     * returns false.
     */
    public boolean setEkycAddress(String fullAddress, EditText addressLine1, EditText addressLine2, EditText postcode, EditText city, Spinner state, Utils utils) {
        String[] myAddress = fullAddress.split("\n");
        StringBuilder add2 = new StringBuilder();
        String add1;
        String returnCity;
        String returnPostcode;
        int returnState;
        boolean isChecked = false;

        addressLine1.setText("");
        addressLine2.setText("");
        postcode.setText("");
        city.setText("");
        state.setSelection(0);

        // Requires at least three lines and a postcode line of six or more characters, which keeps
        // substring(0, 5) and substring(6) in range.
        if (myAddress.length >= 3 && myAddress[myAddress.length - 2].length() >= 6) {
            add1 = myAddress[0];

            if (myAddress.length >= 4) {
                for (int i = 1; i < myAddress.length - 2; i++) {
                    add2.append(myAddress[i]);

                    if (i < myAddress.length - 3) {
                        add2.append(" ");
                    }
                }

            }

            returnPostcode = myAddress[myAddress.length - 2].substring(0, 5);
            returnCity = myAddress[myAddress.length - 2].substring(6);
            returnState = nricState(myAddress[myAddress.length - 1].trim());

            if (utils.isNumber(returnPostcode) && returnState != 0) isChecked = true;

            addressLine1.setText(add1.trim());
            addressLine2.setText(add2.toString().trim());
            if (utils.isNumber(returnPostcode)) postcode.setText(returnPostcode.trim());
            city.setText(returnCity.trim());
            state.setSelection(returnState);
        }

        return isChecked;
    }
}
