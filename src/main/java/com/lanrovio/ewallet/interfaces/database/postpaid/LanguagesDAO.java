/*
 * Declares clearing and reading all LanguagesEntity rows, plus an insert that returns a long.
 */
package com.lanrovio.ewallet.interfaces.database.postpaid;

import com.lanrovio.ewallet.data.database.postpaid.LanguagesEntity;

import java.util.List;

public interface LanguagesDAO {
    public void deleteAll();

    public List<LanguagesEntity> getAll();

    long insert(LanguagesEntity languagesEntity);
}
