package com.garvenia.beynaude.omadev.presenter;

import android.widget.ImageView;

/**
 * The ImageView arguments are the buttons whose look shows the new state.
 */
public interface IFControle_Presenter_ferst {
void play(int i);
    void privois();
    void next();
    void puase(ImageView puase);
    void shuffle(ImageView shuffle);
    void repet(ImageView malab);

}
