/*
 * Pairs a paging flag with a list of ExhibitionEntity for one result.
 */
package com.belvoro.cssj.finance.model;

import java.util.List;

public class GroupErrorExhibition {
    private boolean needPaging;
    private List<ExhibitionEntity> list;

    /**
     * Stores the given list reference without copying, so later edits to the caller's list show
     * through; a null list stays null.
     */
    public GroupErrorExhibition(boolean needPaging, List<ExhibitionEntity> list) {
        this.needPaging = needPaging;
        this.list = list;
    }

    public boolean isNeedPaging() {
        return needPaging;
    }

    public void setNeedPaging(boolean needPaging) {
        this.needPaging = needPaging;
    }

    public List<ExhibitionEntity> getList() {
        return list;
    }

    public void setList(List<ExhibitionEntity> list) {
        this.list = list;
    }
}
