/*
 * Checks the app-open ad cycle on a real launch of the list screen. The first start only loads, a
 * return from the background shows the cached ad as a toast, and a return while another network is
 * active neither loads nor shows. backgroundAndReturn drives the process lifecycle through stop
 * and start, idling the main looper so the posted load result lands.
 */
package com.garvenia.beynaude.omadev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.garvenia.beynaude.omadev.view.Activity_List_Rengtone_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** One test: the process lifecycle is a process-wide singleton that outlives a test. */
@RunWith(RobolectricTestRunner.class)
public class App_Open_Manager_View_ferst_Test {
    ActivityController<Activity_List_Rengtone_View> screen;

    private void backgroundAndReturn(String activeNetwork) {
        // Set before the return, because onStart reads it at that moment.
        Constants_Apps_View_ferst.activeNetwork = activeNetwork;
        screen.pause().stop();
        // The process lifecycle reports ON_STOP only after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Restarting the only activity moves the process back to ON_START, which is when the
        // manager shows or loads.
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void admobAdLoadsOnFirstStartAndShowsOnReturnOnly() {
        Constants_Apps_View_ferst.activeNetwork = "admob";
        Constants_Apps_View_ferst.admobOpenAdId = "open-unit";
        // Runs the androidx startup initializers so that ProcessLifecycleOwner sees the activities
        // and sends ON_START and ON_STOP.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.garvenia.beynaude.omadev.androidx-startup");
        screen = Robolectric.buildActivity(Activity_List_Rengtone_View.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        backgroundAndReturn("admob");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Ad: open-unit", ShadowToast.getTextOfLatestToast());

        // Another network neither shows nor loads: back on AdMob, this start only loads.
        backgroundAndReturn("ironsource");
        backgroundAndReturn("admob");
        // The ironsource return left no cached ad, so this AdMob return only loads and the count
        // stays at one.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
