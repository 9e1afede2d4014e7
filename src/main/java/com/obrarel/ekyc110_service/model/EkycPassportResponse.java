/*
 * Turns the "data" object of a passport OCR reply into typed fields: five strings that must be
 * present, two optional strings that default to "", and two dates. Only the constructor writes the
 * fields, and the getters just return them. A bad reply therefore fails at construction, so no
 * half-filled object is ever built.
 */
package com.obrarel.ekyc110_service.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrarel.ekyc110_service.urlconnect.ResponseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parsed result of one passport scan: the "data" object of the passport OCR reply. Dates come as
 * yyyy-MM-dd.
 */
public class EkycPassportResponse {

    private String passportNumber;
    private String personalNumber;
    private String name;
    private String surname;
    private String gender;
    private String nationality;
    private String issuingCountry;
    private Date birthDate;
    private Date expiryDate;

    /**
     * Throws ResponseException for a missing or null field or a date that is not yyyy-MM-dd. The
     * personal number and surname may be absent.
     */
    public EkycPassportResponse(JsonObject response) throws ResponseException {
        // A missing key makes get return null, so getAsString throws NullPointerException. A JSON
        // null or object value throws UnsupportedOperationException instead. Both end in the same
        // ResponseException.
        try {
            passportNumber = response.get("passportNumber").getAsString();
            name = response.get("name").getAsString();
            gender = response.get("gender").getAsString();
            nationality = response.get("nationality").getAsString();
            issuingCountry = response.get("issuingCountry").getAsString();
            // Unlike the fields above, these two never hold null after construction: an absent key
            // or a JSON null both become "".
            personalNumber = optString(response, "personalNumber");
            surname = optString(response, "surname");
            // Locale.US keeps the parsing independent of the device locale. The parsed Dates are
            // midnight in the device's default time zone. SimpleDateFormat is lenient by default,
            // so "2020-13-01" rolls over to 2021-01-01 rather than failing.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            birthDate = format.parse(response.get("dateOfBirth").getAsString());
            expiryDate = format.parse(response.get("dateOfExpiry").getAsString());
        } catch (NullPointerException | UnsupportedOperationException e) {
            throw new ResponseException("Incomplete Response Field");
        } catch (ParseException e) {
            throw new ResponseException("Invalid Date");
        }
    }

    private String optString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A number value comes back as its text, e.g. 123 gives "123". An object value throws
        // here, and the constructor's catch turns that into ResponseException because optString
        // runs inside its try.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }
}
