/*
 * Declares the operations on staged prepaid activation records held as
 * TempActivationPrepaidEntity: insertion, listing, deletion of the whole table or by id, and
 * several partial updates. Each partial update rewrites a different group of customer, identity or
 * eKYC fields of one record chosen by its id.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import com.lanrovio.ewallet.data.database.prepaid.TempActivationPrepaidEntity;

import java.util.List;

public interface TempActivationPrepaidDAO {

    long Insert(TempActivationPrepaidEntity entity);

    /**
     * Every field is passed by position with the record's id last. Many neighbouring parameters
     * share the type String or int, so swapping two of them still compiles, and callers must
     * follow this order exactly.
     */
    void Update(
            String msisdn,
            int walletTypeCode,
            int productCode,
            int programCode,
            boolean newSIM,
            boolean verified,
            String firstName,
            String lastName,
            String idNumber,
            String idType,
            String idExpiryDate_String,
            int title,
            String passportNumber,
            String altNumberCC,
            int clientKyc,
            String altNumber,
            String birthDate_String,
            boolean passportOnly,
            String motherMaidenName,
            String gender,
            String nationality,
            String countryOfIssue,
            int nationalityCode,
            String passportExpiryDate_String,
            int reloadCode,
            int districtCode,
            String pobox,
            String email,
            String initialAmount_String,
            String verifyMode,
            String nationalID,
            int biometricStatus,
            String dob,
            int ekycResultCode,
            String ekycResultDescription,
            boolean ekycResultPolice,
            long id
    );

    /**
     * Changes only the verified and success flags of the record with this id.
     */
    void updateVerifiedStatus(boolean verified, boolean success, long id);

    /**
     * DistrictCode is a String here, while Update takes districtCode as an int.
     */
    void updateEkycResult(boolean verified, boolean success, String verifyMode, String Gender, String LastName, int ClientKyc, String FirstName, String FatherName,
                          String DistrictCode, String CityCode, int BiometricStatus, String IDNumber, String DoB, String NationalID, String MotherName, int EkycResultCode, long id
    );

    /**
     * Writes the police eKYC flag, its description and an image count given as text.
     */
    void updateEkycResultPolice(boolean EkycResultPolice, boolean success, String verifyMode, String EkycResultDescription,  String ImageCount, long id);

    void updateEkycPassport(boolean verified, boolean success, String verifyMode, String CountryOfIssue, String Nationality, int NationalityCode, String Gender, String PassportNumber, int ClientKyc, long id);

    List<TempActivationPrepaidEntity> getAll();

    void deleteAll();

    /**
     * Takes no id, so as declared it cannot single out one record.
     */
    void updatePassportCountry(String passportCountry);

    void deleteByID(long id);
}
