package com.lanrovio.ewallet.data.database;

import com.lanrovio.ewallet.interfaces.database.ewallet.PINQuantityDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINQuantityDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINsDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.PINsDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.ReceiptTypeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.TopUpFaceValueDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TopUpFaceValueDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.TransferTypeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.TransferTypeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.ewallet.UtilityListPayeeDAO;
import com.lanrovio.ewallet.interfaces.database.ewallet.UtilityListPayeeDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.personal.MasterDataStatusDAO;
import com.lanrovio.ewallet.interfaces.database.personal.MasterDataStatusDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.PackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.PackagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ProgrammesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ProgrammesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempActivationPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempActivationPrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempImagePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempNewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempNewLinePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempVideoPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.TempVideoPrepaidDAO_Impl;

/**
 * Hands out one DAO instance per type, created lazily on first request and bound to this database.
 * Every getter below follows the same double-checked pattern, so a change to one should be made to
 * all.
 */
public final class mPartnerDatabase_Impl extends mPartnerDatabase {
  /**
   * Every DAO field is volatile so the unlocked null check in its getter sees a fully constructed
   * DAO. Without volatile, a thread could read the reference before the constructor's writes are
   * visible to it.
   */
  private volatile PackagesDAO _packagesDAO;

  private volatile ActivationPrepaidListDAO _activationPrepaidListDAO;

  private volatile ProgrammesDAO _programmesDAO;

  private volatile AvailableMNPPackagesDAO _availableMNPPackagesDAO;

  private volatile ReceiptDAO _receiptDAO;

  private volatile TempActivationPrepaidDAO _tempActivationPrepaidDAO;

  private volatile TempNewLinePrepaidDAO _tempNewLinePrepaidDAO;

  private volatile TempImagePrepaidDAO _tempImagePrepaidDAO;

  private volatile TempVideoPrepaidDAO _tempVideoPrepaidDAO;

  private volatile TransferTypeDAO _transferTypeDAO;

  private volatile ReceiptTypeDAO _receiptTypeDAO;

  private volatile TopUpFaceValueDAO _topUpFaceValueDAO;

  private volatile PINQuantityDAO _pINQuantityDAO;

  private volatile PINsDAO _pINsDAO;

  private volatile UtilityListPayeeDAO _utilityListPayeeDAO;

  private volatile MasterDataStatusDAO _masterDataStatusDAO;

  @Override
  public TempActivationPrepaidDAO getTempActivationPrepaidDAO() {
    // This is the fast path without locking. Nothing here ever resets a field once it is set, so
    // every later call returns the same instance.
    if (_tempActivationPrepaidDAO != null) {
      return _tempActivationPrepaidDAO;
    } else {
      // All getters lock on this database object, so the first-time creation of any two different
      // DAOs is serialized. After a DAO exists, its getter never takes the lock again.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked check and entering this block. Without it a second instance would be built, and
        // callers could end up holding different DAOs.
        if(_tempActivationPrepaidDAO == null) {
          _tempActivationPrepaidDAO = new TempActivationPrepaidDAO_Impl(this);
        }
        // The field is read after any assignment above and while still holding the lock, so the
        // value returned here is never null.
        return _tempActivationPrepaidDAO;
      }
    }
  }

  @Override
  public TempNewLinePrepaidDAO getTempNewLinePrepaidDAO() {
    if (_tempNewLinePrepaidDAO != null) {
      return _tempNewLinePrepaidDAO;
    } else {
      synchronized(this) {
        if(_tempNewLinePrepaidDAO == null) {
          _tempNewLinePrepaidDAO = new TempNewLinePrepaidDAO_Impl(this);
        }
        return _tempNewLinePrepaidDAO;
      }
    }
  }

  @Override
  public TempImagePrepaidDAO getTempImagePrepaidDAO() {
    if (_tempImagePrepaidDAO != null) {
      return _tempImagePrepaidDAO;
    } else {
      synchronized(this) {
        if(_tempImagePrepaidDAO == null) {
          _tempImagePrepaidDAO = new TempImagePrepaidDAO_Impl(this);
        }
        return _tempImagePrepaidDAO;
      }
    }
  }

  @Override
  public TempVideoPrepaidDAO getTempVideoPrepaidDAO() {
    if (_tempVideoPrepaidDAO != null) {
      return _tempVideoPrepaidDAO;
    } else {
      synchronized(this) {
        if(_tempVideoPrepaidDAO == null) {
          _tempVideoPrepaidDAO = new TempVideoPrepaidDAO_Impl(this);
        }
        return _tempVideoPrepaidDAO;
      }
    }
  }

  @Override
  public PackagesDAO getPackagesDAO() {
    if (_packagesDAO != null) {
      return _packagesDAO;
    } else {
      synchronized(this) {
        if(_packagesDAO == null) {
          _packagesDAO = new PackagesDAO_Impl(this);
        }
        return _packagesDAO;
      }
    }
  }

  @Override
  public AvailableMNPPackagesDAO getAvailableMNPPackagesDAO() {
    if (_availableMNPPackagesDAO != null) {
      return _availableMNPPackagesDAO;
    } else {
      synchronized(this) {
        if(_availableMNPPackagesDAO == null) {
          _availableMNPPackagesDAO = new AvailableMNPPackagesDAO_Impl(this);
        }
        return _availableMNPPackagesDAO;
      }
    }
  }

  @Override
  public ProgrammesDAO getProgrammesDAO() {
    if (_programmesDAO != null) {
      return _programmesDAO;
    } else {
      synchronized(this) {
        if(_programmesDAO == null) {
          _programmesDAO = new ProgrammesDAO_Impl(this);
        }
        return _programmesDAO;
      }
    }
  }

  @Override
  public ActivationPrepaidListDAO getActivationPrepaidListDAO() {
    if (_activationPrepaidListDAO != null) {
      return _activationPrepaidListDAO;
    } else {
      synchronized(this) {
        if(_activationPrepaidListDAO == null) {
          _activationPrepaidListDAO = new ActivationPrepaidListDAO_Impl(this);
        }
        return _activationPrepaidListDAO;
      }
    }
  }

  /**
   * The mixed-case "Dao" must stay as written, because this overrides the superclass method of
   * exactly that name.
   */
  @Override
  public ReceiptDAO getReceiptDao() {
    if (_receiptDAO != null) {
      return _receiptDAO;
    } else {
      synchronized(this) {
        if(_receiptDAO == null) {
          _receiptDAO = new ReceiptDAO_Impl(this);
        }
        return _receiptDAO;
      }
    }
  }

  @Override
  public TransferTypeDAO getTransferTypeDAO() {
    if (_transferTypeDAO != null) {
      return _transferTypeDAO;
    } else {
      synchronized(this) {
        if(_transferTypeDAO == null) {
          _transferTypeDAO = new TransferTypeDAO_Impl(this);
        }
        return _transferTypeDAO;
      }
    }
  }

  @Override
  public ReceiptTypeDAO getReceiptTypeDAO() {
    if (_receiptTypeDAO != null) {
      return _receiptTypeDAO;
    } else {
      synchronized(this) {
        if(_receiptTypeDAO == null) {
          _receiptTypeDAO = new ReceiptTypeDAO_Impl(this);
        }
        return _receiptTypeDAO;
      }
    }
  }

  @Override
  public TopUpFaceValueDAO getTopUpFaceValueDAO() {
    if (_topUpFaceValueDAO != null) {
      return _topUpFaceValueDAO;
    } else {
      synchronized(this) {
        if(_topUpFaceValueDAO == null) {
          _topUpFaceValueDAO = new TopUpFaceValueDAO_Impl(this);
        }
        return _topUpFaceValueDAO;
      }
    }
  }

  @Override
  public PINQuantityDAO getPINQuantityDAO() {
    if (_pINQuantityDAO != null) {
      return _pINQuantityDAO;
    } else {
      synchronized(this) {
        if(_pINQuantityDAO == null) {
          _pINQuantityDAO = new PINQuantityDAO_Impl(this);
        }
        return _pINQuantityDAO;
      }
    }
  }

  @Override
  public PINsDAO getPINsDAO() {
    if (_pINsDAO != null) {
      return _pINsDAO;
    } else {
      synchronized(this) {
        if(_pINsDAO == null) {
          _pINsDAO = new PINsDAO_Impl(this);
        }
        return _pINsDAO;
      }
    }
  }

  @Override
  public UtilityListPayeeDAO getUtilityListPayeeDAO() {
    if (_utilityListPayeeDAO != null) {
      return _utilityListPayeeDAO;
    } else {
      synchronized(this) {
        if(_utilityListPayeeDAO == null) {
          _utilityListPayeeDAO = new UtilityListPayeeDAO_Impl(this);
        }
        return _utilityListPayeeDAO;
      }
    }
  }

  @Override
  public MasterDataStatusDAO getMasterDataStatusDAO() {
    if (_masterDataStatusDAO != null) {
      return _masterDataStatusDAO;
    } else {
      synchronized(this) {
        if(_masterDataStatusDAO == null) {
          _masterDataStatusDAO = new MasterDataStatusDAO_Impl(this);
        }
        return _masterDataStatusDAO;
      }
    }
  }
}
