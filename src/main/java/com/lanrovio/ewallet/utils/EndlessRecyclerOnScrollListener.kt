package com.lanrovio.ewallet.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerOnScrollListener : RecyclerView.OnScrollListener {
    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var loading = true // True if we are still waiting for the last set of data to load.
    private var visibleThreshold = 1 // The minimum amount of items to have below your current scroll position before loading more.
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var mCurrentPage = 0
    private var firstLoadingAfterRefresh = 0

    private val mLinearLayoutManager: LinearLayoutManager

    constructor(mLinearLayoutManager: LinearLayoutManager) {
        this.mLinearLayoutManager = mLinearLayoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only downward scrolling can trigger a load.
        if (dy <= 0) return
        // childCount counts attached views, which can include partly visible rows.
        visibleItemCount = recyclerView.childCount
        totalItemCount = mLinearLayoutManager.itemCount
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
        // A fresh first page after a refresh restarts paging from the beginning
        if (firstLoadingAfterRefresh < 1 && totalItemCount == 10 && !(loading && previousTotal == totalItemCount)) {
            previousTotal = 0
            mCurrentPage = 0
            // Counting up stops this reset from repeating until the next load sets the counter
            // back to 0.
            ++firstLoadingAfterRefresh
        }
        if (loading) {
            // The count must grow by at least two past the last total before paging resumes. For
            // example, with previousTotal 10, 11 items keep waiting and 12 clear it.
            if (totalItemCount > previousTotal + 1) {
                loading = false
                previousTotal = totalItemCount
            }
        }

        // Example: with 20 items, 5 shown and the first visible at 14, 20 - 5 = 15 <= 14 + 1, so
        // the next page is requested.
        if (!loading && (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold)) {
            // This is incremented before the call, so the first request after a reset asks for
            // page 1.
            ++mCurrentPage

            onLoadMore(mCurrentPage)

            loading = true
            firstLoadingAfterRefresh = 0
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(current_page: Int)

    companion object {
        var TAG = EndlessRecyclerOnScrollListener::class.java.simpleName
    }
}
