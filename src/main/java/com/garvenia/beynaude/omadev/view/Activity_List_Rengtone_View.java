/*
 * Builds the ringtone screen and hands all playback to one shared presenter. onCreate first builds
 * the ring presenter, whose static list then fills the ListView. It then publishes this screen's
 * seek bar and elapsed-time view in static fields and rebinds the singleton control presenter to
 * this screen's views. Every button and row tap only forwards to that presenter, and onDestroy
 * stops its player.
 */
package com.garvenia.beynaude.omadev.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenia.beynaude.omadev.Native_Ads_Manager_View_ferst;
import com.garvenia.beynaude.omadev.R;
import com.garvenia.beynaude.omadev.adapters.AppsAdapter_ferst;
import com.garvenia.beynaude.omadev.adapters.ListAdapter_ferst;
import com.garvenia.beynaude.omadev.model.Model_Item_App_ferst;
import com.garvenia.beynaude.omadev.presenter.Class_Ring_Presenter_ferst;
import com.garvenia.beynaude.omadev.presenter.ControlePresenter_Presenter_ferst_ferst;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The app's screen: the ringtones from the assets, the player's controls and a native ad.
 */
public class Activity_List_Rengtone_View extends Activity {
    /**
     * These fields are static, so the views of the newest screen replace those of any earlier one,
     * and other classes and tests read and replace them directly.
     */
    public static SeekBar seekBar;
    public static TextView elapsedTime;
    /**
     * This field is never assigned in this class; whatever player another class stored, null
     * included, is passed on to init.
     */
    public static MediaPlayer mediaPlayer;
    ControlePresenter_Presenter_ferst_ferst presenterControle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_rengtone_view);
        try {
            // An IOException is only printed, so the screen still builds its list from whatever
            // getAllRings holds.
            new Class_Ring_Presenter_ferst(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        seekBar = findViewById(R.id.seekBar);
        elapsedTime = findViewById(R.id.timeti);
        // getInstance returns the same presenter for every screen; init must follow so that a
        // recreated screen's controls and views drive it.
        presenterControle = ControlePresenter_Presenter_ferst_ferst.getInstance();
        presenterControle.init(this, mediaPlayer, seekBar, elapsedTime, findViewById(R.id.totaltim), findViewById(R.id.name_played));

        ListView listRings = findViewById(R.id.list_rings);
        listRings.setAdapter(new ListAdapter_ferst(Class_Ring_Presenter_ferst.getAllRings(), this));
        // The row position is the index given to play, so the adapter's order is the play order.
        listRings.setOnItemClickListener((parent, view, position, id) -> presenterControle.play(position));
        findViewById(R.id.previous).setOnClickListener(view -> presenterControle.previous());
        findViewById(R.id.next).setOnClickListener(view -> presenterControle.next());
        findViewById(R.id.play_pause).setOnClickListener(view -> presenterControle.pause((ImageView) view));
        findViewById(R.id.shuffle).setOnClickListener(view -> presenterControle.shuffle((ImageView) view));
        findViewById(R.id.repeat).setOnClickListener(view -> presenterControle.repeat((ImageView) view));
        findViewById(R.id.more_apps).setOnClickListener(view -> showMoreApps());

        new Native_Ads_Manager_View_ferst(this, findViewById(R.id.my_template));
    }

    /** Lists the promoted apps from res/values/arrays.xml; a tapped row opens its store page. */
    void showMoreApps() {
        String[] names = getResources().getStringArray(R.array.more_apps_names);
        String[] descriptions = getResources().getStringArray(R.array.more_apps_descriptions);
        String[] packages = getResources().getStringArray(R.array.more_apps_packages);
        ArrayList<Model_Item_App_ferst> apps = new ArrayList<>();
        // The three arrays are read by the same index and names sets the count, so descriptions
        // and packages need at least as many entries.
        for (int i = 0; i < names.length; i++) {
            apps.add(new Model_Item_App_ferst(R.drawable.ic_more_app, names[i], descriptions[i], packages[i]));
        }
        // The dialog's own click listener is null, so taps are handled only by views inside each
        // row.
        new AlertDialog.Builder(this).setTitle("More apps").setAdapter(new AppsAdapter_ferst(apps, this), null).show();
    }

    @Override
    protected void onDestroy() {
        presenterControle.stopMediaPlayer();
        super.onDestroy();
    }
}
