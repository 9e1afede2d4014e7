/*
 * A mutable holder for the customer and address details of one prepaid activation, with a plain
 * getter and setter for each field. The constructor fills most fields in one call, while the
 * record ID, agentID, race, preferableLanguage and searchMobileNo are given values only through
 * their setters. No method validates, parses or converts anything, so codes, dates and flags stay
 * exactly as the caller passed them. Several facts are stored in two forms, as an int code and as
 * a String, and the two are never kept in step by this class.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class TempActivationPrepaidEntity {

    /**
     * Not a constructor parameter, so it stays 0 until setTempActivationID is called.
     */
    private long TempActivationID;
    private String accountType_Code;
    /**
     * Not a constructor parameter either, so it stays 0 unless setAgentID is called.
     */
    private int agentID;
    /**
     * An int code for the ID type. Nothing here links it to the separate MyKad and passport
     * verified flags, so any mix of the three can be stored.
     */
    private int IDType;
    private int camera;
    private boolean isMyKadVerified;
    private boolean isMyPassportVerified;
    private String name;
    /**
     * Held as a String, so leading zeros and separators in the number are kept as given.
     */
    private String IDNo;
    private String passportCountry;
    /**
     * The expiry is a String with no date parsing or range check in this class.
     */
    private String passportExpiry;
    private String motherMaidenName;
    private int nationality;
    /**
     * The date of birth is also a String. Its format is whatever the caller supplied.
     */
    private String DOB;
    private int gender;
    /**
     * The int race code is independent of race_New. The constructor sets only race_New, so race
     * reads 0 until setRace is used.
     */
    private int race;
    private String race_New;
    /**
     * Like race, this int code is not set by the constructor and stays 0. Only the
     * preferableLanguage_New String is filled at construction.
     */
    private int preferableLanguage;
    private String preferableLanguage_New;
    private String email;
    /**
     * This is only a flag. The mailing fields below are still stored separately, and nothing in
     * this class copies the home address into them when it is true.
     */
    private boolean isSameAsContactAddress;
    private String homeAddress1;
    private String homeAddress2;
    private String homePostCode;
    /**
     * The district is kept both as text here and as an int code in district. The two can differ,
     * because each has its own setter.
     */
    private String txtDistrict;
    private int district;
    private String homeCity;
    private int state;
    /**
     * Its only mutator is the method mcmcAddressType(int), which has no "set" prefix.
     */
    private int mcmcAddressType;
    private String mailingName;
    private String mailingAddress1;
    private String mailingAddress2;
    private String mailingPostCode;
    /**
     * This is the mailing-side twin of txtDistrict and has the same text-and-code split with
     * mailingDistrict.
     */
    private String txtMailingDistrict;
    private int mailingDistrict;
    private String mailingCity;
    private int mailingState;
    /**
     * The constructor has no parameter for this field, so it holds null until setSearchMobileNo is
     * called.
     */
    private String searchMobileNo;
    private boolean network;

    /**
     * The parameter order differs from the field order. For example, name comes after
     * passportExpiry, and race_New comes before gender. Many adjacent parameters share the String
     * or int type, so arguments passed in the wrong position still compile and silently land in
     * the wrong field.
     */
    public TempActivationPrepaidEntity(String accountType_Code, int IDType, int camera, boolean isMyKadVerified, boolean isMyPassportVerified, String IDNo, String passportCountry, String passportExpiry, String name, String motherMaidenName, int nationality, String DOB, String race_New, int gender, String preferableLanguage_New, String email, boolean isSameAsContactAddress, String homeAddress1, String homeAddress2, String homePostCode, String txtDistrict, int district, String homeCity, int state, int mcmcAddressType, String mailingName, String mailingAddress1, String mailingAddress2, String mailingPostCode, String txtMailingDistrict, int mailingDistrict, String mailingCity, int mailingState, boolean network) {
        this.accountType_Code = accountType_Code;
        this.name = name;
        this.IDType = IDType;
        this.camera = camera;
        this.isMyKadVerified = isMyKadVerified;
        this.isMyPassportVerified = isMyPassportVerified;
        this.IDNo = IDNo;
        this.passportCountry = passportCountry;
        this.passportExpiry = passportExpiry;
        this.motherMaidenName = motherMaidenName;
        this.nationality = nationality;
        this.DOB = DOB;
        this.race_New = race_New;
        this.email = email;
        this.gender = gender;
        this.preferableLanguage_New = preferableLanguage_New;
        this.isSameAsContactAddress = isSameAsContactAddress;
        this.homeAddress1 = homeAddress1;
        this.homeAddress2 = homeAddress2;
        this.homePostCode = homePostCode;
        this.txtDistrict = txtDistrict;
        this.district = district;
        this.homeCity = homeCity;
        this.state = state;
        this.mcmcAddressType = mcmcAddressType;
        this.mailingName = mailingName;
        this.mailingAddress1 = mailingAddress1;
        this.mailingAddress2 = mailingAddress2;
        this.mailingPostCode = mailingPostCode;
        this.txtMailingDistrict = txtMailingDistrict;
        this.mailingDistrict = mailingDistrict;
        this.mailingCity = mailingCity;
        this.mailingState = mailingState;
        this.searchMobileNo = searchMobileNo;
        this.network = network;
    }

    public long getTempActivationID() {
        return TempActivationID;
    }

    /**
     * This is the only way to give the record ID a value, because the constructor leaves it at 0.
     */
    public void setTempActivationID(long tempActivationID) {
        TempActivationID = tempActivationID;
    }

    public String getAccountType_Code() {
        return accountType_Code;
    }

    public void setAccountType_Code(String accountType_Code) {
        this.accountType_Code = accountType_Code;
    }

    public int getAgentID() {
        return agentID;
    }

    public void setAgentID(int agentID) {
        this.agentID = agentID;
    }

    public int getIDType() {
        return IDType;
    }

    public void setIDType(int IDType) {
        this.IDType = IDType;
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public boolean isMyKadVerified() {
        return isMyKadVerified;
    }

    /**
     * The parameter name drops the "is" prefix, so the field is assigned without "this.".
     */
    public void setMyKadVerified(boolean myKadVerified) {
        isMyKadVerified = myKadVerified;
    }

    public boolean isMyPassportVerified() {
        return isMyPassportVerified;
    }

    public void setMyPassportVerified(boolean myPassportVerified) {
        isMyPassportVerified = myPassportVerified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIDNo() {
        return IDNo;
    }

    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }


    public String getPassportCountry() {
        return passportCountry;
    }

    public void setPassportCountry(String passportCountry) {
        this.passportCountry = passportCountry;
    }

    public String getPassportExpiry() {
        return passportExpiry;
    }

    public void setPassportExpiry(String passportExpiry) {
        this.passportExpiry = passportExpiry;
    }

    public String getMotherMaidenName() {
        return motherMaidenName;
    }

    public void setMotherMaidenName(String motherMaidenName) {
        this.motherMaidenName = motherMaidenName;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRace() {
        return race;
    }

    public void setRace(int race) {
        this.race = race;
    }

    public String getRace_New() {
        return race_New;
    }

    public void setRace_New(String race_New) {
        this.race_New = race_New;
    }

    public int getPreferableLanguage() {
        return preferableLanguage;
    }

    public void setPreferableLanguage(int preferableLanguage) {
        this.preferableLanguage = preferableLanguage;
    }

    public String getPreferableLanguage_New() {
        return preferableLanguage_New;
    }

    public void setPreferableLanguage_New(String preferableLanguage_New) {
        this.preferableLanguage_New = preferableLanguage_New;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public boolean isSameAsContactAddress() {
        return isSameAsContactAddress;
    }

    public void setSameAsContactAddress(boolean sameAsContactAddress) {
        isSameAsContactAddress = sameAsContactAddress;
    }

    public String getHomeAddress1() {
        return homeAddress1;
    }

    public void setHomeAddress1(String homeAddress1) {
        this.homeAddress1 = homeAddress1;
    }

    public String getHomeAddress2() {
        return homeAddress2;
    }

    public void setHomeAddress2(String homeAddress2) {
        this.homeAddress2 = homeAddress2;
    }

    public String getHomePostCode() {
        return homePostCode;
    }

    public void setHomePostCode(String homePostCode) {
        this.homePostCode = homePostCode;
    }

    public String getTxtDistrict() {
        return txtDistrict;
    }

    public void setTxtDistrict(String txtDistrict) {
        this.txtDistrict = txtDistrict;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMcmcAddressType() {
        return mcmcAddressType;
    }

    /**
     * Unlike the other setters, this name has no "set" prefix. Code that searches for
     * setMcmcAddressType will not find it.
     */
    public void mcmcAddressType(int mcmcAddressType) {
        this.mcmcAddressType = mcmcAddressType;
    }

    public String getMailingName() {
        return mailingName;
    }

    public void setMailingName(String mailingName) {
        this.mailingName = mailingName;
    }

    public String getMailingAddress1() {
        return mailingAddress1;
    }

    public void setMailingAddress1(String mailingAddress1) {
        this.mailingAddress1 = mailingAddress1;
    }

    public String getMailingAddress2() {
        return mailingAddress2;
    }

    public void setMailingAddress2(String mailingAddress2) {
        this.mailingAddress2 = mailingAddress2;
    }

    public String getMailingPostCode() {
        return mailingPostCode;
    }

    public void setMailingPostCode(String mailingPostCode) {
        this.mailingPostCode = mailingPostCode;
    }

    public String getTxtMailingDistrict() {
        return txtMailingDistrict;
    }

    public void setTxtMailingDistrict(String txtMailingDistrict) {
        this.txtMailingDistrict = txtMailingDistrict;
    }

    public int getMailingDistrict() {
        return mailingDistrict;
    }

    public void setMailingDistrict(int mailingDistrict) {
        this.mailingDistrict = mailingDistrict;
    }

    public String getMailingCity() {
        return mailingCity;
    }

    public void setMailingCity(String mailingCity) {
        this.mailingCity = mailingCity;
    }

    public int getMailingState() {
        return mailingState;
    }

    public void setMailingState(int mailingState) {
        this.mailingState = mailingState;
    }

    public String getSearchMobileNo() {
        return searchMobileNo;
    }

    /**
     * This is the only path that assigns searchMobileNo.
     */
    public void setSearchMobileNo(String searchMobileNo) {
        this.searchMobileNo = searchMobileNo;
    }

    /**
     * This boolean getter uses the "get" prefix, whereas the other boolean fields use "is".
     */
    public boolean getNetwork() { return network; }

    public void setNetwork(boolean network) {
        this.network = network;
    }


}
