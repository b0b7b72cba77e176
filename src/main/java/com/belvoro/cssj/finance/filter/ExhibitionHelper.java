/*
 * Converts a page of ExhibitionEntity records into one list for a multi-type adapter. Each record
 * is tagged type 1 and kept as a header, then one new type-2 entry is added per carTypes element,
 * taking that element's getCarName. The returned GroupErrorExhibition pairs the list with a flag
 * that is true when at least ten records were on the page.
 */
package com.belvoro.cssj.finance.filter;

import com.belvoro.cssj.finance.model.ExhibitionEntity;
import com.belvoro.cssj.finance.model.GroupErrorExhibition;

import java.util.ArrayList;
import java.util.List;

/**
 * 展览
 */
public class ExhibitionHelper {
    public static GroupErrorExhibition dataMerge(List<ExhibitionEntity> exhibitionEntities) {
        // Empty input returns an empty list and false; the input list itself must be non-null.
        if (exhibitionEntities.isEmpty()) {
            return new GroupErrorExhibition(false, new ArrayList<ExhibitionEntity>());
        }
        List<ExhibitionEntity> list = new ArrayList<>();
        boolean isNeed = false;
        for (int i = 0; i < exhibitionEntities.size(); i++) {
            // The original record object is changed in place and reused as the header.
            exhibitionEntities.get(i).setType(1);
            list.add(exhibitionEntities.get(i));
            // i reaches 9 only on the tenth record: 10 records give true, 9 give false.
            if (i >= 9) {
                isNeed = true;
            }
            // A null carTypes on any record abandons the partial list and returns an empty result
            // with the flag false.
            if (exhibitionEntities.get(i).getCarTypes() == null) {
                return new GroupErrorExhibition(false, new ArrayList<ExhibitionEntity>());
            }
            for (int j = 0; j < exhibitionEntities.get(i).getCarTypes().size(); j++) {
                ExhibitionEntity entity = new ExhibitionEntity();
                entity.setCarName(exhibitionEntities.get(i).getCarTypes().get(j).getCarName());
                entity.setType(2);
                list.add(entity);
            }
        }
        return new GroupErrorExhibition(isNeed, list);
    }
}
