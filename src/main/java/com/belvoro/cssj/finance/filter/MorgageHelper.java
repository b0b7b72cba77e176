/*
 * Flattens a page of MortgageEntity records for a multi-type list. Each record is marked type 1
 * and reused as a header. One new type-2 entry then follows for each carTypes element, copying
 * that element's car name and car count. The result carries a flag that is true when ten or more
 * records were on the page.
 */
package com.belvoro.cssj.finance.filter;

import com.belvoro.cssj.finance.model.GroupErrorPage;
import com.belvoro.cssj.finance.model.MortgageEntity;

import java.util.ArrayList;
import java.util.List;

public class MorgageHelper {
    public static GroupErrorPage dataMerge(List<MortgageEntity> mortgageEntities) {
        // No records gives an empty, non-paging result; a null list would throw at isEmpty.
        if (mortgageEntities.isEmpty()) {
            return new GroupErrorPage(false, new ArrayList<MortgageEntity>());
        }
        List<MortgageEntity> list = new ArrayList<>();
        boolean isNeed = false;
        for (int i = 0; i < mortgageEntities.size(); i++) {
            // The input record is mutated in place rather than copied.
            mortgageEntities.get(i).setType(1);
            list.add(mortgageEntities.get(i));
            // The tenth record has index 9, so 10 records enable paging and 9 do not.
            if (i >= 9) {
                isNeed = true;
            }
            // A null carTypes on any record drops the partial list and returns empty with the flag
            // false.
            if (mortgageEntities.get(i).getCarTypes() == null) {
                return new GroupErrorPage(false, new ArrayList<MortgageEntity>());
            }
            for (int j = 0; j < mortgageEntities.get(i).getCarTypes().size(); j++) {
                MortgageEntity entity = new MortgageEntity();
                entity.setCarName(mortgageEntities.get(i).getCarTypes().get(j).getCarName());
                // Unlike the other helpers, each child row also keeps its car count.
                entity.setCarCount(mortgageEntities.get(i).getCarTypes().get(j).getCarCount());
                entity.setType(2);
                list.add(entity);
            }
        }
        return new GroupErrorPage(isNeed, list);
    }
}
