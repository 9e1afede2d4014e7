package com.lanrovio.ewallet.data.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationStatusDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationStatusDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_ImagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_ImagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_LineInfosDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.Activation_LineInfosDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.CountriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CountriesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.CreditLimitDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.CreditLimitDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.DataConsentsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DataConsentsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.DonorDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.DonorDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeMNPDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.IdentificationTypeMNPDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.LanguagesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.LanguagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.NumberCategoriesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.NumberCategoriesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.OccupationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.OccupationsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.PackageRegistrationInfoDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PackageRegistrationInfoDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.PlansDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PlansDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.PostpaidPackageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.PostpaidPackageDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProductsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProductsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectTypesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectTypesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.ProjectsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.RacesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.RacesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalaryRangeDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalaryRangeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalutationsDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SalutationsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.SerialNoMiddlesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.SerialNoMiddlesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.StatesDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.StatesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempActivationDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempActivationDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempImageDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempImageDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempLineNumberDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempLineNumberDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempNewLineDAO;
import com.lanrovio.ewallet.interfaces.database.postpaid.TempNewLineDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.postpaid.VASDao;
import com.lanrovio.ewallet.interfaces.database.postpaid.VASDao_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO_Impl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation. Each data access object is created lazily on
 * its first request and then reused.
 */
public final class mPartnerDatabase_Impl extends mPartnerDatabase {
  /**
   * The DAO fields are volatile because each getter reads them outside any lock. Without volatile,
   * a thread could see a non-null reference before that DAO's constructor has finished. Each field
   * starts null and is assigned at most once, under the lock, and nothing in this class clears it.
   */
  private volatile ActivationDAO _activationDAO;

  private volatile Activation_LineInfosDAO _activationLineInfosDAO;

  private volatile TempActivationDAO _tempActivationDAO;

  private volatile TempNewLineDAO _tempNewLineDAO;

  private volatile PlansDAO _plansDAO;

  private volatile ProductsDAO _productsDAO;

  private volatile SalaryRangeDAO _salaryRangeDAO;

  private volatile TempLineNumberDAO _tempLineNumberDAO;

  private volatile VASDao _vASDao;

  private volatile ActivationStatusDAO _activationStatusDAO;

  private volatile Activation_ImagesDAO _activationImagesDAO;

  private volatile ActivationPrepaidDAO _activationPrepaidDAO;

  private volatile CountriesDAO _countriesDAO;

  private volatile CreditLimitDAO _creditLimitDAO;

  private volatile DataConsentsDAO _dataConsentsDAO;

  private volatile DonorDAO _donorDAO;

  private volatile IdentificationTypeDAO _identificationTypeDAO;

  private volatile IdentificationTypeMNPDAO _identificationTypeMNPDAO;

  private volatile ImagePrepaidDAO _imagePrepaidDAO;

  private volatile LanguagesDAO _languagesDAO;

  private volatile NewLinePrepaidDAO _newLinePrepaidDAO;

  private volatile NumberCategoriesDAO _numberCategoriesDAO;

  private volatile OccupationsDAO _occupationsDAO;

  private volatile PackageRegistrationInfoDAO _packageRegistrationInfoDAO;

  private volatile PostpaidPackageDAO _postpaidPackageDAO;

  private volatile ProjectTypesDAO _projectTypesDAO;

  private volatile ProjectsDAO _projectsDAO;

  private volatile RacesDAO _racesDAO;

  private volatile SalutationsDAO _salutationsDAO;

  private volatile SerialNoMiddlesDAO _serialNoMiddlesDAO;

  private volatile StatesDAO _statesDAO;

  private volatile TempImageDAO _tempImageDAO;

  private volatile VideoPrepaidDAO _videoPrepaidDAO;

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty HashSet is built on every call, so this database declares no auto-migration spec
    // classes. The set is mutable, and changes a caller makes to one returned set do not affect
    // the next call.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The spec map parameter is not consulted. Arrays.asList over a zero-length array gives an
    // empty fixed-size list, so add or remove on it throws UnsupportedOperationException. A caller
    // that wants to extend it must copy it first.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ActivationDAO getActivationDAO() {
    // Every getter below follows the same two-step pattern. The first null check runs without a
    // lock, so once a DAO exists, later calls return it without ever synchronizing.
    if (_activationDAO != null) {
      return _activationDAO;
    } else {
      // The lock is the database instance itself, so all DAO getters share one monitor. First-time
      // creation of different DAOs is therefore serialized, and any other code that synchronizes
      // on this database contends with these getters.
      synchronized(this) {
        // The second check is required. Two threads can both see null at the unlocked check, and
        // the one that enters the lock second must keep the instance the first one stored. Without
        // this check it would replace that instance, and callers would end up holding two
        // different DAOs.
        if(_activationDAO == null) {
          // The DAO is constructed with this database instance. Because the fields are per
          // instance, two database objects never share a DAO.
          _activationDAO = new ActivationDAO_Impl(this);
        }
        // The field is read again while the lock is still held. The value returned is then either
        // the one just stored or the one stored by the thread that got the lock first.
        return _activationDAO;
      }
    }
  }

  @Override
  public Activation_LineInfosDAO getActivationLineInfosDAO() {
    if (_activationLineInfosDAO != null) {
      return _activationLineInfosDAO;
    } else {
      synchronized(this) {
        if(_activationLineInfosDAO == null) {
          _activationLineInfosDAO = new Activation_LineInfosDAO_Impl(this);
        }
        return _activationLineInfosDAO;
      }
    }
  }

  @Override
  public Activation_ImagesDAO getActivationImagesDAO() {
    if (_activationImagesDAO != null) {
      return _activationImagesDAO;
    } else {
      synchronized(this) {
        if(_activationImagesDAO == null) {
          _activationImagesDAO = new Activation_ImagesDAO_Impl(this);
        }
        return _activationImagesDAO;
      }
    }
  }

  @Override
  public TempActivationDAO getTempActivationDAO() {
    if (_tempActivationDAO != null) {
      return _tempActivationDAO;
    } else {
      synchronized(this) {
        if(_tempActivationDAO == null) {
          _tempActivationDAO = new TempActivationDAO_Impl(this);
        }
        return _tempActivationDAO;
      }
    }
  }

  @Override
  public TempNewLineDAO getTempNewLineDAO() {
    if (_tempNewLineDAO != null) {
      return _tempNewLineDAO;
    } else {
      synchronized(this) {
        if(_tempNewLineDAO == null) {
          _tempNewLineDAO = new TempNewLineDAO_Impl(this);
        }
        return _tempNewLineDAO;
      }
    }
  }

  @Override
  public TempImageDAO getTempImageDAO() {
    if (_tempImageDAO != null) {
      return _tempImageDAO;
    } else {
      synchronized(this) {
        if(_tempImageDAO == null) {
          _tempImageDAO = new TempImageDAO_Impl(this);
        }
        return _tempImageDAO;
      }
    }
  }

  /**
   * The getter name differs from the type: getIDTypeDAO serves IdentificationTypeDAO. This is kept
   * apart from getIDTypeMNPDAO, which has its own field and its own instance.
   */
  @Override
  public IdentificationTypeDAO getIDTypeDAO() {
    if (_identificationTypeDAO != null) {
      return _identificationTypeDAO;
    } else {
      synchronized(this) {
        if(_identificationTypeDAO == null) {
          _identificationTypeDAO = new IdentificationTypeDAO_Impl(this);
        }
        return _identificationTypeDAO;
      }
    }
  }

  @Override
  public SalutationsDAO getSalutationsDAO() {
    if (_salutationsDAO != null) {
      return _salutationsDAO;
    } else {
      synchronized(this) {
        if(_salutationsDAO == null) {
          _salutationsDAO = new SalutationsDAO_Impl(this);
        }
        return _salutationsDAO;
      }
    }
  }

  @Override
  public CountriesDAO getCountriesDAO() {
    if (_countriesDAO != null) {
      return _countriesDAO;
    } else {
      synchronized(this) {
        if(_countriesDAO == null) {
          _countriesDAO = new CountriesDAO_Impl(this);
        }
        return _countriesDAO;
      }
    }
  }

  @Override
  public StatesDAO getStatesDAO() {
    if (_statesDAO != null) {
      return _statesDAO;
    } else {
      synchronized(this) {
        if(_statesDAO == null) {
          _statesDAO = new StatesDAO_Impl(this);
        }
        return _statesDAO;
      }
    }
  }

  @Override
  public RacesDAO getRacesDAO() {
    if (_racesDAO != null) {
      return _racesDAO;
    } else {
      synchronized(this) {
        if(_racesDAO == null) {
          _racesDAO = new RacesDAO_Impl(this);
        }
        return _racesDAO;
      }
    }
  }

  @Override
  public OccupationsDAO getOccupationsDAO() {
    if (_occupationsDAO != null) {
      return _occupationsDAO;
    } else {
      synchronized(this) {
        if(_occupationsDAO == null) {
          _occupationsDAO = new OccupationsDAO_Impl(this);
        }
        return _occupationsDAO;
      }
    }
  }

  @Override
  public LanguagesDAO getLanguagesDAO() {
    if (_languagesDAO != null) {
      return _languagesDAO;
    } else {
      synchronized(this) {
        if(_languagesDAO == null) {
          _languagesDAO = new LanguagesDAO_Impl(this);
        }
        return _languagesDAO;
      }
    }
  }

  @Override
  public DataConsentsDAO getDataConsentsDAO() {
    if (_dataConsentsDAO != null) {
      return _dataConsentsDAO;
    } else {
      synchronized(this) {
        if(_dataConsentsDAO == null) {
          _dataConsentsDAO = new DataConsentsDAO_Impl(this);
        }
        return _dataConsentsDAO;
      }
    }
  }

  @Override
  public SerialNoMiddlesDAO getSerialNoMiddlesDAO() {
    if (_serialNoMiddlesDAO != null) {
      return _serialNoMiddlesDAO;
    } else {
      synchronized(this) {
        if(_serialNoMiddlesDAO == null) {
          _serialNoMiddlesDAO = new SerialNoMiddlesDAO_Impl(this);
        }
        return _serialNoMiddlesDAO;
      }
    }
  }

  @Override
  public ProjectTypesDAO getProjectTypesDAO() {
    if (_projectTypesDAO != null) {
      return _projectTypesDAO;
    } else {
      synchronized(this) {
        if(_projectTypesDAO == null) {
          _projectTypesDAO = new ProjectTypesDAO_Impl(this);
        }
        return _projectTypesDAO;
      }
    }
  }

  @Override
  public ProjectsDAO getProjectsDAO() {
    if (_projectsDAO != null) {
      return _projectsDAO;
    } else {
      synchronized(this) {
        if(_projectsDAO == null) {
          _projectsDAO = new ProjectsDAO_Impl(this);
        }
        return _projectsDAO;
      }
    }
  }

  @Override
  public PlansDAO getPlansDAO() {
    if (_plansDAO != null) {
      return _plansDAO;
    } else {
      synchronized(this) {
        if(_plansDAO == null) {
          _plansDAO = new PlansDAO_Impl(this);
        }
        return _plansDAO;
      }
    }
  }

  @Override
  public DonorDAO getDonorDAO() {
    if (_donorDAO != null) {
      return _donorDAO;
    } else {
      synchronized(this) {
        if(_donorDAO == null) {
          _donorDAO = new DonorDAO_Impl(this);
        }
        return _donorDAO;
      }
    }
  }

  @Override
  public ProductsDAO getProductsDAO() {
    if (_productsDAO != null) {
      return _productsDAO;
    } else {
      synchronized(this) {
        if(_productsDAO == null) {
          _productsDAO = new ProductsDAO_Impl(this);
        }
        return _productsDAO;
      }
    }
  }

  @Override
  public PackageRegistrationInfoDAO getPackageRegistrationInfoDAO() {
    if (_packageRegistrationInfoDAO != null) {
      return _packageRegistrationInfoDAO;
    } else {
      synchronized(this) {
        if(_packageRegistrationInfoDAO == null) {
          _packageRegistrationInfoDAO = new PackageRegistrationInfoDAO_Impl(this);
        }
        return _packageRegistrationInfoDAO;
      }
    }
  }

  /**
   * getIDTypeMNPDAO serves IdentificationTypeMNPDAO through a field separate from the one behind
   * getIDTypeDAO. Changing either getter leaves the other's instance untouched.
   */
  @Override
  public IdentificationTypeMNPDAO getIDTypeMNPDAO() {
    if (_identificationTypeMNPDAO != null) {
      return _identificationTypeMNPDAO;
    } else {
      synchronized(this) {
        if(_identificationTypeMNPDAO == null) {
          _identificationTypeMNPDAO = new IdentificationTypeMNPDAO_Impl(this);
        }
        return _identificationTypeMNPDAO;
      }
    }
  }

  @Override
  public NumberCategoriesDAO getNumberCategoriesDAO() {
    if (_numberCategoriesDAO != null) {
      return _numberCategoriesDAO;
    } else {
      synchronized(this) {
        if(_numberCategoriesDAO == null) {
          _numberCategoriesDAO = new NumberCategoriesDAO_Impl(this);
        }
        return _numberCategoriesDAO;
      }
    }
  }

  @Override
  public SalaryRangeDAO getSalaryRangeDAO() {
    if (_salaryRangeDAO != null) {
      return _salaryRangeDAO;
    } else {
      synchronized(this) {
        if(_salaryRangeDAO == null) {
          _salaryRangeDAO = new SalaryRangeDAO_Impl(this);
        }
        return _salaryRangeDAO;
      }
    }
  }

  @Override
  public PostpaidPackageDAO getPostpaidPackageDAO() {
    if (_postpaidPackageDAO != null) {
      return _postpaidPackageDAO;
    } else {
      synchronized(this) {
        if(_postpaidPackageDAO == null) {
          _postpaidPackageDAO = new PostpaidPackageDAO_Impl(this);
        }
        return _postpaidPackageDAO;
      }
    }
  }

  @Override
  public CreditLimitDAO getCreditLimitDAO() {
    if (_creditLimitDAO != null) {
      return _creditLimitDAO;
    } else {
      synchronized(this) {
        if(_creditLimitDAO == null) {
          _creditLimitDAO = new CreditLimitDAO_Impl(this);
        }
        return _creditLimitDAO;
      }
    }
  }

  @Override
  public TempLineNumberDAO getTempLineNumberDAO() {
    if (_tempLineNumberDAO != null) {
      return _tempLineNumberDAO;
    } else {
      synchronized(this) {
        if(_tempLineNumberDAO == null) {
          _tempLineNumberDAO = new TempLineNumberDAO_Impl(this);
        }
        return _tempLineNumberDAO;
      }
    }
  }

  /**
   * getVasDAO returns the VASDao type held in _vASDao. The differing capitalisation between the
   * getter, the type and the field is as declared and must match the abstract method it overrides.
   */
  @Override
  public VASDao getVasDAO() {
    if (_vASDao != null) {
      return _vASDao;
    } else {
      synchronized(this) {
        if(_vASDao == null) {
          _vASDao = new VASDao_Impl(this);
        }
        return _vASDao;
      }
    }
  }

  @Override
  public ActivationStatusDAO getActivationStatusDAO() {
    if (_activationStatusDAO != null) {
      return _activationStatusDAO;
    } else {
      synchronized(this) {
        if(_activationStatusDAO == null) {
          _activationStatusDAO = new ActivationStatusDAO_Impl(this);
        }
        return _activationStatusDAO;
      }
    }
  }

  @Override
  public ActivationPrepaidDAO getActivationPrepaidDAO() {
    if (_activationPrepaidDAO != null) {
      return _activationPrepaidDAO;
    } else {
      synchronized(this) {
        if(_activationPrepaidDAO == null) {
          _activationPrepaidDAO = new ActivationPrepaidDAO_Impl(this);
        }
        return _activationPrepaidDAO;
      }
    }
  }

  @Override
  public NewLinePrepaidDAO getNewLinePrepaidDAO() {
    if (_newLinePrepaidDAO != null) {
      return _newLinePrepaidDAO;
    } else {
      synchronized(this) {
        if(_newLinePrepaidDAO == null) {
          _newLinePrepaidDAO = new NewLinePrepaidDAO_Impl(this);
        }
        return _newLinePrepaidDAO;
      }
    }
  }

  @Override
  public ImagePrepaidDAO getImagePrepaidDAO() {
    if (_imagePrepaidDAO != null) {
      return _imagePrepaidDAO;
    } else {
      synchronized(this) {
        if(_imagePrepaidDAO == null) {
          _imagePrepaidDAO = new ImagePrepaidDAO_Impl(this);
        }
        return _imagePrepaidDAO;
      }
    }
  }

  /**
   * The prepaid DAOs use the same fields-per-instance pattern as the postpaid ones. A new getter
   * added here needs its own volatile field, both null checks and the synchronized block to keep
   * the single-instance rule.
   */
  @Override
  public VideoPrepaidDAO getVideoPrepaidDAO() {
    if (_videoPrepaidDAO != null) {
      return _videoPrepaidDAO;
    } else {
      synchronized(this) {
        if(_videoPrepaidDAO == null) {
          _videoPrepaidDAO = new VideoPrepaidDAO_Impl(this);
        }
        return _videoPrepaidDAO;
      }
    }
  }
}
