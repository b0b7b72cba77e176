/*
 * Pairs a paging flag with a list of MortgageEntity for one result.
 */
package com.belvoro.cssj.finance.model;

import java.util.List;

public class GroupErrorPage {
    private boolean needPaging;
    private List<MortgageEntity> list;

    /**
     * Stores the given list reference without copying, so later edits to the caller's list show
     * through; null is kept as null.
     */
    public GroupErrorPage(boolean needPaging, List<MortgageEntity> list) {
        this.needPaging = needPaging;
        this.list = list;
    }

    public boolean isNeedPaging() {
        return needPaging;
    }

    public void setNeedPaging(boolean needPaging) {
        this.needPaging = needPaging;
    }

    public List<MortgageEntity> getList() {
        return list;
    }

    public void setList(List<MortgageEntity> list) {
        this.list = list;
    }
}
