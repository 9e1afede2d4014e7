package com.lanrovio.ewallet.pagination;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidEntity;
import com.lanrovio.ewallet.interfaces.database.prepaid.ActivationPrepaidDAO;

/**
 * Holds the paged list of prepaid drafts, newest first, for the draft list. init must run before
 * activationList is observed.
 */
public class DraftPrepaidList_ViewModel extends ViewModel {

    /**
     * Rows loaded per page; the first load takes three pages.
     */
    private static final int PAGE_SIZE = 10;

    public LiveData<PagedList<ActivationPrepaidEntity>> activationList;

    // The list follows the table: every write to ActivationPrepaidEntity loads it again.
    public void init(ActivationPrepaidDAO activationPrepaidDAO) {
        activationList = new LivePagedListBuilder<>(activationPrepaidDAO.getAllDataSource(), PAGE_SIZE).build();
    }
}
