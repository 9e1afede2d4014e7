/*
 * Declares access to IdentificationTypeEntity rows: insert one, clear all, read all or only those
 * matching an authorised-person flag, and set that flag for one code.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeEntity;

import java.util.List;

public interface IdentificationTypeDAO {
    public void deleteALL();

    public List<IdentificationTypeEntity> getAll();

    public List<IdentificationTypeEntity> getAll_AuthorisedPerson(boolean isAuth);

    public void insert(IdentificationTypeEntity identificationTypeEntity);

    public void updateAuthorisedPerson(boolean isAuth, int idTypeCode);
}
