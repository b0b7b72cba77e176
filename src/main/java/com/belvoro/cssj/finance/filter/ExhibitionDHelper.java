/*
 * Flattens a page of EDEntity records for a multi-type list: each record becomes a type-1 header,
 * followed by a new type-2 entry per carTypes string. The result also carries a flag that is true
 * when ten or more records came in.
 */
package com.belvoro.cssj.finance.filter;

import com.belvoro.cssj.finance.model.EDEntity;
import com.belvoro.cssj.finance.model.GroupErrorED;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionDHelper {
    public static GroupErrorED dataMerge(List<EDEntity> exhibitionEntities) {
        // No records gives an empty list with the flag false; a null list would throw at isEmpty.
        if (exhibitionEntities.isEmpty()) {
            return new GroupErrorED(false, new ArrayList<EDEntity>());
        }
        List<EDEntity> list = new ArrayList<>();
        boolean isNeed = false;
        for (int i = 0; i < exhibitionEntities.size(); i++) {
            // The incoming record is mutated and used directly as its header row.
            exhibitionEntities.get(i).setType(1);
            list.add(exhibitionEntities.get(i));
            // The tenth record sits at index 9, so pages of ten or more set the flag.
            if (i >= 9) {
                isNeed = true;
            }
            // One null carTypes makes the whole call return an empty, non-paging result, dropping
            // rows already added.
            if (exhibitionEntities.get(i).getCarTypes() == null) {
                return new GroupErrorED(false, new ArrayList<EDEntity>());
            }
            for (int j = 0; j < exhibitionEntities.get(i).getCarTypes().size(); j++) {
                EDEntity entity = new EDEntity();
                entity.setCarName(exhibitionEntities.get(i).getCarTypes().get(j));
                entity.setType(2);
                list.add(entity);
            }
        }
        return new GroupErrorED(isNeed, list);
    }
}
