/*
 * Declares inserting single IdentificationTypeMNPEntity rows, reading all of them back, and
 * deleting all of them.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import com.lanrovio.ewallet.data.database.postpaid.IdentificationTypeMNPEntity;

import java.util.List;

public interface IdentificationTypeMNPDAO {
    public void deleteAll();

    public List<IdentificationTypeMNPEntity> getAll();

    public void insert(IdentificationTypeMNPEntity identificationTypeMNPEntity);
}
