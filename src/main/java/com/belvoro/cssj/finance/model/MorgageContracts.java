/*
 * Adds only a row type to the inherited ContractInfo fields. getItemType returns it for a
 * multi-item adapter, and it reads 0 until setType runs.
 */
package com.belvoro.cssj.finance.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 合同列表的一行：type 1 为合同（由 ContractInfo 复制），type 2 为其车型（见 MorgageContractHelper）。
 */
public class MorgageContracts extends ContractInfo implements MultiItemEntity {
    private int type;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
