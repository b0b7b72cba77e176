/*
 * Pairs a paging flag with a list of ELEntity for one result.
 */
package com.belvoro.cssj.finance.model;

import java.util.List;

public class GroupErrorEL {
    private boolean needPaging;
    private List<ELEntity> list;

    /**
     * Keeps the caller's list reference itself rather than a copy, so changes made to it elsewhere
     * are visible here.
     */
    public GroupErrorEL(boolean needPaging, List<ELEntity> list) {
        this.needPaging = needPaging;
        this.list = list;
    }

    public boolean isNeedPaging() {
        return needPaging;
    }

    public void setNeedPaging(boolean needPaging) {
        this.needPaging = needPaging;
    }

    public List<ELEntity> getList() {
        return list;
    }

    public void setList(List<ELEntity> list) {
        this.list = list;
    }
}
