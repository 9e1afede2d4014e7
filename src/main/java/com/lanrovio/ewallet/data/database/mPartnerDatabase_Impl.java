package com.lanrovio.ewallet.data.database;

import com.lanrovio.ewallet.interfaces.database.ewallet.PINQuantityDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINsDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TopUpFaceValueDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TransferTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.UtilityListPayeeDAO;
import com.lanrovio.ewallet.interfaces.database.personal.MasterDataStatusDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationStatusDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_ImagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_LineInfosDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CountriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CreditLimitDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DataConsentsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DonorDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeMNPDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.LanguagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.NumberCategoriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.OccupationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PackageRegistrationInfoDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PlansDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PostpaidPackageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProductsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectTypesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.RacesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalaryRangeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalutationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SerialNoMiddlesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.StatesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempImageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempLineNumberDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempNewLineDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.VASDao;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.PackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ProgrammesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempNewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempVideoPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO;

/**
 * Final subclass of mPartnerDatabase that keeps one field per DAO interface, covering the ewallet,
 * personal, postpaid and prepaid DAO packages. Each field can hold only one instance of its DAO
 * type, so code that shares the database also shares that DAO reference.
 */
public final class mPartnerDatabase_Impl extends mPartnerDatabase {

    /**
     * All DAO fields are volatile. Once one thread writes a reference, every thread that reads the
     * field later sees it fully published. Volatile does not make a null check followed by an
     * assignment atomic, though. Two threads could both see null and each store its own instance,
     * so any code that fills these fields on first use has to guard that step separately. A field
     * that has not been assigned reads as null.
     */
    private volatile CreditLimitDAO _creditLimitDAO;

    private volatile CountriesDAO _countriesDAO;

    private volatile DataConsentsDAO _dataConsentsDAO;

    private volatile ActivationDAO _activationDAO;

    private volatile TempActivationDAO _tempActivationDAO;

    private volatile TempImageDAO _tempImageDAO;

    private volatile TempLineNumberDAO _tempLineNumberDAO;

    private volatile Activation_ImagesDAO _activationImagesDAO;

    private volatile Activation_LineInfosDAO _activationLineInfosDAO;

    private volatile DonorDAO _donorDAO;

    private volatile TempNewLineDAO _tempNewLineDAO;

    private volatile NumberCategoriesDAO _numberCategoriesDAO;

    private volatile ActivationStatusDAO _activationStatusDAO;

    private volatile SerialNoMiddlesDAO _serialNoMiddlesDAO;

    private volatile IdentificationTypeDAO _identificationTypeDAO;

    private volatile IdentificationTypeMNPDAO _identificationTypeMNPDAO;

    private volatile LanguagesDAO _languagesDAO;

    private volatile OccupationsDAO _occupationsDAO;

    private volatile RacesDAO _racesDAO;

    private volatile SalaryRangeDAO _salaryRangeDAO;

    private volatile SalutationsDAO _salutationsDAO;

    private volatile StatesDAO _statesDAO;

    private volatile ProjectsDAO _projectsDAO;

    private volatile ProjectTypesDAO _projectTypesDAO;

    private volatile ProductsDAO _productsDAO;

    private volatile ReceiptTypeDAO _receiptTypeDAO;

    private volatile MasterDataStatusDAO _masterDataStatusDAO;

    private volatile TransferTypeDAO _transferTypeDAO;

    private volatile PostpaidPackageDAO _postpaidPackageDAO;

    private volatile PackageRegistrationInfoDAO _packageRegistrationInfoDAO;

    private volatile ReceiptDAO _receiptDAO;

    private volatile ActivationPrepaidDAO _activationPrepaidDAO;

    private volatile TempActivationPrepaidDAO _tempActivationPrepaidDAO;

    private volatile TempImagePrepaidDAO _tempImagePrepaidDAO;

    private volatile TempNewLinePrepaidDAO _tempNewLinePrepaidDAO;

    private volatile ActivationPrepaidListDAO _activationPrepaidListDAO;

    private volatile ImagePrepaidDAO _imagePrepaidDAO;

    private volatile PackagesDAO _packagesDAO;

    private volatile ProgrammesDAO _programmesDAO;

    private volatile VideoPrepaidDAO _videoPrepaidDAO;

    private volatile AvailableMNPPackagesDAO _availableMNPPackagesDAO;

    private volatile NewLinePrepaidDAO _newLinePrepaidDAO;

    private volatile TempVideoPrepaidDAO _tempVideoPrepaidDAO;

    private volatile PlansDAO _plansDAO;

    private volatile TopUpFaceValueDAO _topUpFaceValueDAO;

    /**
     * The field names follow the type names, with the first letter in lower case and a leading
     * underscore, so PINQuantityDAO becomes _pINQuantityDAO. A new DAO field should keep the same
     * pattern.
     */
    private volatile PINQuantityDAO _pINQuantityDAO;

    private volatile PINsDAO _pINsDAO;

    private volatile UtilityListPayeeDAO _utilityListPayeeDAO;

    /**
     * This type ends in "Dao", not "DAO" like the others. A case-sensitive search for "DAO" will
     * not find it.
     */
    private volatile VASDao _vASDao;
}
