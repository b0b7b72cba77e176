package com.belvoro.cssj.others.model;

import com.raltedor.orm.core.annotation.Column;
import com.raltedor.orm.core.annotation.Table;

/**
 * Mapped to the searchFindHistory table through the raltedor ORM annotations. It has the same
 * columns as SearchHistoryEntity but a different table, so rows saved through one class are not
 * read through the other.
 */
@Table(name = "searchFindHistory")
public class SearchFindHistoryEntity {
    /**
     * dbId is the id column. As a primitive long it reads 0 until set and is never null.
     */
    @Column(isId = true, name = "dbId")
    private long dbId;
    @Column(name = "account")
    private String account;
    @Column(name = "searchContent")
    private String searchContent;
    @Column(name = "searchResult")
    private String searchResult;

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }
}
