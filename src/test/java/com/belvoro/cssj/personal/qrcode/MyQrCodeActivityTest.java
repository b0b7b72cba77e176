/*
 * Follows the personal profile to the QR code card and checks the card's three parts: the image
 * served by the backend, saving it and sharing it. The expected image address is built from the
 * backend's baseUrl. The test waits first for the request for that file, then compares the user's
 * stored qrCodePic with it, and then waits for the image view to get a drawable. The share is
 * found by draining started intents until a chooser appears.
 */
package com.belvoro.cssj.personal.qrcode;

import android.content.Intent;
import android.widget.ImageView;

import com.belvoro.cssj.AppHost;
import com.belvoro.cssj.R;
import com.belvoro.cssj.home.Home_MainActivity;
import com.belvoro.cssj.personal.PersonalHost;
import com.belvoro.cssj.personal.my.PersonalActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {
    @BeforeClass
    public static void backend() {
        AppHost.stub();
    }

    @Before
    public void seed() {
        AppHost.stub().reset();
    }

    @Test
    public void showsTheServedCodeSavesAndSharesIt() {
        Home_MainActivity home = PersonalHost.signIn("13800000001").get();
        PersonalHost.tab(home);
        home.findViewById(R.id.personInfo).performClick();
        PersonalActivity profile = AppHost.open(home, PersonalActivity.class);
        // The profile name appears once the profile has loaded, and only then is the codeRL row
        // tapped.
        AppHost.until(() -> AppHost.texts(profile.getWindow().getDecorView()).contains("张经理"));
        profile.findViewById(R.id.codeRL).performClick();
        MyQrCodeActivity card = AppHost.open(profile, MyQrCodeActivity.class);

        // The stub made the code's image and keeps its address; the screen loads it from there.
        String url = AppHost.stub().baseUrl() + "files/qrcode-1.png";
        AppHost.until(() -> AppHost.stub().requests().contains("GET files/qrcode-1.png"));
        assertEquals(url, AppHost.stub().data.first("users", "dealerId", 1).getString("qrCodePic"));
        AppHost.until(() -> ((ImageView) card.findViewById(R.id.codeImg)).getDrawable() != null);

        card.findViewById(R.id.save).performClick();
        // The toast is checked straight after the tap with no wait, so the save is done within the
        // click.
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.share).performClick();
        PersonalHost.dialog().findViewById(R.id.wx).performClick();
        Intent[] chooser = new Intent[1];
        // Intents started earlier may come first, so they are drained until one with
        // ACTION_CHOOSER is found.
        AppHost.until(() -> {
            Intent i = shadowOf(card).getNextStartedActivity();
            if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) {
                chooser[0] = i;
            }
            return chooser[0] != null;
        });
        Intent sent = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner intent's text must contain the image address built above.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }
}
