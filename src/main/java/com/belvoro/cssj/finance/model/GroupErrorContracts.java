/*
 * Pairs a paging flag with a list of MorgageContracts for one result.
 */
package com.belvoro.cssj.finance.model;

import java.util.List;

public class GroupErrorContracts {
    private boolean needPaging;
    private List<MorgageContracts> list;

    /**
     * Stores the given list reference without copying, so later edits to the caller's list show
     * through; null is kept as null.
     */
    public GroupErrorContracts(boolean needPaging, List<MorgageContracts> list) {
        this.needPaging = needPaging;
        this.list = list;
    }

    public boolean isNeedPaging() {
        return needPaging;
    }

    public void setNeedPaging(boolean needPaging) {
        this.needPaging = needPaging;
    }

    public List<MorgageContracts> getList() {
        return list;
    }

    public void setList(List<MorgageContracts> list) {
        this.list = list;
    }
}
