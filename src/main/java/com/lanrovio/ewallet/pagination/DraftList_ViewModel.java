package com.lanrovio.ewallet.pagination;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.lanrovio.ewallet.data.database.postpaid.ActivationEntity;
import com.lanrovio.ewallet.interfaces.database.postpaid.ActivationDAO;

/**
 * Holds the paged list of postpaid drafts for the draft list. init must run before
 * activationList is observed.
 */
public class DraftList_ViewModel extends ViewModel {

    /**
     * Rows loaded per page; the first load takes three pages.
     */
    private static final int PAGE_SIZE = 10;

    public LiveData<PagedList<ActivationEntity>> activationList;

    // The list follows the table: every write to ActivationEntity loads it again.
    public void init(ActivationDAO activationDAO) {
        activationList = new LivePagedListBuilder<>(activationDAO.getAllDataSource(), PAGE_SIZE).build();
    }
}
