/*
 * Collects chip data one field at a time through setters, most of which have no matching getter.
 * Gson reads fields directly rather than through accessors, so setter-only fields such as name,
 * otherNames or telephone still appear in the serialised result, while the transient Bitmaps and
 * the public key never do. A decoded image reaches the result only if its Base64 field is set as
 * well.
 */
package com.obrarel.ekyc110.nfc;

import android.graphics.Bitmap;

import java.security.PublicKey;
import java.util.List;

/**
 * What a passport chip gives: DG1 (MRZ), DG2 face, DG3 fingerprints, DG5/DG7 portrait, DG11 additional
 * personal details and the DG15 public key. Serialised with Gson into the result, so the decoded images
 * and the key are transient: the images travel as Base64.
 */
public class PassportNFCRecord {

    private String name;
    private String surname;
    private String personalNumber;
    private String gender;
    private String birthDate;
    private String expiryDate;
    private String serialNumber;
    private String nationality;
    private String issuerAuthority;
    /**
     * Only faceImageBase64 below carries the face into the serialised result, and this Bitmap has
     * no getter.
     */
    private transient Bitmap faceImage;
    private String faceImageBase64;
    private transient Bitmap portraitImage;
    private String portraitImageBase64;
    /**
     * Transient and with no Base64 counterpart, so fingerprints appear in no serialised result.
     */
    private transient List<Bitmap> fingerprints;
    private String custodyInformation;
    private String nameOfHolder;
    private String fullDateOfBirth;
    private List<String> otherNames;
    private List<String> otherValidTDNumbers;
    private List<String> permanentAddress;
    private String personalSummary;
    private List<String> placeOfBirth;
    private String profession;
    /**
     * Gson writes a byte array as a JSON array of numbers, one per byte.
     */
    private byte[] proofOfCitizenship;
    /**
     * A primitive, so it is 0 when never set and cannot be told apart from a tag set to 0.
     */
    private int tag;
    private List<Integer> tagPresenceList;
    private String telephone;
    private String title;
    /**
     * Transient and without a getter, so neither Gson nor any method of this class hands it out.
     */
    private transient PublicKey docPublicKey;

    /**
     * There is no getName, so the value leaves this object only through serialisation.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getIssuerAuthority() {
        return issuerAuthority;
    }

    public void setIssuerAuthority(String issuerAuthority) {
        this.issuerAuthority = issuerAuthority;
    }

    /**
     * Sets the Bitmap alone; faceImageBase64 must be set separately for the face to reach the
     * result.
     */
    public void setFaceImage(Bitmap faceImage) {
        this.faceImage = faceImage;
    }

    public String getFaceImageBase64() {
        return faceImageBase64;
    }

    public void setFaceImageBase64(String faceImageBase64) {
        this.faceImageBase64 = faceImageBase64;
    }

    /**
     * As with the face, portraitImageBase64 must be set too; it has no getter, so only
     * serialisation reads it.
     */
    public void setPortraitImage(Bitmap portraitImage) {
        this.portraitImage = portraitImage;
    }

    public void setPortraitImageBase64(String portraitImageBase64) {
        this.portraitImageBase64 = portraitImageBase64;
    }

    public void setFingerprints(List<Bitmap> fingerprints) {
        this.fingerprints = fingerprints;
    }

    public void setCustodyInformation(String custodyInformation) {
        this.custodyInformation = custodyInformation;
    }

    public void setNameOfHolder(String nameOfHolder) {
        this.nameOfHolder = nameOfHolder;
    }

    public void setFullDateOfBirth(String fullDateOfBirth) {
        this.fullDateOfBirth = fullDateOfBirth;
    }

    public void setOtherNames(List<String> otherNames) {
        this.otherNames = otherNames;
    }

    public void setOtherValidTDNumbers(List<String> otherValidTDNumbers) {
        this.otherValidTDNumbers = otherValidTDNumbers;
    }

    public void setPermanentAddress(List<String> permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public void setPersonalSummary(String personalSummary) {
        this.personalSummary = personalSummary;
    }

    public void setPlaceOfBirth(List<String> placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * The array is stored, not copied, so later writes to the caller's array change this record.
     */
    public void setProofOfCitizenship(byte[] proofOfCitizenship) {
        this.proofOfCitizenship = proofOfCitizenship;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * The list is held as given, like every list set here, so a caller that keeps adding to it
     * changes this record.
     */
    public void setTagPresenceList(List<Integer> tagPresenceList) {
        this.tagPresenceList = tagPresenceList;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDocPublicKey(PublicKey docPublicKey) {
        this.docPublicKey = docPublicKey;
    }
}
