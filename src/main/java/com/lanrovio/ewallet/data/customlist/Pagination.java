package com.lanrovio.ewallet.data.customlist;

/**
 * One page of a red-agent list result: the items as raw JSON text and the paging counts.
 */
public class Pagination {

    private String itemListStr;
    private int totalPage;
    private int page;
    private int pageSize;

    public String getItemListStr() {
        return itemListStr;
    }

    public void setItemListStr(String itemListStr) {
        this.itemListStr = itemListStr;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
