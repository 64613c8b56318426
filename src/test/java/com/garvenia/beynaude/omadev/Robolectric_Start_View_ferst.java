/*
 * Launches the list screen and writes out its ring names and a PNG of the window. giveMediaInfo
 * must run before any MediaPlayer reads an asset. It reads every mp3 asset and gets its length by
 * counting MPEG frames with durationMillis. It then registers each length with Robolectric's
 * MediaPlayer under the same data-source key the player builds from the asset's descriptor. Other
 * tests call it to get the same durations.
 */
package com.garvenia.beynaude.omadev;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.startup.InitializationProvider;

import com.garvenia.beynaude.omadev.view.Activity_List_Rengtone_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The start: Robolectric stands in for the phone and launches the launcher activity, as a device
 * would, then prints the ringtones that the screen lists and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Robolectric_Start_View_ferst {

    @Test
    public void start() throws IOException {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.garvenia.beynaude.omadev.androidx-startup");
        // Called before the activity is built, so players created during onCreate already find
        // their durations.
        giveMediaInfo(RuntimeEnvironment.getApplication());
        Activity_List_Rengtone_View activity = Robolectric.buildActivity(Activity_List_Rengtone_View.class).setup().get();

        ListAdapter rings = ((ListView) activity.findViewById(R.id.list_rings)).getAdapter();
        for (int i = 0; i < rings.getCount(); i++) {
            System.out.println(rings.getItem(i));
        }
        View screen = activity.getWindow().getDecorView();
        // Setup has already measured the decor view, so its size is the window's; native graphics
        // mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target directory throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Does the device's part for MediaPlayer: each mp3 asset's duration, read from its MPEG frames.
     * Returns the durations in milliseconds by ring name.
     */
    public static Map<String, Integer> giveMediaInfo(Context context) throws IOException {
        // An asset's offset in the resource package names it, whichever descriptor opened it.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        Map<DataSource, ShadowMediaPlayer.MediaInfo> infos = new HashMap<>();
        Map<String, Integer> durations = new HashMap<>();
        // list("") returns only the top level of the assets.
        for (String name : context.getAssets().list("")) {
            if (name.endsWith(".mp3")) {
                try (AssetFileDescriptor afd = context.getAssets().openFd(name); InputStream in = afd.createInputStream()) {
                    int duration = durationMillis(in.readNBytes((int) afd.getLength()));
                    // Built from the same descriptor, offset and length that setDataSource
                    // receives, so with the transform above this key matches the one the player
                    // looks up.
                    infos.put(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()),
                            new ShadowMediaPlayer.MediaInfo(duration, 0));
                    // For example, "Tone 3.mp3" gives the key "Tone 3".
                    durations.put(name.replace(".mp3", ""), duration);
                }
            }
        }
        // A data source that is not in the map yields null info.
        ShadowMediaPlayer.setMediaInfoProvider(infos::get);
        return durations;
    }

    /** Counts the MPEG-1 Layer III frames, 1152 samples each. */
    static int durationMillis(byte[] mp3) {
        int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] rates = {44100, 48000, 32000};
        long samples = 0;
        int rate = 44100;
        // A frame starts with eleven set sync bits and needs four header bytes. Counting stops at
        // the first position that fails this, so bytes before the first frame or after the last
        // end the count.
        for (int i = 0; i + 4 <= mp3.length && (mp3[i] & 0xFF) == 0xFF && (mp3[i + 1] & 0xE0) == 0xE0; samples += 1152) {
            // Bits 2–3 of the third header byte pick the sample rate; the last frame's rate is the
            // one used for the total.
            rate = rates[(mp3[i + 2] >> 2) & 3];
            // Frame length in bytes is 144000 × kbps / rate plus the padding bit, where 144000 is
            // 1152 samples / 8 bits × 1000, and the top four bits of the same byte give the
            // bitrate index. At 128 kbps and 44100 Hz this is 18432000 / 44100 = 417 bytes, or 418
            // with padding.
            i += 144000 * kbps[(mp3[i + 2] & 0xFF) >> 4] / rate + ((mp3[i + 2] >> 1) & 1);
        }
        // For example, 115 frames give 132480 samples, and 132480 × 1000 / 44100 = 3004 ms.
        return (int) (samples * 1000 / rate);
    }
}
