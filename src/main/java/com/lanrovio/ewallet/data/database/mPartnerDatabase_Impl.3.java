package com.lanrovio.ewallet.data.database;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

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
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidListDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.AvailableMNPPackagesDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.ImagePrepaidDAO_Impl;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.NewLinePrepaidDAO_Impl;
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
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO;
import com.lanrovio.ewallet.interfaces.database.prepaid.VideoPrepaidDAO_Impl;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: each table name appears three times (the tracker list, the DELETE
 * statements and, through its DAO, the converter map), and all three lists must change together
 * when an entity is added or removed.
 */
public final class mPartnerDatabase_Impl extends mPartnerDatabase {
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has a shadow table; a full-text table would need its shadow name
    // mapped here so writes to it notify observers of the visible table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database view is declared; a view would need the tables it reads listed
    // here, or observers of the view would never be notified.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 49 names are the only tables whose writes reach observers; a table missing from this
    // list is not tracked, and an observer registered for it is rejected.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ActivationEntity","Activation_LineInfosEntity","Activation_ImagesEntity","TempActivationEntity","TempNewLineEntity","TempImageEntity","IdentificationTypeEntity","SalutationsEntity","CountriesEntity","StatesEntity","RacesEntity","OccupationsEntity","LanguagesEntity","DataConsentsEntity","SerialNoMiddlesEntity","ProjectTypesEntity","ProjectsEntity","PlansEntity","DonorEntity","ProductsEntity","PackageRegistrationInfoEntity","IdentificationTypeMNPEntity","NumberCategoriesEntity","SalaryRangeEntity","PostpaidPackageEntity","CreditLimitEntity","TempLineNumberEntity","VASEntity","ActivationStatusEntity","ActivationPrepaidEntity","NewLinePrepaidEntity","ImagePrepaidEntity","VideoPrepaidEntity","TempActivationPrepaidEntity","TempNewLinePrepaidEntity","TempImagePrepaidEntity","TempVideoPrepaidEntity","PackagesEntity","AvailableMNPPackagesEntity","ProgrammesEntity","ActivationPrepaidListEntity","ReceiptEntity","TransferTypeEntity","ReceiptTypeEntity","TopUpFaceValueEntity","PINQuantityEntity","PINsEntity","UtilityListPayeeEntity","MasterDataStatusEntity");
  }

  @Override
  public void clearAllTables() {
    // Emptying 49 tables plus a checkpoint and VACUUM is slow, so this fails fast on the main
    // thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction around all deletes: a failure partway rolls back every table, so callers
      // never see some tables cleared and others not.
      super.beginTransaction();
      // Every table named in the tracker must appear here too; a table left out keeps its rows
      // after a "clear all".
      _db.execSQL("DELETE FROM `ActivationEntity`");
      _db.execSQL("DELETE FROM `Activation_LineInfosEntity`");
      _db.execSQL("DELETE FROM `Activation_ImagesEntity`");
      _db.execSQL("DELETE FROM `TempActivationEntity`");
      _db.execSQL("DELETE FROM `TempNewLineEntity`");
      _db.execSQL("DELETE FROM `TempImageEntity`");
      _db.execSQL("DELETE FROM `IdentificationTypeEntity`");
      _db.execSQL("DELETE FROM `SalutationsEntity`");
      _db.execSQL("DELETE FROM `CountriesEntity`");
      _db.execSQL("DELETE FROM `StatesEntity`");
      _db.execSQL("DELETE FROM `RacesEntity`");
      _db.execSQL("DELETE FROM `OccupationsEntity`");
      _db.execSQL("DELETE FROM `LanguagesEntity`");
      _db.execSQL("DELETE FROM `DataConsentsEntity`");
      _db.execSQL("DELETE FROM `SerialNoMiddlesEntity`");
      _db.execSQL("DELETE FROM `ProjectTypesEntity`");
      _db.execSQL("DELETE FROM `ProjectsEntity`");
      _db.execSQL("DELETE FROM `PlansEntity`");
      _db.execSQL("DELETE FROM `DonorEntity`");
      _db.execSQL("DELETE FROM `ProductsEntity`");
      _db.execSQL("DELETE FROM `PackageRegistrationInfoEntity`");
      _db.execSQL("DELETE FROM `IdentificationTypeMNPEntity`");
      _db.execSQL("DELETE FROM `NumberCategoriesEntity`");
      _db.execSQL("DELETE FROM `SalaryRangeEntity`");
      _db.execSQL("DELETE FROM `PostpaidPackageEntity`");
      _db.execSQL("DELETE FROM `CreditLimitEntity`");
      _db.execSQL("DELETE FROM `TempLineNumberEntity`");
      _db.execSQL("DELETE FROM `VASEntity`");
      _db.execSQL("DELETE FROM `ActivationStatusEntity`");
      _db.execSQL("DELETE FROM `ActivationPrepaidEntity`");
      _db.execSQL("DELETE FROM `NewLinePrepaidEntity`");
      _db.execSQL("DELETE FROM `ImagePrepaidEntity`");
      _db.execSQL("DELETE FROM `VideoPrepaidEntity`");
      _db.execSQL("DELETE FROM `TempActivationPrepaidEntity`");
      _db.execSQL("DELETE FROM `TempNewLinePrepaidEntity`");
      _db.execSQL("DELETE FROM `TempImagePrepaidEntity`");
      _db.execSQL("DELETE FROM `TempVideoPrepaidEntity`");
      _db.execSQL("DELETE FROM `PackagesEntity`");
      _db.execSQL("DELETE FROM `AvailableMNPPackagesEntity`");
      _db.execSQL("DELETE FROM `ProgrammesEntity`");
      _db.execSQL("DELETE FROM `ActivationPrepaidListEntity`");
      _db.execSQL("DELETE FROM `ReceiptEntity`");
      _db.execSQL("DELETE FROM `TransferTypeEntity`");
      _db.execSQL("DELETE FROM `ReceiptTypeEntity`");
      _db.execSQL("DELETE FROM `TopUpFaceValueEntity`");
      _db.execSQL("DELETE FROM `PINQuantityEntity`");
      _db.execSQL("DELETE FROM `PINsEntity`");
      _db.execSQL("DELETE FROM `UtilityListPayeeEntity`");
      _db.execSQL("DELETE FROM `MasterDataStatusEntity`");
      // Only reached when every DELETE succeeded; any exception skips it, so endTransaction rolls
      // back.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after a rollback as well, so the checkpoint and VACUUM below run
      // even when the deletes failed.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file, so the deletes reach
      // the file before VACUUM rebuilds it. The cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open,
      // endTransaction above only ended the nested level, so the compaction is skipped and the
      // file keeps its freed pages.
      if (!_db.inTransaction()) {
        // Rebuilds the file so pages freed by the deletes go back to the file system instead of
        // staying as free space inside it.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares it needs. The
    // database checks every listed class against the converters supplied when it was built and
    // fails to open if one is missing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO; a DAO with no entry here is never checked, so a missing converter would
    // only surface when that DAO first uses it.
    _typeConvertersMap.put(ActivationDAO.class, ActivationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(Activation_LineInfosDAO.class, Activation_LineInfosDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(Activation_ImagesDAO.class, Activation_ImagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempActivationDAO.class, TempActivationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempNewLineDAO.class, TempNewLineDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempImageDAO.class, TempImageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdentificationTypeDAO.class, IdentificationTypeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SalutationsDAO.class, SalutationsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountriesDAO.class, CountriesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatesDAO.class, StatesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RacesDAO.class, RacesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OccupationsDAO.class, OccupationsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguagesDAO.class, LanguagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DataConsentsDAO.class, DataConsentsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SerialNoMiddlesDAO.class, SerialNoMiddlesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectTypesDAO.class, ProjectTypesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectsDAO.class, ProjectsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlansDAO.class, PlansDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(DonorDAO.class, DonorDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductsDAO.class, ProductsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackageRegistrationInfoDAO.class, PackageRegistrationInfoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdentificationTypeMNPDAO.class, IdentificationTypeMNPDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NumberCategoriesDAO.class, NumberCategoriesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SalaryRangeDAO.class, SalaryRangeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostpaidPackageDAO.class, PostpaidPackageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditLimitDAO.class, CreditLimitDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempLineNumberDAO.class, TempLineNumberDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VASDao.class, VASDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivationStatusDAO.class, ActivationStatusDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivationPrepaidDAO.class, ActivationPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewLinePrepaidDAO.class, NewLinePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImagePrepaidDAO.class, ImagePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoPrepaidDAO.class, VideoPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempActivationPrepaidDAO.class, TempActivationPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempNewLinePrepaidDAO.class, TempNewLinePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempImagePrepaidDAO.class, TempImagePrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempVideoPrepaidDAO.class, TempVideoPrepaidDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackagesDAO.class, PackagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AvailableMNPPackagesDAO.class, AvailableMNPPackagesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgrammesDAO.class, ProgrammesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActivationPrepaidListDAO.class, ActivationPrepaidListDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptDAO.class, ReceiptDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransferTypeDAO.class, TransferTypeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiptTypeDAO.class, ReceiptTypeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopUpFaceValueDAO.class, TopUpFaceValueDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PINQuantityDAO.class, PINQuantityDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PINsDAO.class, PINsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UtilityListPayeeDAO.class, UtilityListPayeeDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MasterDataStatusDAO.class, MasterDataStatusDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
