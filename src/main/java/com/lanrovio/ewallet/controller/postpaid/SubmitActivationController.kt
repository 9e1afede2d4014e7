/*
 * Builds the JSON registration payload for a postpaid activation from the temporary activation,
 * new-line and line-number tables in the local database, plus agent details from the "MyLogin"
 * preferences. getRegistrationJsonObj is the entry point: it reads the first temporary activation
 * row, branches on its account type and parent account ID, and delegates each nested object to a
 * private helper. getLineDetails joins every saved new line with its project, package, credit
 * limit and number-category rows and emits one JSON entry per saved number. No state is cached
 * between calls; every call re-reads the database and preferences.
 */
package com.lanrovio.ewallet.controller.postpaid

import android.app.Activity
import android.content.Context
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity
import com.lanrovio.ewallet.data.database.postpaid.NumberCategoriesEntity
import com.lanrovio.ewallet.data.database.postpaid.PostpaidPackageEntity
import com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity
import com.lanrovio.ewallet.utils.Utils
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity supplies the shared preferences, string resources and the database instance, and is
 * also handed to a PlanDetailController built per getLineDetails call.
 */
class SubmitActivationController(private val activity: Activity) {
    private val utils = Utils(activity)
    private val mPartnerDB = mPartnerDatabase.getInstance(activity)

    /**
     * JSON keys reused by several nested objects; getCompanyDetail declares locals with the same
     * names, so there it must reach these through this.
     */
    private val strName = "name"
    private val strIdNo = "idNo"
    private val strAddress = "address"
    private val strContactNo = "contactNo"
    private val strEmail = "email"

    /**
     * Reads everything from the database on the caller's thread and returns a fresh object each
     * time; the result is not cached or stored anywhere here.
     */
    fun getRegistrationJsonObj(): JSONObject {
        val preferences = activity.getSharedPreferences("MyLogin", Context.MODE_PRIVATE)
        // Only the first activation row is used, so at least one row must exist; an empty table
        // makes the [0] index throw.
        val tempActivation = mPartnerDB.getTempActivationDAO().all[0]
        val intAccountType = tempActivation.getAccountType()
        val isBlackList = tempActivation.isBlacklist
        val name = getName(intAccountType, tempActivation)
        val strIdType = tempActivation.getIdTypeText()
        // The raw ID type text is turned into the submitted value, for example "MYKAD" becomes
        // "NRIC" and any company account becomes "BRN".
        val idTypeText = getIdType(intAccountType, strIdType)
        val idNo = getIdNo(intAccountType, tempActivation)
        val registrationAccountId = tempActivation.getParentAccountID()
        val motherMaidenName = tempActivation.getMotherMaidenName()
        val marketingConsent = tempActivation.isMarketingConsent
        val donorServiceProvider = tempActivation.getDonorServiceProvider()
        // True only when the donor provider is non-null and non-empty; that flag both fills
        // "isMnp" and decides whether "donorInfo" is added below.
        val isPortIn: Boolean = !(donorServiceProvider == null || donorServiceProvider?.isEmpty()!!)

        // Information from SharePreferences
        val agentID = preferences.getString("AgentID", "")
        val accountName = preferences.getString("AccountName", "")
        val agentType = preferences.getString("AgentType", "")
        val registrationJson = JSONObject()
        // A new random UUID per call, so building the payload twice yields two different form IDs.
        registrationJson.put("formID", UUID.randomUUID().toString())
        registrationJson.put("registrationType", intAccountType)
        registrationJson.put("blackListed", isBlackList)
        registrationJson.put(strName, name.trim())
        registrationJson.put("identificationType", idTypeText.trim())
        registrationJson.put(strIdNo, idNo.trim())
        // Company accounts (types 1 and 2) always get the authorised person block, whether or not
        // a parent account ID is set.
        if (isEnterpriseOrCorporate(intAccountType)) registrationJson.put(
            "authorisedPersonalDetail",
            getAuthorisedPersonalDetail(tempActivation)
        )
        // With a parent account ID of 0 the full holder details and billing address are sent; any
        // other ID sends only the parent account's email. Types other than 0, 1 and 2 get neither
        // company nor individual details, only the billing address.
        if (registrationAccountId == 0) {
            if (isEnterpriseOrCorporate(intAccountType)) registrationJson.put(
                "companyDetail",
                getCompanyDetail(tempActivation)
            ) else if (intAccountType == 0) {
                registrationJson.put(
                    "individualAccountInformation",
                    getIndividualAccountInformation(tempActivation)
                )
                registrationJson.put("motherMaidenName", motherMaidenName.trim())
                registrationJson.put("marketingConsent", marketingConsent)
            }
            registrationJson.put("billingAddress", getAddress(tempActivation, false, true))
        } else {
            // The parent account ID, when non-zero, is sent again as "accountID" below alongside
            // this email.
            registrationJson.put("accountEmail", tempActivation.getParentAccountEmail())
        }
        registrationJson.put("accountID", registrationAccountId)
        registrationJson.put("isMnp", isPortIn)
        if (isPortIn) registrationJson.put("donorInfo", getDonorInfo(tempActivation))
        // Must follow the account fields because getLineDetails reads the same parent account ID
        // to decide which line is the main line.
        registrationJson.put("lineDetails", getLineDetails(tempActivation))
        // add partner info
        registrationJson.put("agentId", agentID?.trim())
        registrationJson.put("agentDetail", getAgentDetail(accountName, agentType))
        // add App version
        val currentAppVersion = utils.getAppVersion()
        registrationJson.put("appVersion", currentAppVersion.trim())
        return registrationJson
    }

    /**
     * Types outside 0, 1 and 2 get an empty name, which is then sent as "" rather than omitted.
     */
    private fun getName(intAccountType: Int, tempActivation: TempActivationEntity): String {
        return if (intAccountType == 0) {
            tempActivation.getName()
        } else if (isEnterpriseOrCorporate(intAccountType)) {
            tempActivation.getCompanyName()
        } else ""
    }

    /**
     * An individual ID type not in the list, or an account type other than 0, 1 and 2, leaves the
     * result as "".
     */
    private fun getIdType(intAccountType: Int, readIdType: String): String {
        var strIdType: String = ""
        if (intAccountType == 0) {
            when (readIdType) {
                "MYTENTERA" -> {
                    strIdType = "MYTENTERA"
                }
                "MYPR" -> {
                    strIdType = "MYPR"
                }
                "MYKAD" -> {
                    strIdType = "NRIC"
                }
                "MYKAS" -> {
                    strIdType = "MYKAS"
                }
                "PASSPORT" -> {
                    strIdType = "PASSPORT"
                }
            }
        } else if (isEnterpriseOrCorporate(intAccountType)) strIdType = "BRN"
        return strIdType
    }

    /**
     * Same account-type split as getName: ID number for individuals, BRN number for company
     * accounts, "" otherwise.
     */
    fun getIdNo(intAccountType: Int, tempActivation: TempActivationEntity): String {
        return if (intAccountType == 0) {
            tempActivation.getIDNo()
        } else if (isEnterpriseOrCorporate(intAccountType)) tempActivation.getBrnNo() else ""
    }

    /**
     * Both values come from preferences; a null value passed to put removes the key, so a missing
     * name or type is left out of the object.
     */
    private fun getAgentDetail(agentName: String?, agentType: String?): JSONObject {
        val submitData = JSONObject()
        submitData.put(strName, agentName?.trim())
        submitData.put("agentType", agentType?.trim())
        return submitData
    }

    /**
     * Produces one array entry per saved number, not per new line: two new lines with three and
     * one saved numbers give four entries.
     */
    private fun getLineDetails(tempActivation: TempActivationEntity): JSONArray {
        val planDetailController = PlanDetailController(activity)
        val submitData = JSONArray()
        val registrationAccountId = tempActivation.getParentAccountID()
        val addingNewLineList = mPartnerDB.getTempNewLineDAO().all
        for (index in addingNewLineList.indices) {
            val tempNewLine = addingNewLineList[index]
            // Only the first new line of an account whose parent ID is 0 is the main line, and
            // every number saved under it is flagged, so two numbers on that line both get
            // isMainLine true.
            val isMasterLine = registrationAccountId == 0 && index == 0
            val tempNewLineId: Long = tempNewLine.newLineTemp_ID
            val projectID: Int = tempNewLine.projectId
            val packageID: Int = tempNewLine.packageId
            val creditLimitID: Int = tempNewLine.creditLimitId
            val projectsEntity: ProjectsEntity = mPartnerDB.getProjectsDAO().getAllById(projectID)
            val postpaidPackage: PostpaidPackageEntity? = mPartnerDB.getPostpaidPackageDAO().getById(packageID)
            val creditLimitEntity: CreditLimitEntity? = mPartnerDB.getCreditLimitDAO().getAllById(creditLimitID)
            val projectName: String? = projectsEntity.getProjectName()
            val packageName: String? = postpaidPackage?.description
            val availableDataOptions: String? = postpaidPackage?.availableDataOptions
            val alwaysCheckedOptions: String? = postpaidPackage?.alwaysCheckedOptions
            // A missing credit limit row sends 0.0 rather than failing.
            val creditLimit: Double = creditLimitEntity?.creditLimitValue ?: 0.0
            val availableVAS: String = tempNewLine.availableVAS
            val signUpFee: Double = tempNewLine.signupFee
            val defaultDeposit: Double = tempNewLine.depositAmount
            val roamingDeposit: Double = planDetailController.getRoamingDeposit(tempNewLine)
            val isESim: Boolean = tempNewLine.isESim
            val creditMonth: Int = tempNewLine.contractPeriod
            val packageAdvancePayment: Double = tempNewLine.packageAdvancePayment
            val isPhoneBundle = projectsEntity.isPhoneBundle()
            // Numbers are looked up by this new line's temp ID, so a new line with no saved
            // numbers contributes nothing to the array.
            val tempLineNumberList = mPartnerDB.getTempLineNumberDAO()
                .getAllSaveByNewLineTempId(tempNewLineId)
            for (j in tempLineNumberList.indices) {
                val tempLineNumber = tempLineNumberList[j]
                val isReservation: Boolean = tempLineNumber.isReserved
                val isTnr = tempLineNumber.isTnr
                val mobileNo: String = tempLineNumber.mobileNo
                val mobileNoPrice: Double = tempLineNumber.mobileNoPrice
                val categoryCode: Int = tempLineNumber.numberCategories_Code
                // The number category is looked up by price and category code; its period is one
                // of the two candidates handed to getContractPeriod below.
                val numberCategoryPeriodYear: Int =
                    mPartnerDB.getNumberCategoriesDAO()
                        .getContractPeriodByCostCode(mobileNoPrice,
                            categoryCode)
                val arrayNumberCategories: List<NumberCategoriesEntity> = mPartnerDB.getNumberCategoriesDAO()
                    .getAllByCode(mobileNoPrice, categoryCode)
                var codeCategory = 0
                // No matching category leaves the code at 0, and only the first match is used when
                // several exist.
                if (!arrayNumberCategories.isEmpty()) codeCategory =
                    arrayNumberCategories[0].getCodeCategory()
                // The line's own contract period goes first and the number category's period
                // second in the list passed to PlanDetailController.
                val contractMonthList = ArrayList<Int>()
                contractMonthList.add(creditMonth)
                contractMonthList.add(numberCategoryPeriodYear)
                var contractMonth: Int = planDetailController.getContractPeriod(contractMonthList)
                // The ICC ID is the two serial parts joined directly, with no separator between
                // them.
                val iccId: String = tempLineNumber.serialNo1 + tempLineNumber.serialNo2
                val tempRequest = getSingleLineDetail(isMasterLine,
                    isReservation,
                    isTnr,
                    projectID,
                    projectName,
                    packageID,
                    packageName,
                    mobileNo,
                    isESim,
                    iccId,
                    availableVAS,
                    availableDataOptions,
                    alwaysCheckedOptions,
                    creditLimitID,
                    creditLimit,
                    signUpFee,
                    defaultDeposit,
                    roamingDeposit,
                    mobileNoPrice,
                    packageAdvancePayment,
                    contractMonth,
                    isPhoneBundle,
                    codeCategory,
                    tempNewLine)
                submitData.put(tempRequest)
            }
        }
        return submitData
    }

    /**
     * Builds one line entry. availableVAS must be JSON array text or empty; empty sends an empty
     * "vasFeatures" array, and non-array text makes the JSONArray constructor throw.
     */
    private fun getSingleLineDetail(
        isMasterLine: Boolean,
        isReservation: Boolean,
        isTnr: Boolean,
        intProjectId: Int,
        projectName: String?,
        intPackageId: Int,
        packageName: String?,
        mobileNo: String?,
        isESim: Boolean,
        iccId: String?,
        availableVAS: String,
        availableDataOptions: String?,
        alwaysCheckedOptions: String?,
        creditLimitID: Int,
        creditLimit: Double,
        signUpFee: Double,
        defaultDeposit: Double,
        roamingDeposit: Double,
        mobileNoPrice: Double,
        packageAdvancePayment: Double,
        intContractPeriod: Int,
        isPhoneBundle: Boolean,
        codeCategory: Int,
        tempNewLine: TempNewLineEntity,
    ): JSONObject {
        var lineRequest: JSONObject = JSONObject()
        lineRequest.put("isMainLine", isMasterLine)
        lineRequest.put("callerIDFromReservation", isReservation)
        // packages
        lineRequest.put("projectId", intProjectId)
        // projectName, mobileNo and iccId are force-unwrapped, so a null in any of them throws
        // instead of producing an entry.
        lineRequest.put("projectName", projectName!!.trim())
        lineRequest.put("packageId", intPackageId)
        // A null package name removes the key instead of storing null; the same holds for
        // "bundledData" when the package row is missing.
        lineRequest.put("packageName", packageName?.trim())
        // data
        lineRequest.put("callerId", mobileNo!!.trim())
        lineRequest.put("isEsim", isESim)
        lineRequest.put("iccId", iccId!!.trim())
        // vas
        if (availableVAS.isNotEmpty()) lineRequest.put("vasFeatures",
            JSONArray(availableVAS)) else lineRequest.put("vasFeatures", JSONArray())
        // Data
        lineRequest.put("bundledData", availableDataOptions?.trim())
        // bundledVAS
        if (!alwaysCheckedOptions.isNullOrEmpty()) {
            // The always-checked options are split on the R.string.strComma resource and each
            // piece becomes a string element of "bundledVas"; null or empty sends an empty array.
            val strBundledVas = alwaysCheckedOptions.split(activity.getString(R.string.strComma))
            lineRequest.put("bundledVas", JSONArray(strBundledVas))
        } else lineRequest.put("bundledVas", JSONArray())
        //credit limit
        lineRequest.put("creditLimitId", creditLimitID)
        // Credit limit, fees, deposits and advance payments are stored as doubles; the number's
        // price goes under the "niceNumberAdvancePayment" key.
        lineRequest.put("creditLimit", creditLimit)
        lineRequest.put("signupFee", signUpFee)
        lineRequest.put("depositAmount", defaultDeposit)
        lineRequest.put("roamingDeposit", roamingDeposit)
        lineRequest.put("niceNumberAdvancePayment", mobileNoPrice)
        lineRequest.put("packageAdvancePayment", packageAdvancePayment)

        // phone bundles also carry device and RedXChange details
        if (isPhoneBundle) lineRequest = getSubscribeRedXChange(lineRequest, tempNewLine)
        // These four keys are written after the bundle details, so they overwrite any same-named
        // keys the bundle step might have added.
        lineRequest.put("contractMonth", intContractPeriod)
        lineRequest.put("numberCategoryType", codeCategory)
        lineRequest.put("phoneBundle", isPhoneBundle)
        lineRequest.put("isTnr", isTnr)
        return lineRequest
    }

    /**
     * Adds the keys to the object it is given and returns that same object, so the reassignment at
     * the call site keeps the same object.
     */
    private fun getSubscribeRedXChange(jsonObj: JSONObject, tempNewLine: TempNewLineEntity) : JSONObject {
        val isSubscribeRedXChange: Boolean = tempNewLine.isRedXCHANGE
        jsonObj.put("subscribeRedXChange", isSubscribeRedXChange)
        if (isSubscribeRedXChange) jsonObj.put("redXChangeInfo", getRedXChangeInfo(tempNewLine))
        jsonObj.put("deviceInfo", getDeviceInfo(tempNewLine))
        return jsonObj
    }

    /**
     * Device brand may be null, which removes "brand" from the object; the other strings are
     * trimmed and must be non-null.
     */
    private fun getDeviceInfo(tempNewLine: TempNewLineEntity): JSONObject {
        val imeiNo: String = tempNewLine.iMEINo
        val deviceBrand: String? = tempNewLine.deviceBrand
        val deviceModel: String = tempNewLine.deviceModel
        val deviceRrp: Double = tempNewLine.rRP
        val deviceInfo = JSONObject()
        deviceInfo.put("imeiNo", imeiNo.trim())
        deviceInfo.put("brand", deviceBrand)
        deviceInfo.put("description", deviceModel.trim())
        deviceInfo.put("rrp", deviceRrp)
        return deviceInfo
    }

    /**
     * Only built when the line's isRedXCHANGE flag is true; the product ID is stored as read,
     * without trimming.
     */
    private fun getRedXChangeInfo(tempNewLine: TempNewLineEntity): JSONObject {
        val deviceProductId = tempNewLine.deviceProductID
        val deviceInsuranceOption: Int = tempNewLine.deviceInsuranceOption
        val productDesc: String = tempNewLine.deviceProductDesc
        val deviceRental: Double = tempNewLine.deviceRental
        val deviceInsuranceAdvPayment: Double = tempNewLine.deviceInsuranceAdvPayment
        val deviceRedXchangeInfo = JSONObject()
        deviceRedXchangeInfo.put("productId", deviceProductId)
        deviceRedXchangeInfo.put("insuranceOption", deviceInsuranceOption)
        deviceRedXchangeInfo.put("productDesc", productDesc.trim())
        deviceRedXchangeInfo.put("rental", deviceRental)
        deviceRedXchangeInfo.put("insuranceAdvPayment", deviceInsuranceAdvPayment)
        return deviceRedXchangeInfo
    }

    /**
     * Only called when the donor provider is non-empty; all four values are trimmed, so none of
     * them may be null.
     */
    private fun getDonorInfo(tempActivation: TempActivationEntity): JSONObject {
        val intDonorPlanType: String = tempActivation.getDonorType()
        val donorServiceProvider: String = tempActivation.getDonorServiceProvider()
        val donorAccountNumber: String = tempActivation.getDonorAccountNo()
        val dob: String = tempActivation.getDOB()
        val jDonor = JSONObject()
        jDonor.put("portInDonor", donorServiceProvider.trim())
        jDonor.put("donorPlanType", intDonorPlanType.trim())
        jDonor.put("donorAccountNumber", donorAccountNumber.trim())
        jDonor.put("dob", dob.trim())
        return jDonor
    }

    /**
     * Only reached for account types 1 and 2. Type 1 uses the contact person's name with
     * "Director", type 2 uses the holder's name with "Business Owner"; any other type would leave
     * both as empty strings.
     */
    private fun getCompanyDetail(tempActivation: TempActivationEntity) : JSONObject {
        val isEnterprise: Boolean = tempActivation.isPartnership()
        var strName = "";
        val strBRN : String
        var strDesignation = ""
        var strAuthorisePersonalName = ""
        var strContactNo = ""
        var strEmail = ""
        var strNric: String? = null
        val intAccountType: Int = tempActivation.getAccountType()
        strName = tempActivation.companyName
        strBRN = tempActivation.getBrnNo()
        when (intAccountType) {
            1 -> {
                strAuthorisePersonalName = tempActivation.getContactPersonName()
                strDesignation = "Director"
            }
            2 -> {
                strAuthorisePersonalName = tempActivation.getName()
                strDesignation = "Business Owner"
            }
        }
        // Company contact number comes from the company field, but email and NRIC come from the
        // holder and contact person fields.
        strContactNo = tempActivation.getCompanyContactNo()
        strEmail = tempActivation.getEmail()
        strNric = tempActivation.getContactPersonNRIC()
        val jCompanyDate = JSONObject()
        jCompanyDate.put("partnerShip", isEnterprise)
        // The local strName holds the company name here, so the key constant has to be read
        // through this.
        jCompanyDate.put(this.strName, strName.trim())
        jCompanyDate.put("brn", strBRN.trim())
        jCompanyDate.put(strAddress, getAddress(tempActivation, true, false))
        jCompanyDate.put("contactPersonDesignation", strDesignation.trim())
        jCompanyDate.put("contactPersonName", strAuthorisePersonalName.trim())
        jCompanyDate.put(this.strContactNo, strContactNo.trim())
        jCompanyDate.put(this.strEmail, strEmail.trim())
        // A null NRIC removes the "nric" key rather than sending null.
        jCompanyDate.put("nric", strNric)
        return jCompanyDate
    }

    /**
     * Individual accounts reuse the same personal block that company accounts send as the
     * authorised person, so both change together.
     */
    private fun getIndividualAccountInformation(tempActivation: TempActivationEntity): JSONObject {
        val personalJsonObj = getPersonalDetailJsonObj(tempActivation)
        return personalJsonObj
    }

    /**
     * Adds a designation to the personal block: type 1 takes it from the activation row and type 2
     * always uses "Business Owner".
     */
    private fun getAuthorisedPersonalDetail(tempActivation: TempActivationEntity) : JSONObject {
        val intAccountType: Int = tempActivation.getAccountType()
        val authorisedPersonalDetailJson : JSONObject = getPersonalDetailJsonObj(tempActivation)
        val Designation : String
        when (intAccountType) {
            1 -> {
                Designation = tempActivation.getDesignation()
                authorisedPersonalDetailJson.put("designation", Designation.trim())
            }
            2 -> {
                Designation = "Business Owner"
                authorisedPersonalDetailJson.put("designation", Designation)
            }
        }
        return authorisedPersonalDetailJson
    }

    /**
     * Builds the personal block used for both individuals and authorised persons, always with the
     * residential address rules of getAddress.
     */
    private fun getPersonalDetailJsonObj(tempActivation: TempActivationEntity) : JSONObject {
        val intAccountType: Int = tempActivation.getAccountType()
        val name = tempActivation.getName()
        val idNo = tempActivation.getIDNo()
        val idType: String = tempActivation.getIdTypeText().toString()
        val gender: String
        val race: Int
        // Only a gender value of 1 maps to "M"; every other value, including 0 or unset, becomes
        // "F".
        val strGender: String = if (tempActivation.getGender() == 1 ) "M" else "F"
        gender = strGender
        // The race text is converted by Utils.strToInteger before being sent as a number.
        race = utils.strToInteger(tempActivation.getRace())
        val dob = tempActivation.getDOB()
        val contactNo = tempActivation.getContactNo()
        val email = tempActivation.getEmail()
        val occupation = tempActivation.getOccupation()
        val salaryRange = tempActivation.getSalaryRange()
        val jPersonData: JSONObject = JSONObject()
        jPersonData.put(strName, name.trim())
        jPersonData.put(strIdNo, idNo.trim())
        jPersonData.put(strAddress, getAddress(tempActivation, false, false))
        jPersonData.put("gender", gender.trim())
        // Race is only sent when the ID type text is not exactly "PASSPORT".
        if (idType != "PASSPORT") jPersonData.put("race", race)
        jPersonData.put("dob", dob.trim())
        jPersonData.put(strContactNo, contactNo.trim())
        // Email, occupation and salary range only go into individual accounts, so a company's
        // authorised person block never includes them.
        if (intAccountType == 0) {
            jPersonData.put(strEmail, email.trim())
            jPersonData.put("occupation", occupation.trim())
            jPersonData.put("salaryRange", salaryRange.trim())
        }
        return jPersonData
    }

    /**
     * The company flag is checked first, so passing both flags as true returns the company
     * address.
     */
    private fun getAddress(tempActivation: TempActivationEntity, isCompanyAddress: Boolean, isBillingAddress: Boolean) : JSONObject {
        val idType: String = tempActivation.getIdTypeText().toString()
        val address1: String
        val address2: String
        val address3: String
        val postcode: String
        val city: String
        val state: String
        if (isCompanyAddress) {
            address1 = tempActivation.getCompanyAddress1()
            address2 = tempActivation.getCompanyAddress2()
            address3 = tempActivation.getCompanyAddress3()
            postcode = tempActivation.getCompanyPostcode()
            city = tempActivation.getCompanyCity()
            state = tempActivation.getCompanyState()
        } else if (isBillingAddress) {
            address1 = tempActivation.getBillingAddress()
            address2 = tempActivation.getBillingAddress1()
            address3 = tempActivation.getBillingAddress2()
            postcode = tempActivation.getBillingPostCode()
            city = tempActivation.getBillingCity()
            state = tempActivation.getBillingState()
        } else if (idType == "PASSPORT") {
            address1 = tempActivation.getBillingAddress()
            address2 = tempActivation.getBillingAddress1()
            address3 = tempActivation.getBillingAddress2()
            postcode = tempActivation.getBillingPostCode()
            city = tempActivation.getBillingCity()
            state = tempActivation.getBillingState()
        } else {
            address1 = tempActivation.getAddress()
            address2 = tempActivation.getAddress1()
            address3 = tempActivation.getAddress2()
            postcode = tempActivation.getPostCode()
            city = tempActivation.getCity()
            state = tempActivation.getState()
        }
        val jAddress = JSONObject()
        jAddress.put("address1", address1.trim())
        jAddress.put("address2", address2.trim())
        jAddress.put("address3", address3.trim())
        jAddress.put("postCode", postcode.trim())
        jAddress.put("city", city.trim())
        jAddress.put("state", state.trim())
        return jAddress
    }

    // Account type 0 is an individual; 1 and 2 are company accounts
    private fun isEnterpriseOrCorporate(intAccountType: Int): Boolean {
        // Shared by every branch above; any account type other than 0, 1 or 2 falls through to the
        // empty-string defaults in getName, getIdType and getIdNo.
        return intAccountType == 1 || intAccountType == 2
    }
}
