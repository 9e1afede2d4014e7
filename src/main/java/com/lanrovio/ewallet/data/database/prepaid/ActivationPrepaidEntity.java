/*
 * Holds one prepaid activation record as plain fields: customer identity, verification flags, home
 * and mailing addresses, a searched mobile number, a network flag, a JSON text field and a date.
 * Its identity is the long ActivationID, which the constructor does not set, so a new record reads
 * 0 until setActivationID is called. equals compares only that id, and the static DIFF_CALLBACK
 * uses it for item identity and then checks every other field for content changes, so a list
 * adapter can tell an edited row from a different one. Race, preferable language and both
 * districts are each kept in two forms, a string and an int, that are stored independently.
 */
package com.lanrovio.ewallet.data.database.prepaid;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Apart from DIFF_CALLBACK and equals, every member is a field or a one-line getter or setter, and
 * no argument is validated.
 */
public class ActivationPrepaidEntity {

    /**
     * Shared callback for list adapters. Item identity compares ActivationID, while the content
     * check compares every stored field.
     */
    public static DiffUtil.ItemCallback<ActivationPrepaidEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<ActivationPrepaidEntity>() {
        // DiffUtil asks this first for each old and new pair. Two rows with the same ActivationID
        // count as one item even if every other field differs, so an edited record is matched to
        // its old row instead of being treated as removed and reinserted. Two records whose
        // ActivationID was never set both hold 0 and so also count as the same item.
        @Override
        public boolean areItemsTheSame(@NonNull ActivationPrepaidEntity oldItem, @NonNull ActivationPrepaidEntity newItem) {
            return oldItem.ActivationID == newItem.ActivationID;
        }

        // DiffUtil calls this only for pairs that areItemsTheSame has matched, and a false result
        // makes the adapter rebind that row. TextUtils.equals treats two nulls as equal and a null
        // against any string as different, so a nullable field such as race_New changing from null
        // to a value counts as a change. The && chain stops at the first field that differs.
        @Override
        public boolean areContentsTheSame(@NonNull ActivationPrepaidEntity oldItem, @NonNull ActivationPrepaidEntity newItem) {
            // equals only looks at ActivationID, so every stored field is compared here so that
            // changes to name, address or other fields are reported as content changes.
            return oldItem.equals(newItem)
                    && TextUtils.equals(oldItem.accountType_Code, newItem.accountType_Code)
                    && oldItem.agentID == newItem.agentID
                    && TextUtils.equals(oldItem.name, newItem.name)
                    && oldItem.IDType == newItem.IDType
                    && oldItem.camera == newItem.camera
                    && oldItem.isMyKadVerified == newItem.isMyKadVerified
                    && oldItem.isMyPassportVerified == newItem.isMyPassportVerified
                    && TextUtils.equals(oldItem.IDNo, newItem.IDNo)
                    && TextUtils.equals(oldItem.passportCountry, newItem.passportCountry)
                    && TextUtils.equals(oldItem.passportExpiry, newItem.passportExpiry)
                    && TextUtils.equals(oldItem.motherMaidenName, newItem.motherMaidenName)
                    && oldItem.nationality == newItem.nationality
                    && TextUtils.equals(oldItem.DOB, newItem.DOB)
                    && TextUtils.equals(oldItem.race_New, newItem.race_New)
                    && oldItem.race == newItem.race
                    && TextUtils.equals(oldItem.email, newItem.email)
                    && oldItem.gender == newItem.gender
                    && TextUtils.equals(oldItem.preferableLanguage_New, newItem.preferableLanguage_New)
                    && oldItem.preferableLanguage == newItem.preferableLanguage
                    && oldItem.isSameAsContactAddress == newItem.isSameAsContactAddress
                    && TextUtils.equals(oldItem.homeAddress1, newItem.homeAddress1)
                    && TextUtils.equals(oldItem.homeAddress2, newItem.homeAddress2)
                    && TextUtils.equals(oldItem.homePostCode, newItem.homePostCode)
                    && TextUtils.equals(oldItem.txtDistrict, newItem.txtDistrict)
                    && oldItem.district == newItem.district
                    && TextUtils.equals(oldItem.homeCity, newItem.homeCity)
                    && oldItem.state == newItem.state
                    && oldItem.mcmcAddressType == newItem.mcmcAddressType
                    && TextUtils.equals(oldItem.mailingName, newItem.mailingName)
                    && TextUtils.equals(oldItem.mailingAddress1, newItem.mailingAddress1)
                    && TextUtils.equals(oldItem.mailingAddress2, newItem.mailingAddress2)
                    && TextUtils.equals(oldItem.mailingPostCode, newItem.mailingPostCode)
                    && TextUtils.equals(oldItem.txtMailingDistrict, newItem.txtMailingDistrict)
                    && oldItem.mailingDistrict == newItem.mailingDistrict
                    && TextUtils.equals(oldItem.mailingCity, newItem.mailingCity)
                    && oldItem.mailingState == newItem.mailingState
                    && TextUtils.equals(oldItem.searchMobileNo, newItem.searchMobileNo)
                    && oldItem.network == newItem.network
                    && TextUtils.equals(oldItem.jsonText, newItem.jsonText)
                    && TextUtils.equals(oldItem.date, newItem.date);
        }
    };

    /**
     * Returns true at once for the same instance; otherwise it casts the argument and compares
     * only ActivationID. For example, two records with id 7 but different names are equal, while
     * ids 7 and 8 are not, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;
        ActivationPrepaidEntity model  = (ActivationPrepaidEntity)obj;
        if(model.ActivationID != ActivationID)  return false;
        return true;
    }

    // variable

    private long ActivationID;
    /**
     * The fields below follow the constructor's argument order, except ActivationID, race and
     * preferableLanguage, which have no constructor argument.
     */
    private String accountType_Code;
    private int agentID;
    private String name;
    private int IDType;
    private int camera;
    private boolean isMyKadVerified;
    private boolean isMyPassportVerified;
    private String IDNo;
    private String passportCountry;
    private String passportExpiry;
    private String motherMaidenName;
    private int nationality;
    private String DOB;
    /**
     * This is the string form of race and may be null, as the constructor annotation allows. The
     * int race that follows is not a constructor argument and stays 0 until setRace is called.
     */
    private String race_New;
    private int race;
    private String email;
    private int gender;
    /**
     * This is the nullable string form of preferable language. The int preferableLanguage that
     * follows is filled only by its setter, so it reads 0 on a new record.
     */
    private String preferableLanguage_New;
    private int preferableLanguage;
    /**
     * This flag is only stored. Nothing in this class copies the home address fields into the
     * mailing fields when it is true.
     */
    private boolean isSameAsContactAddress;
    private String homeAddress1;
    private String homeAddress2;
    private String homePostCode;
    /**
     * District is held twice, as text and as an int; the two are set independently and nothing
     * here keeps them in step. The mailing district fields below work the same way.
     */
    private String txtDistrict;
    private int district;
    private String homeCity;
    private int state;
    private int mcmcAddressType;
    private String mailingName;
    private String mailingAddress1;
    private String mailingAddress2;
    private String mailingPostCode;
    private String txtMailingDistrict;
    private int mailingDistrict;
    private String mailingCity;
    private int mailingState;
    private String searchMobileNo;
    private boolean network;
    /**
     * The class treats this as an opaque string: it is stored and compared as exact text and never
     * parsed here.
     */
    private String jsonText;
    /**
     * The date is kept as a String, so DIFF_CALLBACK compares it by exact text rather than by the
     * time it names.
     */
    private String date;

    // Constructor

    public ActivationPrepaidEntity(String accountType_Code, int agentID, String name, int IDType, int camera, boolean isMyKadVerified, boolean isMyPassportVerified, String IDNo, String passportCountry, String passportExpiry, String motherMaidenName, int nationality, String DOB, @Nullable String race_New, String email, int gender, @Nullable String preferableLanguage_New, boolean isSameAsContactAddress, String homeAddress1, String homeAddress2, String homePostCode, String txtDistrict, int district, String homeCity, int state, int mcmcAddressType, String mailingName, String mailingAddress1, String mailingAddress2, String mailingPostCode, String txtMailingDistrict, int mailingDistrict, String mailingCity, int mailingState, String searchMobileNo, boolean network, String jsonText, String date) {
        // Copies each argument into its field unchanged. ActivationID, race and preferableLanguage
        // are not among the arguments, so they start at 0, and race_New and preferableLanguage_New
        // may arrive as null.
        this.accountType_Code = accountType_Code;
        this.agentID = agentID;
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
        this.jsonText = jsonText;
        this.date = date;
    }

    public long getActivationID() {
        return ActivationID;
    }

    /**
     * Changing the id of a record that is already in a list changes its identity under both equals
     * and areItemsTheSame, so the next diff treats it as a different item.
     */
    public void setActivationID(long activationID) {
        ActivationID = activationID;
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

    /**
     * The boolean accessors here drop the is prefix of the field name, for example isMyKadVerified
     * and setMyKadVerified.
     */
    public boolean isMyKadVerified() {
        return isMyKadVerified;
    }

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

    /**
     * Returns 0 unless setRace has been called, since the constructor never sets this field.
     */
    public int getRace() {
        return race;
    }

    public void setRace(int race) {
        this.race = race;
    }

    /**
     * Returns whatever string was last stored, including null, because both the constructor and
     * the setter accept null; it is not derived from the int race.
     */
    @Nullable
    public String getRace_New() {
        return race_New;
    }

    public void setRace_New(@Nullable String race_New) {
        this.race_New = race_New;
    }

    /**
     * Returns 0 unless setPreferableLanguage has been called, since the constructor never sets
     * this field.
     */
    public int getPreferableLanguage() {
        return preferableLanguage;
    }

    public void setPreferableLanguage(int preferableLanguage) {
        this.preferableLanguage = preferableLanguage;
    }

    /**
     * May return null, and it is independent of getPreferableLanguage; neither value is derived
     * from the other.
     */
    @Nullable
    public String getPreferableLanguage_New() {
        return preferableLanguage_New;
    }

    public void setPreferableLanguage_New(@Nullable String preferableLanguage_New) {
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

    public void setMcmcAddressType(int mcmcAddressType) {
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

    public void setSearchMobileNo(String searchMobileNo) {
        this.searchMobileNo = searchMobileNo;
    }

    /**
     * Unlike the other boolean flags in this class, this one is read through a get-prefixed method
     * instead of an is-prefixed one.
     */
    public boolean getNetwork(){
        return network;
    }

    public void setNetwork(boolean network) {
        this.network = network;
    }

    public String getJsonText() {
        return jsonText;
    }

    /**
     * Any string is accepted unchanged, including one that is not valid JSON, because nothing here
     * parses it.
     */
    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
