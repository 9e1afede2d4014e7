/*
 * Holds a passport check's results. Image fields are paths to files saved through DataInfo. Text
 * and date fields are copied from an EkycPassportResponse or set one by one. Text fields start as
 * empty strings and image paths as null, so an unset image getter returns null and an unset text
 * getter returns an empty string.
 */
package com.obrarel.ekyc110.model;

import android.graphics.Bitmap;

import com.obrarel.ekyc110_service.model.EkycPassportResponse;

import java.io.Serializable;
import java.util.Date;

@Deprecated
public class PassportInfo extends DataInfo implements Serializable {

    private String frontImage = null;
    private String faceImage=null;
    private String docImage=null;

    private String passportNumber="";
    private String personalNumber="";
    private String name="";
    private String surname="";
    private String gender="";
    private String nationality="";
    private String issuingCountry="";
    /**
     * Dates have no default and stay null until set.
     */
    private Date birthDate;
    private Date expiryDate;

    public PassportInfo() {
        super();
    }

    /**
     * Reads the file from disk on each call.
     */
    public Bitmap getFrontImage() {
        return getImage(frontImage);
    }

    public Bitmap getFaceImage() {
        return getImage(faceImage);
    }

    public Bitmap getDocImage() {
        return getImage(docImage);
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

    /**
     * Copies only the text and date fields; the three images must be set separately. Values from
     * the response replace the empty-string defaults even when they are null.
     */
    public void putEkycResult(EkycPassportResponse passport) {
        this.passportNumber = passport.getPassportNumber();
        this.personalNumber = passport.getPersonalNumber();
        this.name= passport.getName();
        this.surname= passport.getSurname();
        this.gender= passport.getGender();
        this.birthDate= passport.getBirthDate();
        this.nationality= passport.getNationality();
        this.expiryDate= passport.getExpiryDate();
        this.issuingCountry = passport.getIssuingCountry();
    }

    /**
     * Saves the bitmap in the directory given to DataInfo.init and keeps its absolute path.
     */
    public void setFrontImage(Bitmap image) {
        this.frontImage = setImage(image).getAbsolutePath();
    }

    public void setFaceImage(Bitmap image) {
        this.faceImage = setImage(image).getAbsolutePath();
    }

    public void setDocImage(Bitmap image) {
        this.docImage = setImage(image).getAbsolutePath();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setIssuingCountry(String issuingCountry) {
        this.issuingCountry = issuingCountry;
    }


    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
}
