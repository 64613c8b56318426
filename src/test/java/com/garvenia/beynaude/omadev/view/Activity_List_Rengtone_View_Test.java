/*
 * Drives the list screen through Robolectric against the three mp3 assets, named Tone 1 to Tone 3.
 * Each test builds a fresh screen after registering the ring lengths, acts through clicks and item
 * taps, and idles the main looper so posted work runs. It then checks the views that the shared
 * control presenter updates. Seek and update tests also sleep so the presenter's update thread
 * gets to post. After each test the shared statics and presenter are detached so that thread ends.
 */
package com.garvenia.beynaude.omadev.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenia.beynaude.omadev.R;
import com.garvenia.beynaude.omadev.Robolectric_Start_View_ferst;
import com.garvenia.beynaude.omadev.model.Model_Media_Object_ferst;
import com.garvenia.beynaude.omadev.presenter.ControlePresenter_Presenter_ferst_ferst;
import com.garvenia.beynaude.omadev.presenter.Music_Background_Presenter_ferst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Activity_List_Rengtone_View_Test {
    /**
     * Ring lengths in milliseconds, keyed by name, used as expected seek bar maxima and as idle
     * times that let a ring finish.
     */
    Map<String, Integer> durations;
    ActivityController<Activity_List_Rengtone_View> screen;
    Activity_List_Rengtone_View activity;
    ListView list;
    TextView namePlayed;

    @Before
    public void launch() throws Exception {
        // Registered before the screen is built, so every player it creates reports these lengths.
        durations = Robolectric_Start_View_ferst.giveMediaInfo(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(Activity_List_Rengtone_View.class).setup();
        activity = screen.get();
        list = activity.findViewById(R.id.list_rings);
        namePlayed = activity.findViewById(R.id.name_played);
    }

    /** Ends the update thread, which loops while its player is current; its last post goes to a detached seek bar. */
    @After
    public void stopUpdateThreads() throws InterruptedException {
        SeekBar detached = new SeekBar(activity);
        Activity_List_Rengtone_View.seekBar = detached;
        Activity_List_Rengtone_View.mediaPlayer = null;
        // Giving the singleton a null player makes the update thread's player no longer current,
        // which ends its loop.
        ControlePresenter_Presenter_ferst_ferst.getInstance().init(activity, null, detached, null, null, null);
        // This sleep is longer than the 1.1 s waits that other tests use for one update.
        Thread.sleep(1500);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        // Uses the laid-out child row, which setup has already created for every ring.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private int drawableOf(int id) {
        // Tells which drawable resource the icon was last set from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsAssetNamesWithAdsHidden() {
        // Three mp3 assets give three rows, each titled with its file name minus the extension.
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals("Tone " + (i + 1), ((TextView) row.findViewById(R.id.id_ringtone)).getText().toString());
            // The native ad template inside each list row is hidden.
            assertEquals(View.GONE, row.findViewById(R.id.my_template).getVisibility());
        }
    }

    @Test
    public void tapPlaysTheRing() {
        tap(2);
        assertEquals("Tone 3", namePlayed.getText().toString());
        // The total is shown as hours, minutes and seconds of Tone 3's length.
        assertEquals("00:00:03", ((TextView) activity.findViewById(R.id.totaltim)).getText().toString());
        assertEquals((int) durations.get("Tone 3"), ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        tap(0);
        // Previous from the first ring wraps to the last, and next from the last wraps back to the
        // first.
        click(R.id.previous);
        assertEquals("Tone 3", namePlayed.getText().toString());
        click(R.id.next);
        assertEquals("Tone 1", namePlayed.getText().toString());
        click(R.id.next);
        assertEquals("Tone 2", namePlayed.getText().toString());
    }

    @Test
    public void playPauseStartsRingZeroThenSwapsIcons() {
        // With nothing playing, play/pause starts ring 0; later presses pause and resume, swapping
        // the icon each time.
        click(R.id.play_pause);
        assertEquals("Tone 1", namePlayed.getText().toString());
        click(R.id.play_pause);
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, drawableOf(R.id.play_pause));
        click(R.id.play_pause);
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, drawableOf(R.id.play_pause));
    }

    @Test
    public void shuffleAndRepeatChooseWhatPlaysOnCompletion() {
        View shuffle = activity.findViewById(R.id.shuffle);
        // Shuffle off is shown at half opacity and shuffle on at full opacity.
        assertEquals(0.5f, shuffle.getAlpha(), 0);

        tap(2);
        // Idling for Tone 3's length lets it complete; with shuffle and repeat off, completion
        // starts the next ring, wrapping to Tone 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(durations.get("Tone 3")));
        assertEquals("Tone 1", namePlayed.getText().toString());

        click(R.id.repeat);
        // Repeat-one replays the same ring on completion; a second press returns to the repeat-all
        // icon.
        assertEquals(R.drawable.ic_repeat_one_black_24dp, drawableOf(R.id.repeat));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(durations.get("Tone 1")));
        assertEquals("Tone 1", namePlayed.getText().toString());
        click(R.id.repeat);
        assertEquals(R.drawable.ic_repeat_black_24dp, drawableOf(R.id.repeat));

        click(R.id.shuffle);
        assertEquals(1.0f, shuffle.getAlpha(), 0);
        Set<String> played = new HashSet<>();
        // Twelve 3.5-second steps let several completions pick rings, and more than one distinct
        // name must appear.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            played.add(namePlayed.getText().toString());
        }
        assertTrue(played.size() > 1);
        click(R.id.shuffle);
        assertEquals(0.5f, shuffle.getAlpha(), 0);
    }

    @Test
    public void seekBarSeeksAndElapsedTimeFollows() throws InterruptedException {
        tap(2);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // setProgress alone does not seek; the stop-tracking callback is what hands the position
        // to the player.
        seekBar.setProgress(2000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        // Waits for the update thread to post the elapsed time and progress, then idles so the
        // post runs.
        Thread.sleep(1100);
        idle();
        // 2000 ms reads as 00:00:02, and the progress stays at 2000.
        assertEquals("00:00:02", ((TextView) activity.findViewById(R.id.timeti)).getText().toString());
        assertEquals(2000, seekBar.getProgress());
    }

    @Test
    public void recreatingTheScreenWhileARingPlaysKeepsThePlayerWorking() throws InterruptedException {
        tap(1);
        // The static player and the singleton presenter survive recreation; the new screen rebinds
        // the presenter in onCreate.
        activity = screen.recreate().get();
        Thread.sleep(1100);
        idle();
        click(R.id.play_pause);
        // The name is read from the recreated screen, so this passes only if the presenter now
        // updates that screen's views.
        assertEquals("Tone 1", ((TextView) activity.findViewById(R.id.name_played)).getText().toString());
    }

    @Test
    public void nextReleasesTheOldPlayerAndClosingTheScreenEndsTheUpdateThread() throws InterruptedException {
        tap(0);
        // Reads the presenter's private field by name, so renaming that field breaks this test.
        MediaPlayer first = ReflectionHelpers.getField(ControlePresenter_Presenter_ferst_ferst.getInstance(), "mediaPlayer");
        click(R.id.next);
        // END is the state a MediaPlayer reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        screen.destroy();
        Thread.sleep(1500);
        idle();
        // Searches all live threads for the presenter's UpdateThread type.
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread instanceof ControlePresenter_Presenter_ferst_ferst.UpdateThread));
    }

    @Test
    public void backgroundTaskStartsThePlayerOnTheScreensSeekBar() throws Exception {
        MediaPlayer player = new MediaPlayer();
        // Opened with the same descriptor, offset and length as a registered asset, so the player
        // finds its duration.
        try (AssetFileDescriptor afd = activity.getAssets().openFd("Tone 2.mp3")) {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
        player.prepare();
        Activity_List_Rengtone_View.mediaPlayer = player;

        new Music_Background_Presenter_ferst()
                .execute(new Model_Media_Object_ferst(player, Activity_List_Rengtone_View.seekBar)).get();
        idle();
        assertTrue(player.isPlaying());
        // The task has set the screen's seek bar maximum to Tone 2's length.
        assertEquals((int) durations.get("Tone 2"), ((SeekBar) activity.findViewById(R.id.seekBar)).getMax());
    }

    @Test
    public void moreAppsListsAppsAndOpensTheStoreOrTheWebPage() {
        click(R.id.more_apps);
        ListView apps = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // Builds the first row straight from the adapter rather than from the dialog's laid-out
        // list.
        View row = apps.getAdapter().getView(0, null, apps);
        // These are the first entries of the more-apps string arrays.
        assertEquals("Ringtones", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Short tones to play and loop, one tap each.",
                ((TextView) row.findViewById(R.id.app_description)).getText().toString());

        row.findViewById(R.id.item).performClick();
        // Without activity checks, the started store intent is simply recorded.
        assertEquals(Uri.parse("market://details?id=com.garvenia.beynaude.omadev"),
                shadowOf(activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.garvenia.beynaude.omadev"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Only the web store page resolves, to the registered browser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws, so this click
        // must end in the web intent instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.findViewById(R.id.item).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
