/*
 * Declares clearing, reading all and inserting single rows of DonorEntity records.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import com.lanrovio.ewallet.data.database.postpaid.DonorEntity;

import java.util.List;

public interface DonorDAO {
    public void deleteAll();

    public List<DonorEntity> getAll();

    public void insert(DonorEntity donorEntity);
}
