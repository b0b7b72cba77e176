/*
 * Opens the two address pickers from the home activity and drives their wheels: WheelView2Biz has
 * province and city wheels, and WheelViewBiz adds districts. Each constructor shows a dialog,
 * fetched as the latest one, and passes the confirmed AddressEntity to the callback. The backend
 * is started once per class and reset before each test.
 */
package com.belvoro.cssj.common.selector;

import android.app.Dialog;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.common.model.AddressEntity;
import com.belvoro.cssj.common.widget.WheelView;
import com.belvoro.cssj.common.widget.adapters.ArrayWheelAdapter;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.home.frags.MarketHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The area wheels read car.db, which the splash installs. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewBizTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void provinceAndCityWheelsShowCarDbAndGiveTheChoice() {
        Home_MainActivity home = MarketHost.launch();
        // A one-slot array lets the lambda store the choice, since a lambda can only capture
        // effectively final locals.
        AddressEntity[] chosen = new AddressEntity[1];
        new WheelView2Biz(home, address -> chosen[0] = address);
        Dialog sheet = ShadowDialog.getLatestDialog();
        WheelView provinces = sheet.findViewById(R.id.id_province);
        WheelView cities = sheet.findViewById(R.id.id_city);
        assertEquals("[北京市, 广东省, 浙江省, 上海市, 四川省]", items(provinces));
        // With the first province selected, the city wheel lists only its one city.
        assertEquals("[北京市]", items(cities));

        provinces.setCurrentItem(1);
        // Moving the province wheel to index 1 reloads the cities for that province.
        assertEquals("[广州市, 深圳市, 佛山市]", items(cities));
        cities.setCurrentItem(1);
        sheet.findViewById(R.id.btn_confirm).performClick();
        // Second province and its second city give province number 2 and city number 202.
        assertEquals("广东省 2 深圳市 202", chosen[0].getProvice() + " " + chosen[0].getProviceNid() + " "
                + chosen[0].getCity() + " " + chosen[0].getCityNid());
    }

    @Test
    public void theThreeWheelPickerAddsTheCitysDistricts() {
        Home_MainActivity home = MarketHost.launch();
        AddressEntity[] chosen = new AddressEntity[1];
        new WheelViewBiz(home, address -> chosen[0] = address);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelView) sheet.findViewById(R.id.id_province)).setCurrentItem(2);
        WheelView districts = sheet.findViewById(R.id.id_district);
        assertEquals("[西湖区, 滨江区]", items(districts));
        districts.setCurrentItem(1);
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertEquals("浙江省 杭州市 滨江区", chosen[0].getProvice() + " " + chosen[0].getCity() + " " + chosen[0].getDistrict());
    }

    private static String items(WheelView wheel) {
        // Assumes the wheel uses an ArrayWheelAdapter; any other adapter fails here with a
        // ClassCastException.
        ArrayWheelAdapter<?> adapter = (ArrayWheelAdapter<?>) wheel.getViewAdapter();
        List<CharSequence> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            out.add(adapter.getItemText(i));
        }
        return out.toString();
    }
}
