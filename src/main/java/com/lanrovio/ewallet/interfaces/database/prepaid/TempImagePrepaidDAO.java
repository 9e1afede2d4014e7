/*
 * Declares storage for temporary prepaid images: insertion, photo update, listing, and lookups and
 * deletions keyed either on tempImageID or on the row id.
 */
package com.lanrovio.ewallet.interfaces.database.prepaid;

import com.lanrovio.ewallet.data.database.prepaid.TempImagePrepaidEntity;

import java.util.List;

public interface TempImagePrepaidDAO {

    long insert(TempImagePrepaidEntity item);

    void deleteByID(long tempImageID);

    void updateByID(byte[] photo, long tempImageID);

    void deleteAll();

    void deleteByTableID(long id);

    List<TempImagePrepaidEntity> getAll();

    List<TempImagePrepaidEntity> getByID(long tempImageID);

}
