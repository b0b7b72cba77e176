/*
 * Maps one search-history row to the searchHistory table through the raltedor ORM annotations.
 * dbId is marked as the id column, and account, searchContent and searchResult are plain columns
 * whose names match their fields. Because dbId is a primitive long, a new instance reads 0 rather
 * than null until it is set.
 */
package com.belvoro.cssj.others.model;

import com.raltedor.orm.core.annotation.Column;
import com.raltedor.orm.core.annotation.Table;

@Table(name = "searchHistory")
public class SearchHistoryEntity {
    /**
     * The Column annotation sits between the modifier and the type. This is legal Java and applies
     * to the field the same way as the annotation-first order used in SearchFindHistoryEntity.
     */
    private @Column(isId = true, name = "dbId")
    long dbId;
    private @Column(name = "account")
    String account;
    private @Column(name = "searchContent")
    String searchContent;
    private @Column(name = "searchResult")
    String searchResult;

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
