/*
 * Builds a flat list for a multi-type contract list from a page of ContractInfo. Each contract is
 * copied into a new MorgageContracts header of type 1, followed by one type-2 MorgageContracts for
 * each string in its carTypes. Unlike the other merge helpers, the input objects are only read,
 * never changed. The returned GroupErrorContracts pairs the list with a flag that is true once the
 * page holds ten or more contracts.
 */
package com.belvoro.cssj.finance.filter;

import com.belvoro.cssj.finance.model.ContractInfo;
import com.belvoro.cssj.finance.model.GroupErrorContracts;
import com.belvoro.cssj.finance.model.MorgageContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同列表
 */
public class MorgageContractHelper {
    public static GroupErrorContracts dataMerge(List<ContractInfo> mortgageEntities) {
        // An empty page returns an empty list with the flag false; the input must not be null.
        if (mortgageEntities.isEmpty()) {
            return new GroupErrorContracts(false, new ArrayList<MorgageContracts>());
        }
        List<MorgageContracts> list = new ArrayList<>();
        boolean isNeed = false;
        for (int i = 0; i < mortgageEntities.size(); i++) {
            // A fresh header object is filled field by field. Only the fields copied here reach
            // the list; userBStatus has no matching string copy.
            MorgageContracts entity1 = new MorgageContracts();
            entity1.setAddDate(mortgageEntities.get(i).getAddDate());
            entity1.setContractId(mortgageEntities.get(i).getContractId());
            entity1.setDealerName(mortgageEntities.get(i).getDealerName());
            entity1.setId(mortgageEntities.get(i).getId());
            entity1.setOrderNumber(mortgageEntities.get(i).getOrderNumber());
            entity1.setOutName(mortgageEntities.get(i).getOutName());
            entity1.setStatus(mortgageEntities.get(i).getStatus());
            entity1.setStatusString(mortgageEntities.get(i).getStatusString());
            entity1.setUserAStatus(mortgageEntities.get(i).getUserAStatus());
            entity1.setUserAStatusString(mortgageEntities.get(i).getUserAStatusString());
            entity1.setUserBStatus(mortgageEntities.get(i).getUserBStatus());
            entity1.setType(1);
            list.add(entity1);
            // Index 9 is the tenth contract: 10 contracts set the flag, 9 do not.
            if (i >= 9) {
                isNeed = true;
            }
            // A contract with null carTypes discards all rows built so far, including earlier
            // headers, and returns an empty, non-paging result.
            if (mortgageEntities.get(i).getCarTypes() == null) {
                return new GroupErrorContracts(false, new ArrayList<MorgageContracts>());
            }
            for (int j = 0; j < mortgageEntities.get(i).getCarTypes().size(); j++) {
                MorgageContracts entity = new MorgageContracts();
                // Each car-type string becomes its own type-2 row, holding only the car name and
                // the type.
                entity.setCarName(mortgageEntities.get(i).getCarTypes().get(j));
                entity.setType(2);
                list.add(entity);
            }
        }
        return new GroupErrorContracts(isNeed, list);
    }
}
