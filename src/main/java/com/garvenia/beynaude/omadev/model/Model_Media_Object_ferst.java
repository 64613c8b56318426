/*
 * Pairs a MediaPlayer with a SeekBar; only the player is reachable from outside.
 */
package com.garvenia.beynaude.omadev.model;

import android.media.MediaPlayer;
import android.widget.SeekBar;

public class Model_Media_Object_ferst {
    private SeekBar seekBar;
    public MediaPlayer mediaPlayer;

    public Model_Media_Object_ferst(MediaPlayer mediaPlayer, SeekBar seekBar) {
        this.mediaPlayer = mediaPlayer;
        this.seekBar = seekBar;
    }
}
