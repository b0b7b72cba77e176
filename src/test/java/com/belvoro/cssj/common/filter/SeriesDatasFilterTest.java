/*
 * Checks SeriesDatasFilter.dataMerge, which flattens sub-brands into one list of rows. Each
 * sub-brand becomes a type-1 row with its id and name, followed by type-2 rows for its series in
 * order. A sub-brand without series gives its title row alone, and an empty input gives an empty
 * list.
 */
package com.belvoro.cssj.common.filter;

import com.belvoro.cssj.common.model.CarChooseItem;
import com.belvoro.cssj.common.model.SeriesFilter;
import com.belvoro.cssj.common.model.SeriesInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SeriesDatasFilterTest {

    @Test
    public void eachSubBrandIsATitleFollowedByItsSeries() {
        List<SeriesFilter> rows = SeriesDatasFilter.dataMerge(Arrays.asList(
                subBrand(201, "华晨宝马", series(21, "3系")),
                subBrand(202, "进口宝马", series(22, "X5"), series(23, "X7")),
                subBrand(203, "宝马M")));
        List<String> flat = new ArrayList<>();
        for (SeriesFilter row : rows) {
            // Each row is rendered as type:id:name, so the whole order is checked by a single
            // string comparison.
            flat.add(row.getType() + ":" + row.getId() + ":" + row.getName());
        }
        assertEquals("[1:201:华晨宝马, 2:21:3系, 1:202:进口宝马, 2:22:X5, 2:23:X7, 1:203:宝马M]", flat.toString());
        assertTrue(SeriesDatasFilter.dataMerge(Collections.emptyList()).isEmpty());
    }

    /**
     * The varargs become the sub-brand's series list; passing none gives an empty list.
     */
    private static SeriesInfo subBrand(int id, String name, CarChooseItem... series) {
        SeriesInfo info = new SeriesInfo(name);
        info.setId(id);
        info.setCarSeries(Arrays.asList(series));
        return info;
    }

    private static CarChooseItem series(int id, String name) {
        CarChooseItem item = new CarChooseItem();
        item.setId(id);
        item.setName(name);
        return item;
    }
}
