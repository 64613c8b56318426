/*
 * Playback controls: play by index, step, pause, plus shuffle and repeat toggles that take their
 * icons.
 */
package com.garvenia.beynaude.omadev.presenter;

import android.widget.ImageView;

public interface IFControle_Presenter_ferst {
void play(int i);
    void previous();
    void next();
    void pause(ImageView pause);
    void shuffle(ImageView shuffle);
    void repeat(ImageView repeat);

}
