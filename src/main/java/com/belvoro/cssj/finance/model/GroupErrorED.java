/*
 * Pairs a paging flag with a list of EDEntity for one result.
 */
package com.belvoro.cssj.finance.model;

import java.util.List;

public class GroupErrorED {
    private boolean needPaging;
    private List<EDEntity> list;

    /**
     * Keeps the caller's list reference itself rather than a copy, so changes made to it elsewhere
     * are visible here.
     */
    public GroupErrorED(boolean needPaging, List<EDEntity> list) {
        this.needPaging = needPaging;
        this.list = list;
    }

    public boolean isNeedPaging() {
        return needPaging;
    }

    public void setNeedPaging(boolean needPaging) {
        this.needPaging = needPaging;
    }

    public List<EDEntity> getList() {
        return list;
    }

    public void setList(List<EDEntity> list) {
        this.list = list;
    }
}
