/*
 * Pairs a paging flag with a list of EDCEntity for one result.
 */
package com.belvoro.cssj.finance.model;

import java.util.List;

public class GroupErrorEDC {
    private boolean needPaging;
    private List<EDCEntity> list;

    /**
     * Keeps the caller's list reference itself rather than a copy, so changes made to it elsewhere
     * are visible here.
     */
    public GroupErrorEDC(boolean needPaging, List<EDCEntity> list) {
        this.needPaging = needPaging;
        this.list = list;
    }

    public boolean isNeedPaging() {
        return needPaging;
    }

    public void setNeedPaging(boolean needPaging) {
        this.needPaging = needPaging;
    }

    public List<EDCEntity> getList() {
        return list;
    }

    public void setList(List<EDCEntity> list) {
        this.list = list;
    }
}
