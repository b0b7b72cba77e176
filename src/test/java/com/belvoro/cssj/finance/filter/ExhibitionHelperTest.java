/*
 * Checks ExhibitionHelper.dataMerge, which flattens requests into list rows and sets a paging
 * flag. Each request row is followed by one row per car type, and the request objects themselves
 * are reused as rows. The flag turns on at ten requests. A request whose car list is null leaves
 * the whole result empty with paging off.
 */
package com.belvoro.cssj.finance.filter;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.finance.model.CarTypes;
import com.belvoro.cssj.finance.model.ExhibitionEntity;
import com.belvoro.cssj.finance.model.GroupErrorExhibition;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionHelperTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void eachRequestIsFollowedByItsCarsAndAFullPageAsksForMore() {
        ExhibitionEntity first = request("A", "B");
        ExhibitionEntity second = request("C");
        GroupErrorExhibition merged = ExhibitionHelper.dataMerge(new ArrayList<>(Arrays.asList(first, second)));
        List<ExhibitionEntity> rows = merged.getList();
        StringBuilder seen = new StringBuilder();
        for (ExhibitionEntity row : rows) {
            // Item type 1 marks a request row and 2 a car row; only car rows add their name.
            seen.append(row.getItemType()).append(row.getType() == 2 ? row.getCarName() : "").append(' ');
        }
        assertEquals("1 2A 2B 1 2C ", seen.toString());
        // The request objects go into the list unchanged, at index 0 and at index 3 after the
        // first request's two cars.
        assertSame(first, rows.get(0));
        assertSame(second, rows.get(3));
        assertFalse(merged.isNeedPaging());

        List<ExhibitionEntity> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            nine.add(request("X"));
        }
        // Nine requests leave paging off; a tenth turns it on.
        assertFalse(ExhibitionHelper.dataMerge(nine).isNeedPaging());
        nine.add(request("X"));
        assertTrue(ExhibitionHelper.dataMerge(nine).isNeedPaging());
    }

    @Test
    public void aRequestWithoutItsCarsEmptiesThePage() {
        ExhibitionEntity broken = request();
        // A null car list, not an empty one.
        broken.setCarTypes(null);
        GroupErrorExhibition merged = ExhibitionHelper.dataMerge(new ArrayList<>(Arrays.asList(request("A"), broken, request("B"))));
        // One broken request also drops the rows of the good requests around it.
        assertTrue(merged.getList().isEmpty());
        assertFalse(merged.isNeedPaging());
        // An empty input gives an empty list.
        assertTrue(ExhibitionHelper.dataMerge(new ArrayList<>()).getList().isEmpty());
    }

    /**
     * Builds a request with one car type per given name, in order.
     */
    private static ExhibitionEntity request(String... cars) {
        ExhibitionEntity e = new ExhibitionEntity();
        List<CarTypes> types = new ArrayList<>();
        for (String name : cars) {
            CarTypes t = new CarTypes();
            t.setCarName(name);
            types.add(t);
        }
        e.setCarTypes(types);
        return e;
    }
}
