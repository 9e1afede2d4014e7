/*
 * Declares storage for staged prepaid new-line records: insertion, listing, lookup by id,
 * deletion, and an update that rewrites the identity, product, reload, status flags and reference
 * number of one record chosen by id.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import com.lanrovio.ewallet.data.database.prepaid.TempNewLinePrepaidEntity;

import java.util.List;

public interface TempNewLinePrepaidDAO {

    long insert(TempNewLinePrepaidEntity item);

    void delete(long id);

    void deleteAll();

    void update(String idNumber, String msisdn, String productCode, String reloadsCode, int success, int refNumber, int verified, long id);

    List<TempNewLinePrepaidEntity> getAll();

    List<TempNewLinePrepaidEntity> getByID(long id);

}
