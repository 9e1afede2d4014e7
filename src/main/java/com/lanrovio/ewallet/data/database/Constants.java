/*
 * Gathers the database file name and the table names as static final String constants, so each
 * name is written once. The class is final with a private constructor and only static fields, so
 * it is never instantiated or subclassed. Because the values are compile-time constants, the
 * compiler copies them into classes that read them, and a changed value reaches those classes only
 * when they are recompiled.
 */
package com.lanrovio.ewallet.data.database;

public final class Constants {
    /**
     * File name of the database; unlike the table names it carries a .db extension.
     */
    public static final String DB_NAME = "mPartnerApp_MY.db";

    /**
     * Every value below ends in Entity; five of them, PINsEntity, ReceiptEntity,
     * ReceiptTypeEntity, TopUpFaceValueEntity and TransferTypeEntity, spell exactly the class
     * names in the ewallet package, so renaming one of those classes without its string here puts
     * the two out of step.
     */
    public static final String TABLE_NAME_POSTPAID_PACKAGE = "PostpaidPackageEntity";
    public static final String TABLE_NAME_SALUTATIONS = "SalutationsEntity";
    /**
     * Several tables come in pairs, a Temp-prefixed name beside a plain one such as
     * TempActivationEntity and ActivationEntity; each is its own string, so each needs its own
     * entry.
     */
    public static final String TABLE_NAME_TEMP_NEW_LINE = "TempNewLineEntity";
    public static final String TABLE_NAME_TEMP_IMAGE = "TempImageEntity";
    public static final String TABLE_NAME_TEMP_NEW_LINE_PREPAID = "TempNewLinePrepaidEntity";
    public static final String TABLE_NAME_NEW_LINE_PREPAID = "NewLinePrepaidEntity";
    public static final String TABLE_NAME_TEMP_IMAGE_PREPAID = "TempImagePrepaidEntity";
    public static final String TABLE_NAME_IMAGE_PREPAID = "ImagePrepaidEntity";
    public static final String TABLE_NAME_LANGUAGES = "LanguagesEntity";
    public static final String TABLE_NAME_PIN_QUANTITY = "PINQuantityEntity";
    public static final String TABLE_NAME_MASTER_DATA_STATUS = "MasterDataStatusEntity";
    public static final String TABLE_NAME_ACTIVATION_STATUS = "ActivationStatusEntity";
    public static final String TABLE_NAME_OCCUPATIONS = "OccupationsEntity";
    public static final String TABLE_NAME_RACES = "RacesEntity";
    public static final String TABLE_NAME_DATA_CONSENTS = "DataConsentsEntity";
    public static final String TABLE_NAME_ACTIVATION = "ActivationEntity";
    public static final String TABLE_NAME_TEMP_ACTIVATION = "TempActivationEntity";
    public static final String TABLE_NAME_TEMP_ACTIVATION_PREPAID = "TempActivationPrepaidEntity";
    public static final String TABLE_NAME_TEMP_VIDEO_PREPAID = "TempVideoPrepaidEntity";
    /**
     * Two strings contain an underscore, Activation_ImagesEntity here and
     * Activation_LineInfosEntity below, while their constant names use plain words; use the string
     * exactly as written wherever the table is named.
     */
    public static final String TABLE_NAME_ACTIVATION_IMAGE = "Activation_ImagesEntity";
    public static final String TABLE_NAME_TEMP_LINE_NUMBER_ENTITY = "TempLineNumberEntity";
    public static final String TABLE_NAME_PLANS = "PlansEntity";
    public static final String TABLE_NAME_VAS_ENTITY = "VASEntity";
    public static final String TABLE_NAME_NUMBER_CATEGORIES = "NumberCategoriesEntity";
    public static final String TABLE_NAME_IDENTIFICATION_TYPE = "IdentificationTypeEntity";
    public static final String TABLE_NAME_IDENTIFICATION_TYPE_MNP = "IdentificationTypeMNPEntity";
    public static final String TABLE_NAME_COUNTRIES = "CountriesEntity";
    public static final String TABLE_NAME_STATES = "StatesEntity";
    public static final String TABLE_NAME_SERIAL_NO_MIDDLES = "SerialNoMiddlesEntity";
    public static final String TABLE_NAME_ACTIVATION_LINE_INFOS = "Activation_LineInfosEntity";
    public static final String TABLE_NAME_ACTIVATION_PREPAID = "ActivationPrepaidEntity";
    public static final String TABLE_NAME_ACTIVATION_PREPAID_LIST = "ActivationPrepaidListEntity";
    public static final String TABLE_NAME_VIDEO_PREPAID = "VideoPrepaidEntity";
    public static final String TABLE_NAME_DONOR = "DonorEntity";
    public static final String TABLE_NAME_AVAILABLE_MNP_PACKAGES = "AvailableMNPPackagesEntity";
    public static final String TABLE_NAME_PROGRAMMES = "ProgrammesEntity";
    public static final String TABLE_NAME_PROJECTS = "ProjectsEntity";
    public static final String TABLE_NAME_PROJECT_TYPES = "ProjectTypesEntity";
    public static final String TABLE_NAME_PACKAGE_REGISTRATION_INFO = "PackageRegistrationInfoEntity";
    public static final String TABLE_NAME_RECEIPT = "ReceiptEntity";
    public static final String TABLE_NAME_RECEIPT_TYPE = "ReceiptTypeEntity";
    public static final String TABLE_NAME_CREDIT_LIMIT = "CreditLimitEntity";
    /**
     * The constant name keeps a lowercase s, TABLE_NAME_PINs, unlike the all-caps names around it,
     * and references must use this exact spelling.
     */
    public static final String TABLE_NAME_PINs = "PINsEntity";
    public static final String TABLE_NAME_PRODUCTS = "ProductsEntity";
    public static final String TABLE_NAME_PACKAGES = "PackagesEntity";
    public static final String TABLE_NAME_UTILITY_LIST_PAYEE = "UtilityListPayeeEntity";
    public static final String TABLE_NAME_SALARY_RANGE = "SalaryRangeEntity";
    public static final String TABLE_NAME_TRANSFER_TYPE = "TransferTypeEntity";
    public static final String TABLE_NAME_TOP_UP_FACE_VALUE = "TopUpFaceValueEntity";

    /**
     * Private constructor blocks instantiation; the class exists only to hold the static names.
     */
    private Constants() {
    }
}
