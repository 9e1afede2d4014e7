/*
 * Declares the persistence contract for records that can be filled in field by field. It offers
 * one insert, one bulk Update, many single-value setters, two eKYC writers, two deletes, and a
 * full read. Every update method takes the target row as a trailing long id, and Insert returns a
 * long. Unlike the other data-access interfaces here, it carries no Room annotations, so whatever
 * implements it must supply its own SQL and binding.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity;

import java.util.List;

public interface TempActivationDAO {

    /**
     * Returns a long; every update method and deleteByID address a row through a long id
     * parameter.
     */
    long Insert(TempActivationEntity tempActivationEntity);

    /**
     * Overwrites the account, auto top-up, eKYC, secret key, SIM request, missed reseller and
     * image fields in one call. Most parameters are adjacent Strings, so swapped arguments still
     * compile, and only the declared order keeps each value in its intended field. Here
     * ekycSystemStatusDesc is an int and isGoodVerification a primitive boolean.
     */
    public void Update(String accountEmail,
                       int chosenAccountID,
                       int AccountID,
                       String autoTopUpThreshold,
                       String autoTopUpReloadAmount,
                       int autoTopUpActive,
                       String ekycName,
                       int ekycFound,
                       String ekycNRIC,
                       String ekycStatusDesc,
                       String ekycDOB,
                       String ekycReason,
                       String ekycSystemCategory,
                       int ekycSystemStatusCode,
                       int ekycSystemStatusDesc,
                       String ekycRand,
                       String ekycEncData,
                       boolean isGoodVerification,
                       String secretKey,
                       String simRequestSerialNo,
                       int simRequestCategoryID,
                       String simRequestName,
                       String simRequestDebit,
                       String simRequestCredit,
                       String simRequestPaymentRef,
                       String simRequestPaymentAmt,
                       String simRequestNricLastActiveDate,
                       String simRequestPassportLastActiveDate,
                       String simRequestRemark,
                       String simRequestMCSSDs,
                       String simRequestMCSSAssignedDate,
                       String simRequestMCSSResponse,
                       String simRequestPaymentDate,
                       String simRequestDuplicate,
                       String simRequestStatus,
                       String simRequestCreatedDate,
                       String simRequestCreatedBy,
                       String simRequestUpdatedDate,
                       String simRequestUpdatedBy,
                       boolean simRequestIsPending,
                       int simRequestAccountID,
                       String simRequestIsResellerEmail,
                       boolean simRequestisReseller,
                       String missedResellerName,
                       boolean missedResellerEkyc,
                       String missedResellerEmail,
                       String ekycImageKYC,
                       String ekycIDNo,
                       String ekycIDType,
                       String ekycIdImageBack,
                       String ekycIdImageFront,
                       String ekycSelfieImage,
                       String ekycFace1,
                       String ekycFace2,
                       long id);

    /**
     * Each setter from here through updateSalaryRange, and again from updateAccountJson to
     * updateAccountType, takes exactly one value followed by the row id.
     */
    public void updateEmail (String email, long id);

    public void updateName (String name, long id);

    public void updateIDNo (String idNo, long id);

    public void updateIDType (String idType, long id);

    public void updateBrnNo (String brnNo, long id);

    public void updateContactNo (String contactNo, long id);

    public void updateAddress1 (String address1, long id);

    public void updateAddress2 (String address2, long id);

    public void updateAddress3 (String address3, long id);

    public void updatePostcode (String postcode, long id);

    public void updateCity (String city, long id);

    public void updateState (String state, long id);

    public void updateCompanyName (String companyName, long id);

    public void updateCompanyContactNo (String companyContactNo, long id);

    public void updateCompanyAddress1 (String companyAddress1, long id);

    public void updateCompanyAddress2 (String companyAddress2, long id);

    public void updateCompanyAddress3 (String companyAddress3, long id);

    public void updateCompanyPostcode (String companyPostcode, long id);

    public void updateCompanyCity (String companyCity, long id);

    public void updateCompanyState (String companyState, long id);

    public void updateMotherMaidenName (String motherMaidenName, long id);

    public void updateOccupation (String occupation, long id);

    public void updateDesignation (String designation, long id);

    public void updateContactPersonName (String contactPersonName, long id);

    public void updateContactPersonNRIC (String contactPersonNRIC, long id);

    public void updateLatestCompanyIssued (String latestCompanyIssued, long id);

    public void updateSalaryRange (String salaryRange, long id);

    /**
     * Takes three donor values together rather than one, so callers must supply all of them for
     * the same row id in a single call.
     */
    public void updateDonorInfo (String donorName,
                                 String donorIDType,
                                 String donorContactNo,
                                 long id);

    public void updateAccountJson (String accountJson, long id);

    /**
     * partnership, sameAsAddress, marketingConsent and isBlackList are primitive booleans, so
     * these setters cannot be passed null.
     */
    public void updatePartnership (boolean partnership, long id);

    public void updateRace (String race, long id);

    /**
     * Gender is passed as an int, not as a String like race.
     */
    public void updateGender (int gender, long id);

    public void updateSameAsAddress (boolean sameAsAddress, long id);

    /**
     * The billing address setters follow the same shape as the personal and company address
     * setters, one value per call.
     */
    public void updateBillingAddress1 (String billingAddress1, long id);

    public void updateBillingAddress2 (String billingAddress2, long id);

    public void updateBillingAddress3 (String billingAddress3, long id);

    public void updateBillingPostCode (String billingPostCode, long id);

    public void updateBillingCity (String billingCity, long id);

    public void updateBillingState (String billingState, long id);

    public void updateMarketingConsent (boolean marketingConsent, long id);

    public void updateIsBlacklist (boolean isBlackList, long id);

    public void updateParentAccountEmail (String parentAccountEmail, long id);

    public void updateParentAccountID (int parentAccountID, long id);

    /**
     * The account type value arrives through a parameter named addContact.
     */
    public void updateAccountType (int addContact, long id);

    /**
     * Here ekycSystemStatusCode and ekycSystemStatusDesc are Strings, and isGoodVerification is a
     * boxed Boolean that may be null. Update uses int and boolean forms for these, so callers must
     * convert per method. ekycError appears only in this method.
     */
    public void updateEkyc (String ekycClientName,
                            String ekycNRIC,
                            String ekycError,
                            String ekycDOB,
                            String ekycStatusDesc,
                            int ekycFound,
                            String ekycSystemCategory,
                            String ekycSystemStatusCode,
                            String ekycSystemStatusDesc,
                            String ekycReason,
                            String ekycRand,
                            String ekycEncData,
                            String secretKey,
                            Boolean isGoodVerification,
                            String simRequestName,
                            long id);

    /**
     * The passport variant adds country of birth, ekycCodeRNm1, ekycCodeRNm2 and sex. It takes
     * ekycSystemStatusCode as an int and accepts a nullable Boolean isGoodVerification.
     */
    public void updateEkycPassport (String ekycClientName,
                                    String ekycCountryOfBirth,
                                    String ekycCodeRNm1,
                                    String ekycCodeRNm2,
                                    String ekycSex,
                                    String ekycNRIC,
                                    String ekycDOB,
                                    int ekycSystemStatusCode,
                                    Boolean isGoodVerification,
                                    String ekycEncData,
                                    long id);

    /**
     * deleteByID targets a row by the same long id the setters use, while deleteAll takes no
     * filter at all.
     */
    public void deleteByID (long id);

    public void deleteAll();

    /**
     * Returns a List rather than a single entity, so callers must handle zero or several rows.
     */
    public List<TempActivationEntity> getAll();
}
