/*
 * Checks three start-up effects under the app's own Application class. The first is the
 * notification channel it creates. The second is the AdMob network check, which accepts mixed
 * case. The third is whether the native ad manager shows or hides its template depending on
 * nativeAdID. Ad results are posted to the main looper, so the native test idles it before
 * asserting.
 */
package com.garvenia.beynaude.omadev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.garvenia.beynaude.omadev.presenter.App_Presenter_ferst;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class App_Start_ferst_Test {

    @Test
    public void appStartCreatesTheHighImportanceChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App_Presenter_ferst);
        // If the channel is missing this is null, and the test fails with a NullPointerException
        // rather than an assertion.
        NotificationChannel channel = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                .getNotificationChannel(App_Presenter_ferst.CHANNEL_1);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void activeNetworkIsAdmobInAnyCase() {
        // This mixed-case name and the lower-case one used elsewhere both count as AdMob; an empty
        // name does not.
        Constants_Apps_View_ferst.activeNetwork = "AdMob";
        assertTrue(Constants_Apps_View_ferst.GetActiveNetwork());
        Constants_Apps_View_ferst.activeNetwork = "ironsource";
        assertFalse(Constants_Apps_View_ferst.GetActiveNetwork());
        Constants_Apps_View_ferst.activeNetwork = "";
        assertFalse(Constants_Apps_View_ferst.GetActiveNetwork());
    }

    @Test
    public void nativeAdShowsWithAnIdAndHidesWithout() {
        Constants_Apps_View_ferst.nativeAdID = "native-unit";
        TemplateView shown = inflateTemplate();
        // The id is changed before each manager is built, so each manager sees its own value.
        new Native_Ads_Manager_View_ferst(RuntimeEnvironment.getApplication(), shown);
        Constants_Apps_View_ferst.nativeAdID = "";
        TemplateView hidden = inflateTemplate();
        new Native_Ads_Manager_View_ferst(RuntimeEnvironment.getApplication(), hidden);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, shown.getVisibility());
        // 0xFFFFFFFF is opaque white, the main background that the manager's style sets.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) shown.getBackground()).getColor());
        assertEquals(View.GONE, hidden.getVisibility());
    }

    private TemplateView inflateTemplate() {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.row_item, null);
        TemplateView template = row.findViewById(R.id.my_template);
        // Starting from INVISIBLE means both VISIBLE and GONE can only come from the manager.
        template.setVisibility(View.INVISIBLE);
        return template;
    }
}
