/*
 * Starts CarAreaActivity as a publish screen would, with a title and a JSON list of three areas. A
 * listed area is returned as its index in that list. "自定义区域" instead opens CustomActivity, which
 * refuses empty text. Its text result is passed back into the area screen by hand and comes out as
 * a "carArea" extra.
 */
package com.belvoro.cssj.others.area;

import android.content.Intent;
import android.widget.EditText;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.belvoro.cssj.home.frags.MarketHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarAreaActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    /** Started as the publish screens start it: a title and the areas as JSON ItemEntity. */
    private static CarAreaActivity areas() {
        // Each object's "text" is a row; a row's index in the array is the position sent back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAreaActivity.class)
                .putExtra("title", "提车区域")
                .putExtra("json", "[{\"text\":\"全国\"},{\"text\":\"东区\"},{\"text\":\"南区\"}]");
        return Robolectric.buildActivity(CarAreaActivity.class, intent).setup().get();
    }

    @Test
    public void aListedAreaGoesBackAsItsPosition() {
        CarAreaActivity area = areas();
        tap(area, "南区");
        assertEquals(0x304, shadowOf(area).getResultCode());
        // "南区" is the third entry, hence 2. The default of -1 makes a missing extra fail.
        assertEquals(2, shadowOf(area).getResultIntent().getIntExtra("position", -1));
        assertTrue(area.isFinishing());
    }

    @Test
    public void aCustomAreaMustBeWrittenAndGoesBackAsText() {
        CarAreaActivity area = areas();
        tap(area, "自定义区域");
        CustomActivity custom = AppHost.open(area, CustomActivity.class);
        // The screen dump is the failure message, so a wrong title shows what was on screen.
        assertTrue(AppHost.screen(custom), AppHost.screen(custom).startsWith("CustomActivity [自定义提车区域]"));
        tap(custom, "完 成");
        assertEquals("自定义内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(custom.isFinishing());

        ((EditText) custom.findViewById(R.id.customEt)).setText("西南");
        tap(custom, "完 成");
        assertEquals(0x303, shadowOf(custom).getResultCode());
        // The result is handed over by calling onActivityResult directly, with the request code
        // 0x295 and the custom screen's own result code and intent.
        area.onActivityResult(0x295, 0x303, shadowOf(custom).getResultIntent());
        assertEquals(0x304, shadowOf(area).getResultCode());
        // The result code is the same as for a listed area; only the extra differs, carrying text
        // instead of a position.
        assertEquals("西南", shadowOf(area).getResultIntent().getStringExtra("carArea"));
    }
}
