/*
 * Flattens a two-level tree of series groups into one list for display: each SeriesInfo becomes a
 * type 1 entry, followed directly by a type 2 entry for each of its CarChooseItem children,
 * keeping input order.
 */
package com.belvoro.cssj.common.filter;

import com.belvoro.cssj.common.model.CarChooseItem;
import com.belvoro.cssj.common.model.SeriesFilter;
import com.belvoro.cssj.common.model.SeriesInfo;

import java.util.ArrayList;
import java.util.List;

public class SeriesDatasFilter {

    /**
     * 将父子关系的数据转换为list
     */
    public static List<SeriesFilter> dataMerge(List<SeriesInfo> temp) {
        List<SeriesFilter> result = new ArrayList<>();
        // A group with two children yields three entries in order, with types 1, 2, 2.
        for (SeriesInfo model : temp) {
            SeriesFilter modelFather = new SeriesFilter();
            modelFather.setId(model.getId());
            modelFather.setName(model.getName());
            modelFather.setType(1);
            result.add(modelFather);
            for (CarChooseItem son : model.getCarSeries()) {
                SeriesFilter modelSon = new SeriesFilter();
                modelSon.setId(son.getId());
                modelSon.setName(son.getName());
                modelSon.setType(2);
                result.add(modelSon);
            }
        }
        return result;
    }

}
