/*
 * Walks from the market's publish button through the category chooser into the guide-price search.
 * There, a price typed in units of ten thousand lists every car type whose guide price rounds to
 * it. Tapping a type starts the publish form with that type in its parameters and finishes the
 * chooser.
 */
package com.belvoro.cssj.others.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.model.IssueCarParams;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.MarketHost;
import com.belvoro.cssj.others.choose.CarCategoryChooseActivity;
import com.belvoro.cssj.others.issue.IssueCarActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.belvoro.cssj.home.frags.MarketHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceResultActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void listsTheTypesOfAGuidePriceAndHandsTheChosenOneOn() {
        AppHost.signIn("13800000001", "123456");
        Home_MainActivity home = MarketHost.launch();
        tap(MarketHost.market(home), "+ 发布车源");
        Activity category = AppHost.open(home, CarCategoryChooseActivity.class);
        tap(category, "按指导价查找车型");
        PriceResultActivity price = AppHost.open(category, PriceResultActivity.class);
        ((EditText) price.findViewById(R.id.searchEt)).setText("87");
        price.findViewById(R.id.searchTv).performClick();
        // 86.8万 and 87万 both round to 87.
        List<String> both = Arrays.asList("进口宝马 X5 2024款 xDrive40i M运动套装", "86.8", "进口宝马 X5 2024款 xDrive40i 美规", "87");
        // Both types and both prices must be on the window before one row is tapped.
        AppHost.until(() -> AppHost.texts(price.getWindow().getDecorView()).containsAll(both));
        tap(price, "进口宝马 X5 2024款 xDrive40i 美规");

        // The publish form is not built; the intent that would start it is read, and its
        // serialized params must carry type 2202 and the tapped row's specification name.
        Intent publish = shadowOf(price).getNextStartedActivity();
        assertEquals(IssueCarActivity.class.getName(), publish.getComponent().getClassName());
        IssueCarParams params = (IssueCarParams) publish.getSerializableExtra("params");
        assertEquals(2202, (int) params.getCarTypeId());
        assertEquals("美规", params.getCarSpecificationName());
        // Handing a type on finishes the category chooser as well as the price screen's own step.
        assertTrue(category.isFinishing());
    }
}
