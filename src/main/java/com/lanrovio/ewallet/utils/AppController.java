/*
 * Gathers the app's fixed codes, keys, limits and formats, and turns relative endpoint paths into
 * full URLs by putting one of six static base strings in front of them. The base strings start out
 * null. The Activity and Context constructors set all six together, so one of them must run before
 * any URL getter, and each later run replaces all six for every caller. Each getter is a bare
 * concatenation of base then path, with no separator, encoding or null check, so a path ending in
 * a slash or question mark leaves the rest to the caller. Int codes are grouped by purpose, and
 * several groups reuse the same numbers.
 */
package com.lanrovio.ewallet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.lanrovio.ewallet.R;

/**
 * Holds constants and URL builders. Building an instance with a Context or Activity copies the base
 * URLs from string resources into static fields that every caller shares. It is no Activity, so the
 * HTTP callbacks can build one on their background threads.
 */
public class AppController {

    // CAPTURE IMAGE ID
    public static final int tempImageID_ICFront = 1;
    /**
     * Together with ICFront above, the capture IDs form a set of 25 ints that uses each value from
     * 1 to 25 exactly once, but declaration order differs from value order. PartnerSign is 8 and
     * CustomerSign is 9, and the plain police and military IDs (10 to 13) sit below their Temp
     * forms (17 to 20). A new ID needs a value above 25 to avoid a clash within this set.
     */
    public static final int tempImageID_ICBack = 2;
    public static final int tempImageID_ValidityCheck = 3;
    public static final int tempImageID_SupportDoc = 4;
    public static final int tempImageID_PassportFront = 5;
    public static final int tempImageID_PoliceFront_Temp = 17;
    public static final int tempImageID_PoliceBack_Temp = 18;
    public static final int tempImageID_MilitaryFront_Temp = 19;
    public static final int tempImageID_MilitaryBack_Temp = 20;
    public static final int tempImageID_MyPRFront = 21;
    public static final int tempImageID_MyPRBack = 22;
    public static final int tempImageID_MyKASFront = 23;
    public static final int tempImageID_MyKASBack = 24;
    public static final int tempImageID_IMM13Front = 25;
    public static final int tempVideoID_CustomerFace = 6;
    public static final int tempVideoID_PassportCustomerFace = 7;
    public static final int tempImageID_CustomerSign = 9;
    public static final int tempImageID_PartnerSign = 8;
    public static final int tempImageID_ICFront_Temp = 14;
    public static final int tempImageID_ICBack_Temp = 15;
    public static final int tempImageID_PassportFront_Temp = 16;
    public static final int tempImageID_PoliceFront = 10;
    public static final int tempImageID_PoliceBack = 11;
    public static final int tempImageID_MilitaryFront = 12;
    public static final int tempImageID_MilitaryBack = 13;

    //POSTPAID IMAGE ID
    public static final int tempImageID_Postpaid_ICFront = 1;
    /**
     * This postpaid set is separate and uses each value from 1 to 27 exactly once, but it reuses
     * numbers from the capture set with other meanings. For example, 7 is the passport face video
     * there but the support document here, and 8 is the partner signature there but BorangDE here.
     * An int ID only has meaning together with the set it came from, so the two sets cannot share
     * one lookup.
     */
    public static final int tempImageID_Postpaid_ICBack = 2;
    public static final int tempImageID_Postpaid_ValidityCheck = 3;
    public static final int tempImageID_Postpaid_SupportDoc = 7;
    public static final int tempImageID_Postpaid_PassportFront = 4;
    public static final int tempImageID_Postpaid_PoliceFront = 20;
    public static final int tempImageID_Postpaid_PoliceBack = 21;
    public static final int tempImageID_Postpaid_MilitaryFront = 22;
    public static final int tempImageID_Postpaid_MilitaryBack = 23;
    public static final int tempImageID_Postpaid_MyPRFront = 26;
    public static final int tempImageID_Postpaid_MyPRBack = 27;
    public static final int tempImageID_Postpaid_MyKasFront = 24;
    public static final int tempImageID_Postpaid_MyKasBack = 25;
    public static final int tempVideoID_Postpaid_CustomerFace = 5;
    public static final int tempVideoID_Postpaid_PassportCustomerFace = 6;
    public static final int tempImageID_Postpaid_CustomerSign = 19;
    public static final int tempImageID_Postpaid_PartnerSign = 18;
    public static final int tempImageID_Postpaid_BorangDE = 8;
    public static final int tempImageID_Postpaid_CorporateForm9 = 14;
    public static final int tempImageID_Postpaid_CorporateForm24 = 15;
    public static final int tempImageID_Postpaid_CorporateForm49 = 16;
    public static final int tempImageID_Postpaid_CorporateForm13 = 17;
    public static final int tempImageID_Postpaid_MaklumatPerniagaan = 9;
    public static final int tempImageID_Postpaid_MaklumatPemilikMasaKini = 10;
    public static final int tempImageID_Postpaid_LesenPerniagaan = 11;
    public static final int tempImageID_Postpaid_SijilPerniagaan = 12;
    public static final int tempImageID_Postpaid_LetterAuthorization = 13;


    // CAPTURE IMAGE TYPE
    public static final String tempImageType_ICFront = "ImageIDFront";
    /**
     * The type strings follow no single naming rule: most start with Image, the four military ones
     * lack that prefix, the two videos start with Video, and the Temp forms add a Temp suffix. A
     * lookup keyed on these values has to use the constants themselves rather than a pattern
     * derived from them.
     */
    public static final String tempImageType_ICBack = "ImageIDBack";
    public static final String tempImageType_ValidityCheck = "ImageValidationID";
    public static final String tempImageType_SupportDoc = "ImageSupport";
    public static final String tempImageType_PassportFront = "ImagePassportFront";
    public static final String tempImageType_PassportFront_Temp = "ImagePassportFrontTemp";
    public static final String tempImageType_PoliceFront_Temp = "ImagePoliceFrontTemp";
    public static final String tempImageType_PoliceBack_Temp = "ImagePoliceBackTemp";
    public static final String tempImageType_MilitaryFront_Temp = "MilitaryFrontTemp";
    public static final String tempImageType_MilitaryBack_Temp = "MilitaryBackTemp";
    public static final String tempImageType_MyPRFront = "ImageMyPRFront";
    public static final String tempImageType_MyPRBack = "ImageMyPRBack";
    public static final String tempImageType_MyKASFront = "ImageMyKASFront";
    public static final String tempImageType_MyKASBack = "ImageMyKASBack";
    public static final String tempImageType_IMM13Front = "ImageIMM13Front";
    public static final String tempVideoType_ICCustomerFace = "VideoIDCustomerFace";
    public static final String tempVideoType_PassportCustomerFace = "VideoPassportCustomerFace";
    public static final String tempImageType_CustomerSign = "ImageCustomerSignature";
    public static final String tempImageType_PartnerSign = "ImagePartnerSignature";
    public static final String tempImageType_ICFront_Temp = "ImageIDFrontTemp";
    public static final String tempImageType_ICBack_Temp = "ImageIDBackTemp";
    public static final String tempImageType_PoliceFront = "ImagePoliceFront";
    public static final String tempImageType_PoliceBack = "ImagePoliceBack";
    public static final String tempImageType_MilitaryFront = "MilitaryFront";
    public static final String tempImageType_MilitaryBack = "MilitaryBack";

    // CAPTURE ATTACHMENT
    public static final int intAttachment_IC_Front = 1;
    /**
     * The attachment codes run from 1 to 38 in declaration order, with no gaps or repeats.
     */
    public static final int intAttachment_IC_Back = 2;
    public static final int intAttachment_Support_Doc = 3;
    public static final int intAttachment_Doc_Attach_File = 4;
    public static final int intAttachment_Passport_Front = 5;
    public static final int intAttachment_IC_Front_Temp = 6;
    public static final int intAttachment_IC_Back_Temp = 7;
    public static final int intAttachment_Face = 8;
    public static final int intAttachment_Face_Temp = 9;
    public static final int intAttachment_Military_Front = 10;
    public static final int intAttachment_Military_Back = 11;
    public static final int intAttachment_Police_Front = 12;
    public static final int intAttachment_Police_Back = 13;
    public static final int intAttachment_Passport_Front_Temp = 14;
    public static final int intAttachment_Military_Front_Temp = 15;
    public static final int intAttachment_Military_Back_Temp = 16;
    public static final int intAttachment_Police_Front_Temp = 17;
    public static final int intAttachment_Police_Back_Temp = 18;

    /**
     * From here each document code has an Attach_File partner exactly ten higher: BorangDE 19
     * pairs with 29, LesenPerniagaan 20 with 30, and so on up to CorporateForm13, where 28 pairs
     * with 38. A new document type needs both values, keeping the offset of ten if any code relies
     * on it.
     */
    public static final int intAttachment_BorangDE_Doc = 19;
    public static final int intAttachment_LesenPerniagaan_Doc = 20;
    public static final int intAttachment_SijilPerniagaan_Doc = 21;
    public static final int intAttachment_LetterAuthorization_Doc = 22;
    public static final int intAttachment_MaklumatPerniagaan_Doc = 23;
    public static final int intAttachment_MaklumatPemilikMasaKini_Doc = 24;
    public static final int intAttachment_CorporateForm9_Doc = 25;
    public static final int intAttachment_CorporateForm24_Doc = 26;
    public static final int intAttachment_CorporateForm49_Doc = 27;
    public static final int intAttachment_CorporateForm13_Doc = 28;
    public static final int intAttachment_BorangDE_Attach_File = 29;

    public static final int intAttachment_LesenPerniagaan_Attach_File = 30;
    public static final int intAttachment_SijilPerniagaan_Attach_File = 31;
    public static final int intAttachment_LetterAuthorization_Attach_File = 32;
    public static final int intAttachment_MaklumatPerniagaan_Attach_File = 33;
    public static final int intAttachment_MaklumatPemilikMasaKini_Attach_File = 34;
    /**
     * These four keep the getInt prefix, but they are plain int constants, not methods, and they
     * continue the Attach_File run at 35 to 38.
     */
    public static final int getIntAttachment_CorporateForm9_Attach_File = 35;
    public static final int getIntAttachment_CorporateForm24_Attach_File = 36;
    public static final int getIntAttachment_CorporateForm49_Attach_File = 37;
    public static final int getIntAttachment_CorporateForm13_Attach_File = 38;

    /**
     * The document strings are upper-case literals with an IMG prefix and are not linked to the
     * int codes above. Nothing in this class converts one to the other, so a new document type has
     * to be added to both groups by hand.
     */
    public static final String strAttachment_Support_Doc = "IMG_SUPPORT_DOC";
    public static final String strAttachment_BorangDE_Doc = "IMG_BORANG_DE_DOC";
    public static final String strAttachment_LesenPerniagaan_Doc = "IMG_LESEN_PERNIAGAAN_DOC";
    public static final String strAttachment_SijilPerniagaan_Doc = "IMG_SIJIL_PERNIAGAAN_DOC";
    public static final String strAttachment_LetterAuthorization_Doc = "IMG_LETTER_AUTHORIZATION_DOC";
    public static final String strAttachment_MaklumatPerniagaan_Doc = "IMG_MAKLUMAT_PERNIAGAAN_DOC";
    public static final String strAttachment_MaklumatPemilikMasaKini_Doc = "IMG_MAKLUMAT_PEMILIK_MASA_KINI_DOC";
    public static final String strAttachment_CorporateForm9_Doc = "IMG_CORPORATE_FORM9_DOC";
    public static final String strAttachment_CorporateForm24_Doc = "IMG_CORPORATE_FORM24_DOC";
    public static final String strAttachment_CorporateForm13_Doc = "IMG_CORPORATE_FORM13_DOC";
    public static final String strAttachment_CorporateForm49_Doc = "IMG_CORPORATE_FORM49_DOC";
    public static final String strAttachment_ImageType = "Attachment_ImageType";
    public static final String strCamera_ImagePath = "Camera_ImagePath";
    public static final String strCamera_VideoPath = "Camera_VideoPath";
    public static final String strSignatureCustomer = "IMG_SIGNATURE_CUSTOMER";
    public static final String strSignaturePartner = "IMG_SIGNATURE_PARTNER";
    public static final String strCapSign_Path = "CapSign_Path";
    public static final String strCapSign_Path_Customer = "CapSign_Path_Customer";
    /**
     * The format strings include the leading dot, so they are appended straight to a base name:
     * the base name sig plus strImageFormat_PNG gives sig.png, and adding a dot of your own would
     * double it.
     */
    public static final String strImageFormat_JPEG = ".jpeg";
    public static final String strImageFormat_PNG = ".png";
    public static final String strVideoFormat_MP4 = ".mp4";

    // ID verification camera preview image types
    public static final String strIDVerificationDialog_ImageType = "CameraPreviewImageType";
    /**
     * The eight upper-case values here are distinct from one another and from the camel-case
     * CameraPreviewImageType string held by the constant just above them.
     */
    public static final String strIDVerificationDialog_ImageType_CusFacePhoto = "CUSTOMER_FACE_PHOTO";
    public static final String strIDVerificationDialog_ImageType_CusFaceVideo = "CUSTOMER_FACE_VIDEO";
    public static final String strIDVerificationDialog_ImageType_ICBack = "IC_BACK";
    public static final String strIDVerificationDialog_ImageType_ICFront = "IC_FRONT";
    public static final String strIDVerificationDialog_ImageType_MilitaryBack = "MILITARY_BACK";
    public static final String strIDVerificationDialog_ImageType_MilitaryFront = "MILITARY_FRONT";
    public static final String strIDVerificationDialog_ImageType_Passport = "PASSPORT";
    public static final String strIDVerificationDialog_ImageType_PoliceBack = "POLICE_BACK";
    public static final String strIDVerificationDialog_ImageType_PoliceFront = "POLICE_FRONT";

    // CAPTURE COUNTRY
    public static final String strCountry_BRN = "BRUNEI";
    /**
     * Fourteen country names are listed, OTHERS included, while the code group below has thirteen
     * entries and no code for OTHERS. Each code is the three-letter ISO 3166-1 alpha-3 form of the
     * matching name, such as MYS for MALAYSIA.
     */
    public static final String strCountry_KHM = "CAMBODIA";
    public static final String strCountry_IDN = "INDONESIA";
    public static final String strCountry_MYS = "MALAYSIA";
    public static final String strCountry_MMR = "MYANMAR";
    public static final String strCountry_PAK = "PAKISTAN";
    public static final String strCountry_SGP = "SINGAPORE";
    public static final String strCountry_THA = "THAILAND";
    public static final String strCountry_VNM = "VIETNAM";
    public static final String strCountry_BGD = "BANGLADESH";
    public static final String strCountry_IND = "INDIA";
    public static final String strCountry_JPN = "JAPAN";
    public static final String strCountry_CHN = "CHINA";
    public static final String strCountry_OTH = "OTHERS";

    // CAPTURE COUNTRY CODE
    public static final String strCountryCode_BRN = "BRN";
    public static final String strCountryCode_KHM = "KHM";
    public static final String strCountryCode_IDN = "IDN";
    public static final String strCountryCode_MYS = "MYS";
    public static final String strCountryCode_MMR = "MMR";
    public static final String strCountryCode_PAK = "PAK";
    public static final String strCountryCode_SGP = "SGP";
    public static final String strCountryCode_THA = "THA";
    public static final String strCountryCode_VNM = "VNM";
    public static final String strCountryCode_BGD = "BGD";
    public static final String strCountryCode_IND = "IND";
    public static final String strCountryCode_JPN = "JPN";
    public static final String strCountryCode_CHN = "CHN";
    public static final int BRN_Code = 8;

    // States
    public static final String strState_JOHOR = "JOHOR";
    /**
     * Kuala Lumpur appears twice, as KL and as KUALA LUMPUR, so a match against one string misses
     * the other; counting both spellings the group holds seventeen strings. Values are upper case
     * and may contain spaces, as in NEGERI SEMBILAN.
     */
    public static final String strState_KEDAH = "KEDAH";
    public static final String strState_KELANTAN = "KELANTAN";
    public static final String strState_KL = "KL";
    public static final String strState_KUALA_LUMPUR = "KUALA LUMPUR";
    public static final String strState_LABUAN = "LABUAN";
    public static final String strState_MELAKA = "MELAKA";
    public static final String strState_NEGERI_SEMBILAN = "NEGERI SEMBILAN";
    public static final String strState_PAHANG = "PAHANG";
    public static final String strState_PERAK = "PERAK";
    public static final String strState_PERLIS = "PERLIS";
    public static final String strState_PULAU_PINANG = "PULAU PINANG";
    public static final String strState_PUTRAJAYA = "PUTRAJAYA";
    public static final String strState_SABAH = "SABAH";
    public static final String strState_SARAWAK = "SARAWAK";
    public static final String strState_SELANGOR = "SELANGOR";
    public static final String strState_TERENGGANU = "TERENGGANU";
    /**
     * East and West are mixed case, unlike the upper-case state names, and no code in this class
     * assigns a state to either one.
     */
    public static final String strEast = "East";
    public static final String strWest = "West";


    // Watermark and bitmap sizes
    public static final int watermarkSize_30 = 30;
    /**
     * The watermark sizes are declared in the order 30, 40, 80, 50, so they are not ascending. The
     * resize bounds are square: 1000 by 1000 in general and 1100 by 1100 for support documents,
     * which is 100 larger on each side.
     */
    public static final int watermarkSize_40 = 40;
    public static final int watermarkSize_80 = 80;
    public static final int watermarkSize_50 = 50;
    public static final int bitmapResize_Width = 1000;
    public static final int bitmapResize_Height = 1000;
    public static final int bitmapSupportDocResize_Width = 1100;
    public static final int bitmapSupportDocResize_Height = 1100;
    // Required permissions
    public static String[] cameraPermissionsRequired = new String[]{Manifest.permission.CAMERA};
    /**
     * These arrays are static but not final, so all callers share one instance of each, and
     * writing to an element or reassigning a field changes what every later permission request
     * sees. The video and storage set holds the camera and audio pair below plus read and write
     * external storage.
     */
    public static String[] videoCameraStoragePermissionsRequired = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] videoCameraAudioPermissionsRequired = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    public static String[] storagePermissionsRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The location pair lists fine before coarse. The background set adds
     * ACCESS_BACKGROUND_LOCATION to that pair, and the array two fields down holds that background
     * permission alone.
     */
    public static String[] permissionsRequired_Location = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static String[] permissionsRequired_BackgroundLocation = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    public static String[] permissionsRequired_Background = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    /**
     * BLUETOOTH_CONNECT and POST_NOTIFICATIONS are platform constants added in API levels 31 and
     * 33, so this class compiles only against an SDK of level 33 or higher.
     */
    public static String[] permissionRequired_Bluetooth = new String[]{Manifest.permission.BLUETOOTH_CONNECT};
    public static String[] permissionRequired_Notification = new String[]{Manifest.permission.POST_NOTIFICATIONS};

    //Product
    public static final String strProducts_Data = "Data";
    /**
     * The product strings mix case and are not tied to the int productType codes further down.
     * Nothing in this class maps one form to the other, and no product string exists for the
     * Data1Off type.
     */
    public static final String strProducts_redONE = "redONE";
    public static final String strProducts_redSocial = "redSocial";
    public static final String strProducts_redSMS = "redSMS";
    public static final String strproducts_Telco = "Telco";
    /**
     * Only the Activity constructor assigns this field, and no method in this class reads it. It
     * stays null after the Context or no-argument constructor. Unlike the base URLs it belongs to
     * the instance, so each instance keeps the Activity it was built with.
     */
    Activity activity;
    // Base URLs
    public static String urlBase;
    /**
     * The base URL fields are static and shared by every instance. Each getter returns one of them
     * followed by a path constant. If no filling constructor has run yet, Java string
     * concatenation turns the null into the text null, so getUrlCountry would return
     * nullCountries.
     */
    public static String urlBase_V2;
    public static String apiUrlBase;
    public static String urlMobile;

    /* --------------------------- API  ------------------------------- */
    public static String wiseAIapiUrlBase;
    /**
     * More getters read this base than any other: the partner-app group, the postpaid group and
     * the static getUrlPostpaid_Tnc all start from it.
     */
    public static String partnerAppApiUrlBase;
    /* --------------------------- Partner app  ------------------------------- */
    public static final String urlAnnouncement = "Announcements?Status=Published&limit=20";
    public static final String urlIdentityType = "IdentityTypes";
    public static final String urlIdentityType_MNP = "IdentityTypes/MnpPortIn";
    /**
     * This fragment starts with a question mark, and getUrlIdentityType_Auth joins it after the
     * IdentityTypes path to give IdentityTypes?AuthorisedPerson=true. Appending it to a path that
     * already has a query would produce two question marks.
     */
    public static final String urlIdentityType_Auth = "?AuthorisedPerson=true";
    public static final String urlSalutations = "Salutations";
    public static final String urlCountry = "Countries";
    public static final String urlStates = "States";
    public static final String urlRaces = "Races";
    public static final String urlOccupations = "Occupations";
    public static final String urlLanguages = "Languages";
    public static final String urlDataConsents = "DataConsents";
    public static final String urlNumberCategories = "NumberCategories";
    /**
     * Several partner paths from here are lower case. urlPackages_All and urlPostpaidPackage
     * differ only in the case of their first letter (Packages against packages), so they are
     * distinct strings, and switching from one getter to the other changes the request path.
     */
    public static final String urlSalaryRange = "salaryranges";
    public static final String urlVAS = "vas";
    public static final String urlCreditLimit = "creditlimits";
    public static final String urlSerialNoMiddles = "SerialNoMiddles";
    public static final String urlPackages_All = "Packages";
    public static final String urlCallerID = "CallerIDs";
    public static final String urlProjectTypes = "ProjectTypes";
    public static final String urlProjects = "Projects";
    public static final String urlProjectsSearch = "Projects/search";
    public static final String urlPostpaidPackage = "packages";
    public static final String urlDonors = "Donors";
    /**
     * Several paths end in a separator so the caller can append a value. Products/ takes a
     * trailing segment, PackageRegInfo ends in a question mark for query parameters, and
     * ParentAccounts/Types?value= and Sims/ReplacementStatusByCallerID?callerid= expect the bare
     * value. No getter encodes what is appended, so a value with spaces or an ampersand must be
     * URL-encoded by the caller.
     */
    public static final String urlProducts = "Products/";
    public static final String urlPackageRegInfo = "CustomerRegistration/GetPackageRegistrationInfo?";
    public static final String urlGetAccountInfo = "GetAccountInfo";
    public static final String urlParentAccounts = "ParentAccounts/Types?value=";
    public static final String urlCustomerRegistration = "CustomerRegistration";
    public static final String urlSims_ReplacementStatus = "Sims/ReplacementStatusByCallerID?callerid=";
    /**
     * No getter in this class joins this value to a base URL. Unlike the paths around it, it is a
     * bare word with no slash or query.
     */
    public static final String urlScheme = "package";

    /* --------------------------- Prepaid  ------------------------------- */
    public static final String urlActivationInfoByPackageTag = "Package/GetActivationInfoByPackageTag/";
    public static final String urlPackages = "Package";
    public static final String urlAvailableMnpPackages = "Package/GetAvailableMnpPackages";
    public static final String urlProgrammes = "Package/";
    public static final String urlMukims = "Mukim/GetMukimByPostCode/";
    public static final String urlActivationSubmit = "Activation/InsertActivation";
    /**
     * Two getters share this path, which ends in a query mark, but use different bases.
     * getUrlActivationStatus joins it to apiUrlBase and getUrlGetActivationStatus joins it to
     * partnerAppApiUrlBase, so the two results differ whenever those resources differ.
     */
    public static final String urlActivationStatus = "Activation/SearchActivations?";
    public static final String urlPrepaidAnnouncements = "Announcement/GetAnnouncements";
    public static final String urlPromotions = "Promotion/GetPromotions";
    public static final String urlAccountProfile = "Account/Profile";
    /* --------------------------- Mobile-App  ------------------------------- */

    // MyAgent App URL
    public static final String urlCheckID = "Check/CheckIsValidIDNo";
    /**
     * The first four MyAgent paths, up to Sims/Replacement, are joined to urlBase; the Configs,
     * Services and Chats paths after them are joined to urlMobile. CallerIDs/ here differs from
     * the partner CallerIDs path in both its trailing slash and its base.
     */
    public static final String urlCallerID_Post = "CallerIDs/";
    public static final String urlCallerID_Replacement = "CallerIDs/DoReplacement";
    public static final String urlSimCard_Replacement = "Sims/Replacement";
    public static final String urlStatusList = "Configs/agent-state-list";
    public static final String urlServiceList = "Configs/service-list";
    public static final String urlRequestList = "Configs/request-state-list";
    public static final String urlOngoingList = "Services/ongoing-requests-list";
    public static final String urlHistoryList = "Services/history-requests-list";
    public static final String urlChatMessageHistory = "Chats/chat-history";
    public static final String urlAgentLogin = "Auth/agent-login";
    public static final String urlUpdateAgentStatus = "Configs/update-agent-status";
    public static final String urlPostServiceList = "Configs/agent-service-list";
    public static final String urlGPS = "Configs/agent-gps-location";
    public static final String urlAcceptRequest = "Services/agent-accept-request";
    public static final String urlRejectRequest = "Services/agent-reject-request";
    public static final String urlCompleteRequest = "Services/agent-complete-request";
    public static final String urlChatMessage = "Chats/chat-message";

    /* --------------------------- EWallet  ------------------------------- */

    public static final String urlEWallet_Balance = "Ewallet/EwalletBalance";
    /**
     * Most e-wallet paths sit under Ewallet/, but the two receipt paths start with Receipts. Path
     * text is used exactly as written, including the lower-case t in TransfertoFinance.
     */
    public static final String urlEWallet_TransferType = "Ewallet/TransferType";
    public static final String urlEWallet_ReceiptType = "Receipts/ReceiptType";
    public static final String urlEWallet_GetPinQuantity = "Ewallet/GetPINQuantity";
    public static final String urlEWallet_GetPinList = "Ewallet/PINs";
    public static final String urlEWallet_GetUtilityList = "Ewallet/GetUtilityList";
    public static final String urlEWallet_GetAgentInfo = "Ewallet/GetAgentInfo";
    public static final String urlEWallet_GetPostpaidName = "Ewallet/GetPostPaidCustName";
    public static final String urlEWallet_GetPrepaidName = "Ewallet/GetPrePaidCustName";
    public static final String urlEWallet_RequestTAC = "Ewallet/RequestTAC";
    public static final String urlEWallet_PayBill = "Ewallet/PayBill";
    public static final String urlEWallet_TopupFaceValue = "Ewallet/TopupFaceValue";
    public static final String urlEWallet_Transfer = "Ewallet/Transfer";
    public static final String urlEWallet_TransferToFinance = "Ewallet/TransfertoFinance";
    public static final String urlEWallet_Receipt = "Receipts";
    public static final String urlEWallet_Reload = "Ewallet/Reload";
    public static final String urlEWallet_ToggleUsed = "Ewallet/ToggleUsed";
    public static final String urlEWallet_PurchasePIN = "Ewallet/PurchasePIN";
    public static final String urlEWallet_PayUtilityBill = "Ewallet/PayUtilityBill";
    public static final String urlEWallet_FpxGetRefNo = "Ewallet/FpxGetRefNo";
    public static final String urlEWallet_CheckUpdateRequired = "Ewallet/CheckUpdateRequired";
    public static final String urlEWallet_CheckBeoneUpdateRequired = "Ewallet/CheckBeoneUpdateRequired";
    public static final String urlEWallet_CashOut = "Ewallet/CashOut";

    /* --------------------------- Postpaid  ------------------------------- */
    public static final String urlCheckBlacklist = "customers/CheckBlacklist";
    /**
     * The postpaid paths are relative, and their case is kept exactly. registrations/ below ends
     * in a slash for a segment the caller appends, while registrations/search and
     * registrations/verify are complete as they stand.
     */
    public static final String urlSearchByIdNo = "customers/searchbyidno";
    public static final String urlSendEmailVerificationCode = "emailverification";
    public static final String urlPostpaid_ReserveNumber = "ReservePhoneNumber";
    public static final String urlPostpaid_ReleaseNumber = "ReleasePhoneNumber";
    public static final String urlPostpaid_GetInsurancePlan = "GetInsurancePlan";
    public static final String urlPostpaid_GetAdvPaymentDeposit = "GetAdvPaymentDeposit";
    public static final String urlPostpaid_Registrations = "registrations";
    public static final String urlPostpaid_RegistrationsVerify = "registrations/verify";
    public static final String urlPostpaid_IMEI = "IMEI";
    public static final String urlPostpaid_ActivationSearch = "registrations/search";
    public static final String urlPostpaid_ActivationDetails = "registrations/";

    /* --------------------------- eKYC  ------------------------------- */
    public static final String urlVerifyMyKad = "ekyc/complete";
    /**
     * The MyKad path is the bare ekyc/complete, and the other three extend it: one adds /passport,
     * and the military and police paths add /id/ followed by a type word. The getters near the end
     * join all four to the eKYC base field.
     */
    public static final String urlVerifyPassport = "ekyc/complete/passport";
    public static final String urlVerifyMilitary = "ekyc/complete/id/mys_tentera";
    public static final String urlVerifyPolice = "ekyc/complete/id/mys_polis";

    /**
     * Leaves the static base URLs as they were, and they stay null if no other constructor has run
     * yet.
     */
    public AppController() {
    }

    /**
     * Copies the six base URLs from string resources through the given Activity and keeps the
     * Activity in the instance field. A null Activity fails with a NullPointerException at the
     * first getString call, before any static is written. Each call overwrites all six statics, so
     * every instance sees the values from the most recent constructor call.
     */
    public AppController(Activity activity) {
        this.activity = activity;
        // The six assignments are independent, so their order does not matter. Each resource ID
        // feeds one static, and strBaseUrl_EWallet_V2 feeds urlBase_V2, which only two e-wallet
        // getters in this class read.
        urlBase = this.activity.getString(R.string.strBaseUrl_EWallet);
        urlBase_V2 = this.activity.getString(R.string.strBaseUrl_EWallet_V2);
        apiUrlBase = this.activity.getString(R.string.apiBaseUrl_Prepaid);
        urlMobile = this.activity.getString(R.string.strMobileUrl);
        wiseAIapiUrlBase = this.activity.getString(R.string.ekyc_UrlEndPoint);
        partnerAppApiUrlBase = this.activity.getString(R.string.partnerAppApiBaseUrl);
    }

    /**
     * Reads the same six resources as the Activity constructor but keeps no reference to the
     * Context, so the activity field stays null. An application Context is enough here, since only
     * getString is called. A null context throws before urlBase changes.
     */
    public AppController(Context context) {
        urlBase = context.getString(R.string.strBaseUrl_EWallet);
        urlBase_V2 = context.getString(R.string.strBaseUrl_EWallet_V2);
        apiUrlBase = context.getString(R.string.apiBaseUrl_Prepaid);
        urlMobile = context.getString(R.string.strMobileUrl);
        wiseAIapiUrlBase = context.getString(R.string.ekyc_UrlEndPoint);
        partnerAppApiUrlBase = context.getString(R.string.partnerAppApiBaseUrl);
    }

    /**
     * These are two different empty markers for a new line's temp ID: -1 under the
     * DefaultDBSetting name and 0 for the plain empty case. They are not interchangeable.
     * longTempLineNumberEntity_newLineTempID_Empty further down is also -1.
     */
    public static final long longPostpaidAddLine_EmptyNewLineTempId_DefaultDBSetting = -1;
    public static final long longPostpaidAddLine_EmptyNewLineTempId = 0;
    /**
     * The constants with the getStr prefix are plain string fields like the rest.
     * IsAllowNiceNumberSelection and SearchPhoneNoIsAllowNiceNumberSelection are distinct strings,
     * so a value stored under one is not found under the other.
     */
    public static final String strPostpaidAddLine_PlanDetail_RequestKey = "PlanDetailRequestKey";
    public static final String strPostpaidAddLine_PlanDetail_Plan = "PlanDetailPlan";
    public static final String getStrPostpaidAddLine_PlanDetail_ScanSerialNoKey = "ScanSerialNoKey";
    public static final String getStrPostpaidAddLine_PlanDetail_ExistingNumberCategories = "PlanDetailExistingNumberCategories";
    public static final String getStrPostpaidAddLine_PlanDetail_IsEdit = "PlanDetailIsEdit";
    public static final String strPostpaidAddLine_PlanDetail_ProjectType = "PlanDetailProjectType";
    public static final String getStrPostpaidAddLine_PlanDetail_NewLineTempId = "PlanDetailNewLineTempId";
    public static final String getStrPostpaidAddLine_ContractPeriodKey_NumberContract = "ContractPeriodKeyNumberContract";
    public static final String getStrPostpaidAddLine_ContractPeriodKey_ProjectContract = "ContractPeriodKeyProjectContract";
    public static final String getStrPostpaidAddLine_PlanDetail_IsBatch = "PlanDetailIsBatch";
    public static final String getStrPostpaidAddLine_PlanDetail_IsFirstLine = "PlanDetailIsFirstLine";
    public static final String strPostpaidAddLine_RequestKey_ContactPeriod = "RequestKeyContactPeriod";
    public static final String strPostpaidAddLine_PlanDetail_IsAllowNiceNumberSelection = "IsAllowNiceNumberSelection";
    public static final String strPostpaidAddLine_PlanDetail_IsRemovePhoneDetail = "IsRemovePhoneDetail";
    public static final String strPostpaidAddLine_SearchPhoneNo_IsAllowNiceNumberSelection = "SearchPhoneNoIsAllowNiceNumberSelection";
    /**
     * The SIM range bounds are 0 and 100. Whether a check treats either bound as inside the range
     * is decided where the values are compared, not here.
     */
    public static final int intPostpaidAddLine_SimRange_Min = 0;
    public static final int intPostpaidAddLine_SimRange_Max = 100;
    /**
     * Value 10 is the one number that the delete-dialog codes below skip; they run from 1 to 9 and
     * then 11.
     */
    public static final int intDoDialog_ResyncMasterData = 10;

    /**
     * The OK-dialog codes 1 to 5 reuse numbers from the delete-dialog codes, so a code identifies
     * an action only together with the dialog kind it belongs to.
     */
    public static final int intSimpleOKDialog_Submission = 1;
    public static final int intSimpleOKDialog_1AppUpdateEmail = 2;
    public static final int intSimpleOKDialog_RestartPage = 3;
    public static final int intSimpleOKDialog_CheckIMEI = 4;
    public static final int intSimpleOKDialog_SelectPlan = 5;

    public static final int intDeleteDialog_ClearInfo = 1;
    public static final int intDeleteDialog_DeleteAttachment = 2;
    public static final int intDeleteDialog_RemoveLine = 3;
    public static final int intDeleteDialog_EditIMEI = 4;
    public static final int intDeleteDialog_RemoveRegistration = 5;
    public static final int intDeleteDialog_RemoveCompanyOneDoc = 6;
    public static final int intDeleteDialog_RemoveDonorInfo = 7;
    public static final int intDeleteDialog_ChangeState = 8;
    public static final int intDeleteDialog_RemoveRegistration_All = 9;
    public static final int intDeleteDialog_ReselectPhoneNo = 11;

    // Simple two-button dialog
    public static final String strSimpleTwoButton_RequestKey = "SimpleTwoButtonRequestKey";
    /**
     * The four strings after the request key are all distinct, so the first-button and
     * second-button entries cannot overwrite each other.
     */
    public static final String strSimpleTwoButton_ResultKey = "SimpleTwoButtonResultKey";
    public static final String strSimpleTwoButton_ResultKey_FirstButton = "ResultKeyFirstButton";
    public static final String strSimpleTwoButton_ResultKey_SecondButton = "ResultKeySecondButton";
    public static final String strSimpleTwoButton_SetText_FirstButton = "SetTextFirstButton";
    public static final String strSimpleTwoButton_SetText_SecondButton = "SetTextSecondButton";

    /**
     * The three Used keys are distinct strings, so a flag saved under one is not visible through
     * another.
     */
    public static final String spKey_PINPurchaseRecord_Used = "PINUsed";
    public static final String spKey_PromotionRecord_Used = "PromotionUsed";
    public static final String spKey_ReceiptRecord_Used = "ReceiptUsed";

    public static final String spKey_CompanyName = "CompanyName";
    public static final String spKey_CompanyReg = "CompanyReg";
    public static final String spKey_EWalletNo = "EWalletNo";

    /**
     * The IMM13 eKYC value is the two-letter string WP, so comparisons should use this constant
     * rather than anything built from the IMM13 name.
     */
    public static final String strEkyc_Value_IMM13 = "WP";

    /**
     * A comma has no special meaning in a regular expression, so String.split with it cuts at each
     * comma. For example, a,b gives two parts, and a,b, also gives two, because split drops
     * trailing empty strings.
     */
    public static final String strPostpaidDoc_SupportDoc_Split = ",";


    //spActivationRecord
    public static final String spActivationRecord = "MyActivationRecord";
    public static final String spKey_ActivationRecord_Used = "ActivationUsed";

    /**
     * These strings are the exact form field names for each attachment, so renaming one changes
     * the name under which that part is sent.
     */
    public static final String strSubmitActivation_FormField_Json = "json";
    public static final String strSubmitActivation_FormField_AttachmentSignaturePartner = "AttachmentSignaturePartner";
    public static final String strSubmitActivation_FormField_AttachmentSignatureCustomer = "AttachmentSignatureCustomer";
    public static final String strSubmitActivation_FormField_AttachmentIDFront = "AttachmentIDFront";
    public static final String strSubmitActivation_FormField_AttachmentIDBack = "AttachmentIDBack";
    public static final String strSubmitActivation_FormField_AttachmentSupport = "AttachmentSupport";

    /**
     * The postpaid ID type strings are upper case, and the NRIC constant holds MYKAD. The prepaid
     * forms further down use mixed case (MyKAD, MyKAS), and the submission forms use NRIC, so the
     * three groups are not interchangeable even where the constant names look alike.
     */
    public static final String strPostpaid_IDType_MYKAS = "MYKAS";
    public static final String strPostpaid_IDType_MYTENTERA = "MYTENTERA";
    public static final String strPostpaid_IDType_MYPR = "MYPR";
    public static final String strPostpaid_IDType_PASSPORT = "PASSPORT";
    public static final String strPostpaid_IDType_NRIC = "MYKAD";
    /**
     * The numeric success code is 2 while the string success code is 200, and 401 and 502 sit
     * beside the small codes 4 and 5. A check against the int form does not match the string form.
     */
    public static final int responseCode_Success = 2;
    public static final int responseCode_4 = 4;
    public static final int responseCode_5 = 5;
    public static final int responseCode_401 = 401;
    public static final int responseCode_502 = 502;
    public static final String strResponseCode_Success = "200";
    /**
     * The failure and success header keys are the JSON member names message and data; message is
     * also the value of strPrepaidCustomer_EkycJson_Message.
     */
    public static final String jsonHeader_Failed = "message";
    public static final String jsonHeader_Success = "data";
    /**
     * With a maximum of 3, a loop that counts attempts from zero and stops at this value makes at
     * most three tries. Whether the first request counts as one of them is decided by the caller.
     */
    public static final int intHttp_RetryMax = 3;
    /**
     * The postpaid error code 999 and the success code 0 stand apart from the HTTP-style codes
     * above.
     */
    public static final int intPostpaid_ErrorCode = 999;
    public static final int intPostpaid_ErrorCode_Success = 0;

    //request code
    public static final int requestCode_NewActivation = 100;
    public static final int requestCode_NewActivationPrepaid = 104;
    public static final int requestCode_NewActivationPostpaid = 105;
    /**
     * The validity check is 6 and the two signature codes are 98 and 99, all below the 100 block,
     * and the notification code 1003 lies well above it, so none of them collide with the codes
     * around them.
     */
    public static final int REQUEST_VALIDITY_CHECK = 6;
    public static final int REQUEST_SIGNATURE_CUSTOMER = 98;
    public static final int REQUEST_SIGNATURE_PARTNER = 99;
    public static final int intMain_RequestCode_Notification = 1003;
    //statusCode
    public static final int code_Home = 101;
    public static final int code_DraftList = 102;
    public static final int code_ActivationList = 103;
    public static final int code_PayBill = 106;
    public static final int code_ActivationListPostpaid = 107;
    public static final int code_TakafulPA = 108;
    //Intent
    public static final int strMain_DeclaredPermission_BackgroundLocation = 1;
    /**
     * Despite the str prefix these are ints, 1 to 4, and the error-page codes after them are ints
     * 0 to 2.
     */
    public static final int strMain_UpdateSettings = 2;
    public static final int strMain_DeclaredPermission_Ekyc_ImageVideo = 3;
    public static final int strMain_DeclaredPermission_Submission_Image = 4;
    public static final int strErrorPage_Zero = 0;
    public static final int strErrorPage_One = 1;
    public static final int strErrorPage_Two = 2;
    /**
     * Internet Connection Status
     */
    public static final int online = 1;
    /**
     * Zero matches neither status, so an int field left at its Java default of 0 reads as neither
     * online nor offline.
     */
    public static final int offline = 2;
    public static final int customerType_MobileApp = 1;
    // spMyMain
    public static final String spPostpaidActivationTimer = "MyPostpaidActivationTimer";
    public static final String spPostpaidActivationEndTime = "MyPostpaidActivationEndTime";
    public static final String spPostpaidOnDestroyEndTime = "MyPostpaidOnDestroyEndTime";
    /**
     * Store names without the spKey prefix, such as MyMain or MyPostpaidActivationTimer, sit
     * beside key strings such as isLogoutClick. A value saved under one of these strings is found
     * again only through the identical string, so renaming one loses what was saved under the old
     * name.
     */
    public static final String spMyMain = "MyMain";
    public static final String spMyMain_IsPrepaidLogin = "isPrepaidLogin";
    public static final String spMyMain_IsLogoutClick = "isLogoutClick";
    public static final String spMyMain_IsExitClick = "isExitClick";
    public static final String spMyMain_IsForceUpdate = "isForceUpdate";
    public static final String spMyMain_IsAgentIDLogin = "isAgentIDLogin";
    public static final String spMyMain_IsInfoFromParent = "isInfoFromParent";
    public static final String spMyMain_PermissionGranted = "PermissionGranted";
    public static final String spMyMain_IsFirstLogin = "isFirstLogin";
    public static final String spKeyMain_LaunchType = "launchType";
    public static final String spKeyMain_IsDeclarePermission_Ekyc_ImageVideo = "IsDeclarePermissionEkycImageVideo";
    public static final String spKeyMain_IsDeclarePermission_Submit_Image = "IsDeclarePermissionSubmitImage";
    //spActivationPrepaidList
    public static final String spKey_ActivationPrepaid_isDraftList = "isPrepaidDraftList";
    //spMyActivation
    public static final String spMPM_Permission = "PermissionStatus";
    public static final String spMyActivation = "MyActivation";
    public static final String spKey_Activation_IDType_Code = "IDTypeCode";
    /**
     * This key holds the same string, isDraftList, as spKey_MenuItem_isDraftList, so the two
     * address one entry if they are used in the same store. The prepaid draft key is the different
     * string isPrepaidDraftList.
     */
    public static final String spKey_Activation_isDraftList = "isDraftList";
    // spStatusMenuTitle
    public static final String spKey_MenuTitle_Activation = "isTitleActivation";
    public static final String spKey_MenuTitle_EWallet = "isTitleEWallet";
    // spMyLogin
    public static final String spName_MyLogin = "MyLogin";
    public static final String spKey_LoginID = "LoginID";
    public static final String spKey_AgentID = "AgentID";
    public static final String spKey_AgentType = "AgentType";
    public static final String spKey_IsForceLogout = "isForceLogout";
    public static final String spKey_IsGetAgentInfo = "isGetAgentInfo";
    // spAccount
    public static final String spKey_Name = "AccountName";
    public static final String spKey_Email = "AccountEmail";
    // spAgentInfo
    public static final String spKey_AuthState = "AuthState";
    // spActivationForm
    public static final String spActivationForm = "MyActivationForm";
    public static final String spKey_ActivationForm_Activation = "Activation";
    public static final String spKey_ActivationForm_Region = "Region";
    public static final String spKey_ActivationForm_Registration = "Registration";
    public static final String spKey_ActivationForm_Account = "Account";
    /**
     * NetworkStatus here differs from strConfirm_NetworkStatus further down, which holds
     * network_Status, so the two keys never read each other's entries.
     */
    public static final String spKey_ActivationForm_NetworkStatus = "NetworkStatus";
    public static final String spKey_ActivationForm_Title = "Title";
    // spMyMain - Menu & Login
    public static final String spMyMenuItem = "MyMenuItem";
    public static final String spKey_MenuItem_isActivationList = "isActivationList";
    public static final String spKey_MenuItem_isDraftList = "isDraftList";
    public static final String spKey_MenuItem_isNewActivation = "isNewActivation";
    public static final String spKey_MenuItem_isSimReplacement = "isSimReplacement";
    public static final String spKey_MenuItem_isPhoneReplacement = "isPhoneReplacement";
    public static final String spKey_MenuItem_isViewReplacement = "isViewReplacement";

    public static final String strActivation_GetID = "GetActivationID";
    public static final String strActivationPrepaid_GetID = "GetActivationPrepaidID";

    //Activation Postpaid
    //spMyActivationPostpaid
    public static final String spMyActivationPostpaid = "MyActivationPostpaid";
    public static final String spKey_MyActivationPostpaid_IsRepeatOnCreate = "IsRepeatOnCreate";
    public static final String spKey_MyActivationPostpaid_MasterJsonObject = "MasterJsonObject";
    public static final String spKey_MyActivationPostpaid_SublineJsonObject = "SublineJsonObject";
    public static final String spKey_PostpaidEmail_Temp = "EmailTemp";
    public static final String spKey_PostpaidEmail_IsEmailChanged = "IsEmailChanged";
    public static final String spKey_PostpaidEmail_SendCount = "EmailSendCount";
    public static final String spKey_PostpaidEmail_IsEmailVerified = "IsEmailVerified";
    public static final String spKey_PostpaidEmail_ValidationCode = "EmailValidationCode";
    public static final String spMyActivationPrepaid = "MyActivationPrepaid";
    public static final String spKey_MyActivationPrepaid_PrepaidAccountType = "PrepaidAccountType";
    public static final String spKey_MyActivationPrepaid_IDType = "IDType";
    /**
     * Despite the str prefix, the account type codes are the ints 0, 1 and 2. Because 0 is the
     * Individual code, an int left at its default 0 cannot be told apart from Individual.
     */
    public static final int strPostpaid_AccountTypeCode_Individual = 0;
    public static final int strPostpaid_AccountTypeCode_Corporate = 1;
    public static final int strPostpaid_AccountTypeCode_Enterprise = 2;
    /**
     * The delay holds 200 as a long, which means 200 milliseconds when it is passed to a
     * millisecond API such as Handler.postDelayed.
     */
    public static final long delay500MillisecondsPostpaid = 200L;
    public static final double doublePostpaidRoamingDeposit = 300.0;
    public static final String strActiveList_DateStartEnd = "DateStartEnd";
    public static final String strActiveList_DateSet = "DateSet";
    public static final String strActiveList_ClassName = "ClassName";
    // Activation list paging
    public static final int activeList_Click_Back = -1;
    /**
     * The click codes are -1 for back, 0 for default and 1 for next. If added to a page number
     * they move it by one: next from page 1 gives 2, and back from 2 gives 1. Paging starts at
     * page 1 with a last-seen ID of 0.
     */
    public static final int activeList_Click_Default = 0;
    public static final int activeList_Click_Next = 1;
    public static final int activeList_pageLastID_InitialValue = 0;
    public static final int activeList_pageNum_InitialValue = 1;
    public static final String strDifferentiateMenuActivationList_SubmitAmendment = "MenuDifferentiate";
    // MAX & Min
    public static final int intMobileNo_Min = 10;
    public static final int intMobileNo_Min9 = 9;
    /**
     * With a minimum of 10 and a maximum of 11, a number of 10 or 11 digits falls in range. The
     * separate minimum of 9 admits a 9-digit number wherever that bound is used instead.
     */
    public static final int intMobileNo_Max = 11;
    /**
     * -1 marks an empty number-category code, keeping it apart from the real category codes 0
     * (Normal) and 9 (OutrightSale) defined further down.
     */
    public static final int intTempLineNumberEntity_numberCategoriesCode_Empty = -1;
    public static final long longTempLineNumberEntity_newLineTempID_Empty = -1;
    // Input field lengths
    public static final int intCity = 3;
    public static final int intEKYCController_FirstAddress_MinChar = 6;
    /**
     * These are plain character counts, such as 12 for the new IC number and 5 for the postcode,
     * and the two serial-number counts are 18 and 12. Whether each count is a minimum, a maximum
     * or an exact length is decided where it is compared.
     */
    public static final int intHomeAddress1 = 10;
    public static final int intName = 5;
    public static final int intNewIC = 12;
    public static final int intPostCode = 5;
    public static final int intPostpaidName = 4;
    public static final int intSearchPhoneNo = 4;
    public static final int intSecondAddress1 = 3;
    public static final int intSerialNo = 18;
    public static final int intSerialNo2 = 12;


    public static final String spPostpaidCompanyState = "MyPostpaidCompanyState";
    public static final String spKey_Postpaid_CompanyState_DialogCount = "CompanyStateDialogCount";
    //spPostpaidEmail
    public static final String spPostpaidEmail = "MyPostpaidEmail";


    // spMyActivation - PACRecord
    public static final String spReceiptRecord = "MyReceiptRecord";
    public static final String spPINPurchaseRecord = "MyPINPurchaseRecord";
    public static final String spPromotionRecord = "MyPromotionRecord";
    public static final String strPromotion_ArrayList = "PromotionArrayList";
    public static final String strPromotion_Position = "PromotionPosition";

    public static final String strVC_Position = "ValidityCheckPosition";
    /**
     * The default version code is the string 0. String.split treats the hyphen separator
     * literally, so A-Beta splits into A and Beta, and the second part can then be compared with
     * the Beta constant.
     */
    public static final String strCheckVersionCode_Default = "0";
    public static final String strCheckVersionCode_Beta = "Beta";
    public static final String strCheckVersionCode_Separater = "-";
    // MyAgentNotification IntentExtra
    public static final String strForeground_Service_IntentExtra = "MyAgentNotificationIntent";
    public static final String strForeground_Service_NotificationChannel_ID = "MyAgentServiceChannel";
    /**
     * The agent status values are the strings 1 and 0, not ints, so they must be compared with
     * equals rather than with ==, which compares references.
     */
    public static final String strAgentStatusUpdate_Status_Active = "1";
    public static final String strAgentStatusUpdate_Status_Inactive = "0";
    //Customer Details
    public static final String strCustomer_EkycResult_Issuer = "issuer";
    /**
     * Prepaid - END
     */
    //Date Time
    public static final String strDateFormat_Server = "yyyy-MM-dd";
    /**
     * The patterns use the common date letters, where MM is month and mm is minute. dd MMMM yyyy
     * spells the month out in full in the formatter's locale, so the same date prints differently
     * under another locale.
     */
    public static final String strDateFormat_Server2 = "dd MMMM yyyy";
    /**
     * HH is the 24-hour clock, so afternoon hours print as 12 to 23 rather than restarting at 1.
     */
    public static final String strDateTimeFormat_Server = "yyyy-MM-dd HH:mm:ss";
    /**
     * The T between the date and the time is quoted, so it is matched as a literal letter rather
     * than read as a pattern letter.
     */
    public static final String strDateTimeFormat_Server2 = "yyyy-MM-dd'T'HH:mm:ss.SS";
    /**
     * yyMMdd has no separators and a two-digit year, so a value must be exactly six digits, laid
     * out as year, month, day.
     */
    public static final String strDateFormat_Passport = "yyMMdd";
    // Date picker
    public static final String strDatePicker_CurrentDate = "DatePicker_CurrentDate";
    /**
     * The three picker modes are the ints 0 to 2, with 0 as the default, so an int left at 0
     * equals the default mode value.
     */
    public static final String strDatePicker_DOB = "DatePicker_DOB";
    public static final String strDatePicker_FieldID = "DatePicker_FieldID";
    public static final int datePicker_Default = 0;
    public static final int datePicker_DOB = 1;
    public static final int datePicker_Passport = 2;
    //String
    public static final String strTrue = "TRUE";
    /**
     * TRUE and FALSE are upper case. Boolean.parseBoolean ignores case and reads TRUE as true, but
     * String.equals against lower-case true or false fails.
     */
    public static final String strFalse = "FALSE";
    public static final String strPleaseSelect = "PLEASE SELECT";
    /**
     * The value is a line feed, \n, so splitting text on it yields lines, not words.
     */
    public static final String strSplitter_Space = "\n";
    public static final int intPostpaid_NumberCategoryCode_Normal = 0;
    public static final int intPostpaid_NumberCategoryCode_OutrightSale = 9;
    /**
     * -1 stands for no remaining sublines and lies below any real count, since counts start at 0.
     */
    public static final int noRemainingSublines_Value = -1;
    //Code
    public static final int productType_redONE = 2;
    /**
     * The product type codes run from 2 to 7 with no 1, and they are not tied to the product
     * strings above.
     */
    public static final int productType_Telco = 3;
    public static final int productType_Data = 4;
    public static final int productType_Data1Off = 5;
    public static final int productType_redSocial = 6;
    public static final int productType_redSMS = 7;
    //POSTPAID IMAGE TYPE
    public static final String tempImageType_CustomerFace = "ImageCustomerFace";
    /**
     * These postpaid image types share the Image prefix with the capture types. CustomerFace here
     * is an image type, while the capture set has the face only as video types.
     */
    public static final String tempImageType_BorangDE = "ImageBorangDE";
    public static final String tempImageType_CorporateForm9 = "ImageCorporateForm9";
    public static final String tempImageType_CorporateForm13 = "ImageCorporateForm13";
    public static final String tempImageType_CorporateForm24 = "ImageCorporateForm24";
    public static final String tempImageType_CorporateForm49 = "ImageCorporateForm49";
    public static final String tempImageType_LesenPerniagaan = "ImageLesenPerniagaan";
    public static final String tempImageType_LetterAuthorization = "ImageLetterAuthorization";
    public static final String tempImageType_MaklumatPemilikMasaKini = "ImageMaklumatPemilikMasaKini";
    public static final String tempImageType_MaklumatPerniagaan = "ImageMaklumatPerniagaan";
    public static final String tempImageType_SijilPerniagaan = "ImageSijilPerniagaan";
    //Ekyc
    public static final String strEkyc_Value_ID = "ID";
    /**
     * The eKYC type values are upper case, and POLIS and TENTERA differ from the constant names
     * Polis and Military. The IMM13 value, WP, is declared earlier.
     */
    public static final String strEkyc_Value_PR = "PR";
    public static final String strEkyc_Value_KAS = "KAS";
    public static final String strEkyc_Value_Passport = "PASSPORT";
    public static final String strEkyc_Value_Polis = "POLIS";
    public static final String strEkyc_Value_Military = "TENTERA";
    /**
     * -1 is also the value of intSearchPhoneNo_All_Code and several other empty markers, so a -1
     * on its own does not tell which of them was meant.
     */
    public static final int intEmptyValue = -1;
    //PRepaid
    public static final int prepaidCustomer_Nationality_Malaysia = 1;
    /**
     * Nationality values run from 1 to 14 inclusive, giving fourteen choices, with 0 used for the
     * Please_Select value. Malaysia is 1, the first value in that range.
     */
    public static final int prepaidCustomer_NationalityValue_Start = 1;
    public static final int prepaidCustomer_NationalityValue_End = 14;
    public static final int prepaidCustomer_Please_Select_Value = 0;
    /**
     * The minimum ages are 12 for NRIC and 18 for other ID types, so a 12-year-old passes the
     * first limit but not the second.
     */
    public static final int prepaidCustomer_MinAge_NRIC = 12;
    public static final int prepaidCustomer_MinAge_Others = 18;
    /**
     * The prepaid ID type codes are 1, 2, 4, 5, 8, 9 and 10, leaving 3, 6 and 7 unused, and they
     * share nothing with the postpaid ID type strings.
     */
    public static final int prepaidCustomer_IDType_NRIC = 1;
    public static final int prepaidCustomer_IDType_PASSPORT = 2;
    public static final int prepaidCustomer_IDType_MILITARY = 4;
    public static final int prepaidCustomer_IDType_POLICE = 5;
    public static final int prepaidCustomer_IDType_MyPR = 8;
    public static final int prepaidCustomer_IDType_MyKAS = 9;
    public static final int prepaidCustomer_IDType_IMM13 = 10;
    /**
     * The prepaid ID type strings mix case (MyKAD, MyKAS, MyPR), while the postpaid forms are all
     * upper case, so String.equals between the two groups fails. Even equalsIgnoreCase would not
     * match the submission form NRIC against MyKAD.
     */
    public static final String strPrepaidCustomer_IDType_NRIC = "MyKAD";
    public static final String strPrepaidCustomer_IDType_MYKAS = "MyKAS";
    public static final String strPrepaidCustomer_IDType_PASSPORT = "PASSPORT";
    public static final String strPrepaidCustomer_IDType_MILITARY = "MILITARY";
    public static final String strPrepaidCustomer_IDType_POLICE = "POLICE";
    public static final String strPrepaidCustomer_IDType_MYPR = "MyPR";
    public static final String strPrepaidCustomer_IDType_IMM13 = "IMM13";
    public static final String prepaidCustomer_PreferableLanguage_Malay = "M";
    /**
     * These are JSON member names, and member names are matched exactly, so the capitalisation
     * shown, such as faceIsMatch, must be kept. The two Offine constants hold mykadFrontIsValid
     * and mykadBackIsValid.
     */
    public static final String strPrepaidCustomer_EkycJson_Status = "status";
    public static final String strPrepaidCustomer_EkycJson_Error = "error";
    public static final String strPrepaidCustomer_EkycJson_Message = "message";
    public static final String strPrepaidCustomer_EkycJson_FaceIsMatch = "faceIsMatch";
    public static final String strPrepaidCustomer_EkycJson_IdFrontIsValid = "idFrontIsValid";
    public static final String strPrepaidCustomer_EkycJson_PassportIsValid = "passportIsValid";
    public static final String strPrepaidCustomer_EkycJson_IdBackIsValid = "idBackIsValid";
    public static final String strPrepaidCustomer_EkycJson_Offine_MykadFrontIsValid = "mykadFrontIsValid";
    public static final String strPrepaidCustomer_EkycJson_Offine_MykadBackIsValid = "mykadBackIsValid";
    public static final String strPrepaidCustomer_EkycJson_LivenessDetected = "livenessDetected";
    public static final String strPrepaidCustomer_EkycJson_EkycSuccess = "ekycSuccess";
    /**
     * Some parameter names look alike but differ in text: idFront and frontID, and birthDateISO
     * and dateOfBirth, are four distinct keys. name here is the same string as
     * strSubmitActController_JsonParam_Name and strMasterData_JSON_Name.
     */
    public static final String strPrepaidCustomer_EkycParam_IdNumber = "idNumber";
    public static final String strPrepaidCustomer_EkycParam_birthDateISO = "birthDateISO";
    public static final String strPrepaidCustomer_EkycParam_Name = "name";
    public static final String strPrepaidCustomer_EkycParam_Street = "street";
    public static final String strPrepaidCustomer_EkycParam_City = "city";
    public static final String strPrepaidCustomer_EkycParam_State = "state";
    public static final String strPrepaidCustomer_EkycParam_ZipCode = "zipCode";
    public static final String strPrepaidCustomer_EkycParam_DateOfBirth = "dateOfBirth";
    public static final String strPrepaidCustomer_EkycParam_Nationality = "nationality";
    public static final String strPrepaidCustomer_EkycParam_NationalityCode = "nationalityCode";
    public static final String strPrepaidCustomer_EkycParam_Gender = "gender";
    public static final String strPrepaidCustomer_EkycParam_Address = "address";
    public static final String strPrepaidCustomer_EkycParam_IssuingCountry = "issuingCountry";
    public static final String strPrepaidCustomer_EkycParam_DateOfExpiry = "dateOfExpiry";
    public static final String strPrepaidCustomer_EkycParam_FrontID = "frontID";
    public static final String strPrepaidCustomer_EkycParam_BackID = "backID";
    public static final String strPrepaidCustomer_EkycParam_IdFront = "idFront";
    public static final String strPrepaidCustomer_EkycParam_IdBack = "idBack";
    public static final String strPrepaidCustomer_EkycParam_Passport = "passport";
    public static final String strPrepaidCustomer_EkycParam_IcNumber = "icNumber";
    public static final String strPrepaidCustomer_EkycParam_TenteraNumber = "tenteraNumber";
    public static final String strPrepaidCustomer_EkycParam_MykadFront = "mykadFront";
    public static final String strPrepaidCustomer_EkycParam_PassportNumber = "passportNumber";
    /**
     * The gender result values differ in length: LELAKI is a whole word, while the Perempuan and
     * Female constants hold the single letters P and F. A comparison therefore has to use the
     * matching constant, not a prefix of another one.
     */
    public static final String strPrepaidCustomer_EkycResult_Lelaki = "LELAKI";
    public static final String strPrepaidCustomer_EkycResult_Perempuan = "P";
    public static final String strPrepaidCustomer_EkycResult_Female = "F";
    public static final String strMain_DeclaredPermission_Bundle = "DeclaredPermission_Bundle";
    public static final String strMain_Preferred_Username = "preferred_username";
    public static final String strMain_Extra_IsStart = "isStart";
    public static final String strMain_Extra_IsLogin = "isLogin";
    /**
     * MASTER is upper case, unlike the mixed-case adapter keys after it.
     */
    public static final String strActivationListAdapter_Master = "MASTER";
    //Activation List Adapter Params
    public static final String strActivationListAdapter_ActivationID = "ActivationID";
    public static final String strActivationListAdapter_ActivationStatus = "ActivationStatus";
    public static final String strActivationListAdapter_LineNum = "LineNum";
    public static final String strActivationListAdapter_LineType = "LineType";
    public static final String strActivationListAdapter_ChildList = "ChildList";
    public static final String strActivationListAdapter_UserRemarkList = "UserRemarkList";
    public static final String strActivationListAdapter_SubmissionLogList = "SubmissionLogList";
    public static final String strActivationListAdapter_StatusDesc = "StatusDesc";
    public static final String strActivationListAdapter_StatusDescExtend = "StatusDescExtend";
    /**
     * The state values run from 1 to 16 inclusive, with Selangor at 12. The state string list
     * above has seventeen entries because Kuala Lumpur appears twice.
     */
    public static final int prepaidCustomer_StateValue_Start = 1;
    public static final int prepaidCustomer_StateValue_Selangor = 12;
    public static final int prepaidCustomer_StateValue_End = 16;
    /**
     * The gender codes are 1 for male and 0 for female, both as ints and as the strings 1 and 0.
     * The submission forms further down use M and F instead.
     */
    public static final int genderCode_Male = 1;
    public static final int genderCode_Female = 0;
    public static final String strGender_Male = "1";
    public static final String strGender_Female = "0";

    public static final String urlPostpaid_Tnc = "TermsAndCondition";
    /**
     * This getter is static, so it needs no instance, but it still reads partnerAppApiUrlBase and
     * returns nullTermsAndCondition until a Context or Activity constructor has run.
     */
    public static String getUrlPostpaid_Tnc(){
        return partnerAppApiUrlBase + urlPostpaid_Tnc;
    }
    //FMS Tnc
    public static final String urlTnC = "termsAndCondition";
    /**
     * Joins urlBase with termsAndCondition, which differs from the postpaid TermsAndCondition in
     * its first letter and in its base. Like getUrlPostpaid_Tnc, it is static.
     */
    public static String getUrlFMS_TnC(){
        return urlBase + urlTnC;
    }
    /**
     * The instance URL getters read only static fields. Once a filling constructor has run, every
     * instance returns the same string, even one made with the no-argument constructor.
     */
    public String getUrlAnnouncement() {
        return partnerAppApiUrlBase + urlAnnouncement;
    }

    public String getUrlIdentityType() {
        return partnerAppApiUrlBase + urlIdentityType;
    }

    public String getUrlIdentityType_MNP() {
        return partnerAppApiUrlBase + urlIdentityType_MNP;
    }

    /**
     * Builds on getUrlIdentityType rather than on the base directly, so with a partner base B the
     * result is BIdentityTypes?AuthorisedPerson=true.
     */
    public String getUrlIdentityType_Auth() {
        return getUrlIdentityType() + urlIdentityType_Auth;
    }

    public String getUrlSalutations() {
        return partnerAppApiUrlBase + urlSalutations;
    }

    public String getUrlCountry() {
        return partnerAppApiUrlBase + urlCountry;
    }

    public String getUrlStates() {
        return partnerAppApiUrlBase + urlStates;
    }

    public String getUrlRaces() {
        return partnerAppApiUrlBase + urlRaces;
    }

    public String getUrlOccupations() {
        return partnerAppApiUrlBase + urlOccupations;
    }

    public String getUrlLanguages() {
        return partnerAppApiUrlBase + urlLanguages;
    }

    public String getUrlDataConsents() {return partnerAppApiUrlBase + urlDataConsents;}

    public String getUrlNumberCategories() {
        return partnerAppApiUrlBase + urlNumberCategories;

    }

    public String getUrlSalaryRange() {
        return partnerAppApiUrlBase + urlSalaryRange;
    }

    public String getUrlCreditLimit() {
        return partnerAppApiUrlBase + urlCreditLimit;
    }

    public String getUrlVAS() {
        return partnerAppApiUrlBase + urlVAS;
    }

    /**
     * urlPostpaid_ActivationStatus is declared near the end of the class. Java lets a method body
     * read a field declared later, so this order compiles.
     */
    public String getUrlPostpaidActivationStatus() {
        return partnerAppApiUrlBase + urlPostpaid_ActivationStatus;
    }

    public String getUrlSerialNoMiddles() {
        return partnerAppApiUrlBase + urlSerialNoMiddles;
    }

    public String getUrlPackages_All() {
        return partnerAppApiUrlBase + urlPackages_All;
    }

    public String getUrlCallerID() {
        return partnerAppApiUrlBase + urlCallerID;
    }

    public String getUrlProjectTypes() {
        return partnerAppApiUrlBase + urlProjectTypes;
    }

    public String getUrlProjects() {
        return partnerAppApiUrlBase + urlProjects;
    }

    public String getUrlProjectsSearch() {
        return partnerAppApiUrlBase + urlProjectsSearch;
    }

    public String getUrlPostpaidPackage() {
        return partnerAppApiUrlBase + urlPostpaidPackage;
    }

    public String getUrlDonors() {
        return partnerAppApiUrlBase + urlDonors;
    }

    /**
     * Returns the base plus Products/, leaving the caller to add the final path segment; called on
     * its own, the result keeps a trailing slash.
     */
    public String getUrlProducts() {
        return partnerAppApiUrlBase + urlProducts;
    }

    /**
     * Ends in a question mark with no parameters, so the caller appends name=value pairs directly.
     * With base B and the pair x=1, the URL becomes
     * BCustomerRegistration/GetPackageRegistrationInfo?x=1.
     */
    public String getUrlPackageRegInfo() {
        return partnerAppApiUrlBase + urlPackageRegInfo;
    }

    public String getUrlGetAccountInfo() {
        return partnerAppApiUrlBase + urlGetAccountInfo;
    }

    /**
     * The caller appends the type value after value=. With base B and value V the URL is
     * BParentAccounts/Types?value=V, and V is not encoded here.
     */
    public String getUrlParentAccounts() {
        return partnerAppApiUrlBase + urlParentAccounts;
    }

    public String getUrlCustomerRegistration() {
        return partnerAppApiUrlBase + urlCustomerRegistration;
    }

    public String getUrlSims_ReplacementStatus() {
        return partnerAppApiUrlBase + urlSims_ReplacementStatus;
    }

    /**
     * Joins the partner base to the same SearchActivations path that getUrlActivationStatus joins
     * to apiUrlBase, so the two return different hosts for one path whenever the two base
     * resources differ.
     */
    public String getUrlGetActivationStatus() {
        return partnerAppApiUrlBase + urlActivationStatus;
    }


    /**
     * Static like getUrlPackages below. Both read apiUrlBase and return a null prefix until a
     * filling constructor has run. This path ends in a slash for a package tag the caller appends.
     */
    public static String getUrlActivationInfoByPackageTag() {
        return apiUrlBase + urlActivationInfoByPackageTag;
    }

    public static String getUrlPackages() {
        return apiUrlBase + urlPackages;
    }

    public String getUrlAvailableMnpPackages() {
        return apiUrlBase + urlAvailableMnpPackages;
    }

    public String getUrlProgrammes() {
        return apiUrlBase + urlProgrammes;
    }

    /**
     * The Mukim path ends in a slash after GetMukimByPostCode, so the caller appends the postcode
     * segment.
     */
    public String getUrlMukims() {
        return apiUrlBase + urlMukims;
    }

    public String getUrlActivationSubmit() {
        return apiUrlBase + urlActivationSubmit;
    }

    public String getUrlActivationStatus() {
        return apiUrlBase + urlActivationStatus;
    }


    public String getUrlPrepaidAnnouncements() {
        return apiUrlBase + urlPrepaidAnnouncements;
    }

    public String getUrlPromotions() {
        return apiUrlBase + urlPromotions;
    }

    public String getUrlAccountProfile() {
        return apiUrlBase + urlAccountProfile;
    }


    // MyAgent


    public String getUrlCheckID() {
        // The four getters in this group use urlBase, built from the strBaseUrl_EWallet resource,
        // not urlMobile.
        return urlBase + urlCheckID;
    }

    public String getUrlCallerID_Post() {
        return urlBase + urlCallerID_Post;
    }

    public String getUrlCallerID_Replacement() {
        return urlBase + urlCallerID_Replacement;
    }

    public String getUrlSimCard_Replacement() {
        return urlBase + urlSimCard_Replacement;
    }

    /**
     * From here up to the chat message getter, results are joined to urlMobile. The method names
     * start with get or post, but each of these methods only builds a string and sends nothing.
     */
    public String getUrlMyAgent_StatusList() {
        return urlMobile + urlStatusList;
    }

    public String getUrlMyAgent_ServiceList() {
        return urlMobile + urlServiceList;
    }

    public String getUrlMyAgent_RequestList() {
        return urlMobile + urlRequestList;
    }

    public String getUrlMyAgent_OngoingList() {
        return urlMobile + urlOngoingList;
    }

    public String getUrlMyAgent_HistoryList() {
        return urlMobile + urlHistoryList;
    }

    public String getUrlMyAgent_ChatMessageHistory() {
        return urlMobile + urlChatMessageHistory;
    }

    public String postUrlMyAgent_AgentLogin() {
        return urlMobile + urlAgentLogin;
    }

    public String postUrlMyAgent_UpdateAgentStatus() {
        return urlMobile + urlUpdateAgentStatus;
    }

    public String postUrlMyAgent_UpdateServiceList() {
        return urlMobile + urlPostServiceList;
    }

    public String postUrlMyAgent_GPS() {
        return urlMobile + urlGPS;
    }

    public String postUrlMyAgent_AcceptRequest() {
        return urlMobile + urlAcceptRequest;
    }

    public String postUrlMyAgent_RejectRequest() {
        return urlMobile + urlRejectRequest;
    }

    public String postUrlMyAgent_CompleteRequest() {
        return urlMobile + urlCompleteRequest;
    }

    public String postUrlMyAgent_ChatMessage() {
        return urlMobile + urlChatMessage;
    }

    /**
     * The e-wallet getters join urlBase, except the two below that read urlBase_V2.
     */
    public String getUrlEWallet_Balance() {
        return urlBase + urlEWallet_Balance;
    }

    public String getUrlEWallet_TransferType() {
        return urlBase + urlEWallet_TransferType;
    }

    public String getUrlEWallet_ReceiptType() {
        return urlBase + urlEWallet_ReceiptType;
    }

    public String getUrlEWallet_GetPinQuantity() {
        return urlBase + urlEWallet_GetPinQuantity;
    }

    public String getUrlEWallet_GetPinList() {
        return urlBase + urlEWallet_GetPinList;
    }

    public String getUrlEWallet_GetUtilityList() {
        return urlBase + urlEWallet_GetUtilityList;
    }

    public String getUrlEWallet_GetAgentInfo() {
        return urlBase + urlEWallet_GetAgentInfo;
    }

    /**
     * This getter and getUrlEWallet_TopupFaceValue are the two that use urlBase_V2. The prepaid
     * name getter right after it uses urlBase, so the postpaid and prepaid name lookups can reach
     * different hosts.
     */
    public String getUrlEWallet_GetName_Postpaid() {
        return urlBase_V2 + urlEWallet_GetPostpaidName;
    }

    public String getUrlEWallet_GetName_Prepaid() {
        return urlBase + urlEWallet_GetPrepaidName;
    }

    public String getUrlEWallet_RequestTAC() {
        return urlBase + urlEWallet_RequestTAC;
    }

    public String getUrlEWallet_PayBill() {
        return urlBase + urlEWallet_PayBill;
    }

    public String getUrlEWallet_TopupFaceValue() {
        return urlBase_V2 + urlEWallet_TopupFaceValue;
    }

    public String getUrlEWallet_Transfer() {
        return urlBase + urlEWallet_Transfer;
    }

    public String getUrlEWallet_TransferToFinance() {
        return urlBase + urlEWallet_TransferToFinance;
    }

    /**
     * Joins urlBase with Receipts alone; besides ReceiptType, this is the one e-wallet path
     * without the Ewallet/ prefix.
     */
    public String getUrlEWallet_Receipt() {
        return urlBase + urlEWallet_Receipt;
    }

    public String getUrlEWallet_Reload() {
        return urlBase + urlEWallet_Reload;
    }

    public String getUrlEWallet_ToggleUsed() {
        return urlBase + urlEWallet_ToggleUsed;
    }

    public String getUrlEWallet_PurchasePIN() {
        return urlBase + urlEWallet_PurchasePIN;
    }

    public String getUrlEWallet_PayUtilityBill() {
        return urlBase + urlEWallet_PayUtilityBill;
    }

    /**
     * The method name spells Ewallet with a lower-case w, unlike its neighbours, while the
     * constant it reads is spelled urlEWallet.
     */
    public String getUrlEwallet_FpxGetRefNo() {
        return urlBase + urlEWallet_FpxGetRefNo;
    }

    public String getUrlEWallet_CheckUpdateRequired() {
        return urlBase + urlEWallet_CheckUpdateRequired;
    }

    public String getUrlEWallet_CheckBeoneUpdateRequired() {
        return urlBase + urlEWallet_CheckBeoneUpdateRequired;
    }

    public String getUrlEWallet_CashOut() {
        return urlBase + urlEWallet_CashOut;
    }
    /**
     * Ewallet-END
     */

    public String getUrlCheckBlacklist() {
        // The postpaid getters share partnerAppApiUrlBase with the partner-app group, so changing
        // the partnerAppApiBaseUrl resource moves both groups together.
        return partnerAppApiUrlBase + urlCheckBlacklist;
    }

    public String getUrlSearchByIdNo() {
        return partnerAppApiUrlBase + urlSearchByIdNo;
    }

    public String getUrlSendEmailVerificationCode() {
        return partnerAppApiUrlBase + urlSendEmailVerificationCode;
    }

    /**
     * urlPostpaid_SearchNumber, which holds searchnumber, is declared near the end of the class
     * next to urlPostpaid_ActivationStatus.
     */
    public String getUrlPostpaid_SearchNumber() {
        return partnerAppApiUrlBase + urlPostpaid_SearchNumber;
    }

    public String getUrlPostpaid_ReserveNumber() {
        return partnerAppApiUrlBase + urlPostpaid_ReserveNumber;
    }

    public String getUrlPostpaid_ReleaseNumber() {
        return partnerAppApiUrlBase + urlPostpaid_ReleaseNumber;
    }

    public String getUrlPostpaid_GetInsurancePlan() {
        return partnerAppApiUrlBase + urlPostpaid_GetInsurancePlan;
    }

    public String getUrlPostpaid_GetAdvPaymentDeposit() {
        return partnerAppApiUrlBase + urlPostpaid_GetAdvPaymentDeposit;
    }

    public String getUrlPostpaid_RegistrationsVerify() {
        return partnerAppApiUrlBase + urlPostpaid_RegistrationsVerify;
    }

    public String getUrlPostpaid_Registrations() {
        return partnerAppApiUrlBase + urlPostpaid_Registrations;
    }

    public String getUrlPostpaid_IMEI() {
        return partnerAppApiUrlBase + urlPostpaid_IMEI;
    }

    public String getUrlPostpaidActivation_Search() {
        return partnerAppApiUrlBase + urlPostpaid_ActivationSearch;
    }

    /**
     * Ends in registrations/, so the caller appends a segment: with base B and segment R the URL
     * is Bregistrations/R.
     */
    public String getUrlPostpaidActivationDetails() {
        return partnerAppApiUrlBase + urlPostpaid_ActivationDetails;
    }

    /**
     * These four getters join the eKYC base field with the verify paths. The military and police
     * paths differ only in their last word, mys_tentera against mys_polis.
     */
    public String getUrlVerifyMyKad() {
        return wiseAIapiUrlBase + urlVerifyMyKad;
    }

    public String getUrlVerifyPassport() {
        return wiseAIapiUrlBase + urlVerifyPassport;
    }

    public String getUrlVerifyMilitary() {
        return wiseAIapiUrlBase + urlVerifyMilitary;
    }

    public String getUrlVerifyPolice() {
        return wiseAIapiUrlBase + urlVerifyPolice;
    }

    /**
     * The race codes are the strings 0 to 3, not ints, and 0 is the Others code, not an empty
     * value.
     */
    public static final String strIDConfirmationController_RaceCode_Others = "0";
    public static final String strIDConfirmationController_RaceCode_Chinese = "1";
    public static final String strIDConfirmationController_RaceCode_Malay = "2";
    public static final String strIDConfirmationController_RaceCode_Indian = "3";
    /**
     * The submission ID type strings use NRIC and BRN where other groups use MYKAD or MyKAD. BRN
     * is also the text of strCountryCode_BRN, so the two constants hold equal strings.
     */
    public static final String strSubmitActController_IdType_Passport = "PASSPORT";
    public static final String strSubmitActController_JsonParam_Name = "name";
    public static final String strSubmitActController_JsonParam_Email = "email";
    public static final String strSubmitActController_JsonParam_ContactNo = "contactNo";
    public static final String strSubmitActController_JsonParam_IdNo = "idNo";
    public static final String strSubmitActController_JsonParam_Address = "address";
    public static final String strSubmitActController_IdType_MYKAS = "MYKAS";
    public static final String strSubmitActController_IdType_MYPR = "MYPR";
    public static final String strSubmitActController_IdType_MYTENTERA = "MYTENTERA";
    public static final String strSubmitActController_IdType_NRIC = "NRIC";
    public static final String strSubmitActController_IdType_BRN = "BRN";
    /**
     * The submission gender is M or F, unlike the gender strings 1 and 0 and the eKYC result
     * letters P and F, so a value from one group never equals its match in another.
     */
    public static final String strSubmitActController_Gender_Male = "M";
    public static final String strSubmitActController_Gender_Female = "F";
    public static final String strSubmitActController_Designation_Director = "Director";
    public static final String strSubmitActController_Designation_BusinessOwner = "Business Owner";
    //Customer Details
    public static final String strDialogDonorInfo_PREPAID = "PREPAID";
    public static final String strDialogDonorInfo_POSTPAID = "POSTPAID";
    //Intent name
    public static final String strIntent_ActivationNew = "IntentNewActivation";
    public static final String strIntent_ActivationNewPostpaid = "IntentNewActivationPostpaid";
    /**
     * With an offset-and-limit scheme, a page size of 20 at offset 0 asks for the first 20
     * results, and the next page would start at offset 20.
     */
    public static final int intHttpPost_SearchNumber_PageSize = 20;
    public static final int intHttpPost_SearchNumber_Offset = 0;
    /**
     * -1 pairs with the description All and lies outside the number-category codes 0 and 9.
     */
    public static final int intSearchPhoneNo_All_Code = -1;
    public static final String strSearchPhoneNo_All_Desc = "All";
    public static final String strSearchPhoneNo_JsonObject_Code = "code";
    public static final String strSearchPhoneNo_JsonObject_Price = "price";
    public static final String strSearchPhoneNo_JsonObject_CallerId = "callerId";
    /**
     * The search types are lower case: nonreserved, reserved and tnr. Because reserved is
     * contained in nonreserved, tests must use equals rather than contains.
     */
    public static final String strSearchPhoneDialog_Type_NonReserved = "nonreserved";
    public static final String strSearchPhoneDialog_Type_Reserved = "reserved";
    public static final String strSearchPhoneDialog_Type_TNR = "tnr";
    public static final String strAD_CallerID_MakeReservation = "MakeReservation";
    public static final String strSerialNoAdapter_PortInNumberKey_Number = "PortInNumberKey_Number";

    /**
     * The VAS codes IR and PC and the IMEI status AVAILABLE are upper case and are matched exactly
     * as written.
     */
    public static final String strPlanDetail_VASCode_Roaming = "IR";
    public static final String strPlanDetail_VASCode_PaperBillCopy = "PC";
    public static final String strPlanDetail_IMEIStatus_Available = "AVAILABLE";

    // Plan & mobile details
    public static final String strPlanMobileDetails_AccountType = "AccountType";
    /**
     * The button-selection values Batch, MNP, New and Single are mixed-case words. IsFistLine is
     * spelled as written and is a different key from PlanDetailIsFirstLine.
     */
    public static final String strPlanMobileDetails_ButtonSelection_Batch = "Batch";
    public static final String strPlanMobileDetails_ButtonSelection_MNP = "MNP";
    public static final String strPlanMobileDetails_ButtonSelection_New = "New";
    public static final String strPlanMobileDetails_ButtonSelection_Single = "Single";
    public static final String strPlanMobileDetails_IsBatch = "IsBatch";
    public static final String strPlanMobileDetails_IsFistLine = "IsFistLine";
    public static final String strPlanMobileDetails_IsNewAccount = "IsNewAccount";
    public static final String strPlanMobileDetails_NewLineTempId = "NewLineTempId";
    public static final String strPlanMobileDetails_NewMNPSelection = "NewMNPSelection";
    public static final String strPlanMobileDetails_RequestKey_DonorInfo = "RequestKeyDonorInfo";
    public static final String strPlanMobileDetails_ResultKey_CurrentServiceProvider = "CurrentServiceProvider";
    public static final String strPlanMobileDetails_ResultKey_DonorAccountNo = "DonorAccountNo";
    public static final String strPlanMobileDetails_ResultKey_DonorType = "DonorType";

    // Business user confirmation
    public static final String strBUC_CheckID = "1";
    /**
     * CheckID is 1 and CheckID_Auth is 2, while MNP is 1 and NewActivation is 0. The string 1
     * therefore means different things in the two pairs, and only the pair in use tells them
     * apart.
     */
    public static final String strBUC_CheckID_Auth = "2";
    public static final String strBUC_MNP = "1";
    public static final String strBUC_NewActivation = "0";
    public static final String strBUC_PhoneNumber = "PhoneNumber";
    public static final String strBUC_SignPath = "SignaturePath";
    public static final String strBUC_ValidityCheckList = "ParcelableValidityCheckList";

    // Confirmation
    public static final String strConfirm_DraftSign = "DraftSign";
    public static final String strConfirm_NetworkStatus = "network_Status";
    /**
     * As a String.split argument the underscore is literal, so A_B splits into A and B, and an
     * underscore inside either part adds another split.
     */
    public static final String strConfirm_ResultSeparator = "_";
    public static final String strConfirm_SignPath = "SignaturePath_Customer";
    public static final String strConfirm_SignType = "SignType";

    /**
     * These are master-data JSON names. ContractPeriod and contractPeriod differ only in case and
     * name two different members, and strMasterData_JSON_Description and
     * strMasterData_JSON_VASDesc hold the same text, Description.
     */
    public static final String strMasterData_JSON_SupportingDocDesc = "supportingDocumentDescription";
    public static final String strMasterData_JSON_SupportingDocQuantity = "supportingDocumentQuantity";
    public static final String strMasterData_JSON_AlwaysCheckedOptions = "AlwaysCheckedOptions";
    public static final String strMasterData_JSON_AvailableOptions = "AvailableOptions";
    public static final String strMasterData_JSON_AvailableDataOptions = "AvailableDataOptions";
    public static final String strMasterData_JSON_ContractPeriod = "ContractPeriod";
    public static final String strMasterData_JSON_ContractPeriod2 = "contractPeriod";
    public static final String strMasterData_JSON_Id = "id";
    public static final String strMasterData_JSON_Name = "name";
    public static final String strMasterData_JSON_CodeCategory = "codeCategory";
    public static final String strMasterData_JSON_Description = "Description";
    public static final String strMasterData_JSON_DepositAmount = "DepositAmount";
    public static final String strMasterData_JSON_RequiredEmail = "RequiredEmail";
    public static final String strMasterData_JSON_ProgrammesList = "ProgrammesList";
    public static final String strMasterData_JSON_PackageCode = "packageCode";
    public static final String strMasterData_JSON_PackageDescription = "packageDescription";
    public static final String strMasterData_JSON_PackageId = "PackageId";
    public static final String strMasterData_JSON_PackageAdvancePayment = "PackageAdvancePayment";
    public static final String strMasterData_JSON_ProjectCode = "projectCode";
    public static final String strMasterData_JSON_ProjectDescription = "projectDescription";
    public static final String strMasterData_JSON_CreditLimitId = "CreditLimitId";
    /**
     * CreditlimitValue has a lower-case l, unlike CreditLimitId and CreditLimitOptions, so the
     * exact text matters when this member is read.
     */
    public static final String strMasterData_JSON_CreditLimitValue = "CreditlimitValue";
    public static final String strMasterData_JSON_CreditLimitOptions = "CreditLimitOptions";
    public static final String strMasterData_JSON_VASTag = "VASTag";
    public static final String strMasterData_JSON_VASDesc = "Description";
    public static final String strMasterData_JSON_Desc = "desc";
    public static final String strMasterData_JSON_Cost = "cost";
    public static final String strMasterData_JSON_PhoneBundle = "PhoneBundle";
    public static final String strMasterData_JSON_FreeDataOption = "FreeDataOption";
    public static final String strMasterData_JSON_AvailablePackages = "availablePackages";
    public static final String strMasterData_JSON_AllowNiceNumberSelection = "AllowNiceNumberSelection";

    /**
     * Both of these paths are read by getters declared earlier, getUrlPostpaidActivationStatus and
     * getUrlPostpaid_SearchNumber.
     */
    public static final String urlPostpaid_ActivationStatus = "registrations/status";
    public static final String urlPostpaid_SearchNumber = "searchnumber";

    public static final String strPostpaid_JsonParam_ErrorCode = "errorCode";

    /**
     * This key and strAgentApp_PushNotification_MobileNo hold the same text,
     * PushNotificationMobileNo, so they address the same entry wherever both are used.
     */
    public static final String strPostpaidActivationList_PushNotificationMobileNo = "PushNotificationMobileNo";

    public static final String strAgentApp_Value_ActivationList = "ActivationList";
    public static final String strAgentApp_Value_NotificationInbox = "NotificationInbox";
    public static final String strAgentApp_PushNotification_MobileNo = "PushNotificationMobileNo";
    public static final String strAgentApp_PushNotification_NavigateTo = "PushNotificationNavigateTo";

    /**
     * These two keys are lower camel case, mobileNo and navigateTo, unlike the PushNotification
     * keys above.
     */
    public static final String strAgentApp_MoEngage_MobileNo_Key = "mobileNo";
    public static final String strAgentApp_MoEngage_NavigateTo_Key = "navigateTo";

    // Top up e-wallet web view
    public static final String strTopUpEwalletWeb_HtmlViewer_ShowHTML = "javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
    public static final String strTopUpEwalletWeb_Intent_TopUpEwalletResult = "TopUpEwalletResult";
    /**
     * This name must stay equal to the HtmlViewer word inside the script above; otherwise the call
     * in the page finds no object.
     */
    public static final String strTopUpEwalletWeb_JavascriptInterface_Name = "HtmlViewer";
    /**
     * A regular expression whose one group, (.+?), lazily captures the value of the
     * TransactionStatus hidden input, up to the first quote followed by a closing bracket. For
     * value="OK"> the group is OK. It matches only when the attributes appear in exactly this
     * order and spacing, and the group needs at least one character.
     */
    public static final String strTopUpEwalletWeb_TransactionStatus_Pattern = "<input type=\"hidden\" id=\"TransactionStatus\" name=\"TransactionStatus\" value=\"(.+?)\">";
    public static final String strTopUpEwalletWeb_TransactionStatus_PatternEnd = "\">";
    /**
     * The start and end strings mark the literal text around the status value, so it can be cut
     * out without the pattern: the value begins right after the start string and stops at the next
     * end string.
     */
    public static final String strTopUpEwalletWeb_TransactionStatus_PatternStart = "<input type=\"hidden\" id=\"TransactionStatus\" name=\"TransactionStatus\" value=\"";
    public static final String strTopUpEwalletWeb_redONE_URL_Header = "https://login.telco.example";
    public static final String strTopUpEwallet_Intent_UrlFpx = "FpxUrl";
    /**
     * The two token values, B2B1 and B2C, are kept under the Corporate and Normal names and are
     * separate from the bundle key.
     */
    public static final String strTopUpEwallet_MsgToken_Bundle = "TopUpEwalletMsgToken";
    public static final String strTopUpEwallet_MsgToken_Corporate = "B2B1";
    public static final String strTopUpEwallet_MsgToken_Normal = "B2C";
    /**
     * SUCCESSFUL is upper case, so a status taken by the pattern above equals it under
     * String.equals only if the page sends the same case.
     */
    public static final String strTopUpEwallet_Successful = "SUCCESSFUL";
}
