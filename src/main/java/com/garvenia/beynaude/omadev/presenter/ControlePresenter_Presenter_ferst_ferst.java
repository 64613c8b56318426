/*
 * Plays ring audio assets one at a time through one shared presenter, and init must run first
 * because play uses the context and views it stores. play releases any current player, opens the
 * asset for the chosen index, starts it, shows its total time, wires the seek bar and sets a
 * completion listener that picks the next index from the shuffle and repeat fields. next and
 * previous wrap the index around the ring list before calling play, while pause, shuffle and
 * repeat toggle state and icons. Each play call also starts an UpdateThread that posts the player
 * position to the seek bar and elapsed-time view once a second.
 */
package com.garvenia.beynaude.omadev.presenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.garvenia.beynaude.omadev.R;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ControlePresenter_Presenter_ferst_ferst  implements IFControle_Presenter_ferst {

    /**
     * The one shared instance returned by getInstance; the update thread reaches the seek bar
     * through it.
     */
    private static volatile ControlePresenter_Presenter_ferst_ferst instance;
   private MediaPlayer mediaPlayer;
   /**
    * Index of the loaded ring; next, previous and the completion listener keep it within 0..size-1
    * of the ring list.
    */
   int index = 1;

   private SeekBar seekBar;
   TextView elapsedTime;
   TextView totalTime;
   TextView name_played;
   Context context;
   private boolean play;
   boolean shuffle ;
    // 1 = advance to the next ring on completion, 0 = repeat the current one
    int repeat;
    TextView na ;
    private NotificationManagerCompat notificationManager;
    /**
     * Last progress reported by the seek bar listener, static so it is shared by every instance,
     * and applied to the player when the finger lifts.
     */
    private static int seekPosition;
    private int showads = 1;


    /**
     * Creates the instance on the first call and hands back that same object on later calls.
     */
    public static ControlePresenter_Presenter_ferst_ferst getInstance(){
        if (instance == null)
            instance = new ControlePresenter_Presenter_ferst_ferst();
        return instance;
    }






   int nexprev=1;








    /**
     * Each call resets the state to shuffle off and advance mode (repeat 1).
     */
    public void init(Context context, final MediaPlayer mediaPlayer, final SeekBar seekBar, TextView elapsedTime , TextView totalTime , TextView name_played ) {
this.context=context;
        this.seekBar = seekBar;
        this.elapsedTime = elapsedTime ;
        this.totalTime = totalTime ;
       this.mediaPlayer = mediaPlayer ;
      play = false ;
      this.nexprev =1  ;
      this.name_played = name_played ;
      this.shuffle = false ;
      this.repeat =1 ;
       notificationManager = NotificationManagerCompat.from(context);

    }


   @Override
   public void  play (final int index) {


     // The previous player is stopped and released before the field is replaced, so two rings do
     // not sound together and its native resources are freed.
     stopMediaPlayer();

        // Stored before anything else so next, previous and the completion listener step from this
        // ring.
        this.index=index;

        // A new player per ring, because stopMediaPlayer released the old one and it cannot be
        // reused.
        mediaPlayer = new MediaPlayer();

       name_played.setText(Class_Ring_Presenter_ferst.getAllRings().get(index));


       try {



           // The entry at index names the asset, with ".mp3" appended, so an entry x opens asset
           // x.mp3 and the same entry is shown as the name above.
           AssetFileDescriptor afd = context.getAssets().openFd(Class_Ring_Presenter_ferst.getAllRings().get(index)+".mp3");



           // An asset can sit inside the packed app file, so the player needs the start offset and
           // length, not just the descriptor.
           mediaPlayer.setDataSource(afd.getFileDescriptor(),
                   afd.getStartOffset(), afd.getLength());

           afd.close();
           // prepare loads synchronously, and start is only valid once it has returned.
           mediaPlayer.prepare();


           mediaPlayer.start();

           long millis = mediaPlayer.getDuration();

           // Worked example: 3725000 ms gives toHours 1, toMinutes 62 - 60 = 2 and toSeconds 3725
           // - 3720 = 5, so "01:02:05".
           String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                   TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                   TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
           );

           totalTime.setText(hms);


       }


           catch (IOException  e) {
           // The error is shown as a toast and execution continues into the seek bar setup below.
           e.printStackTrace();
           Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
       }


       // The maximum is the duration in milliseconds, so a progress value can be passed straight
       // to seekTo.
       seekBar.setMax(mediaPlayer.getDuration());
       seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

           @Override
           public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

               // Only records the value, so a drag seeks once on release rather than at every
               // step; setProgress from the update thread also lands here.
               seekPosition =i;
           }

           @Override
           public void onStartTrackingTouch(SeekBar seekBar) {

           }

           @Override
           public void onStopTrackingTouch(SeekBar seekBar) {
               // Seeks the player held by the field at release time.
               mediaPlayer.seekTo(seekPosition);
           }
       });

       mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           @Override
           public void onCompletion(MediaPlayer mediaPlayer) {

               // Any index 0..size-1 can come up, including the current ring.
               if (shuffle) {
                   Random r = new Random();
                   play(r.nextInt(Class_Ring_Presenter_ferst.getAllRings().size()));

               }
               else{
               if (repeat == 1) {

                   // With 5 rings, index 3 becomes 4, and index 4 wraps to 0.
                   if (Class_Ring_Presenter_ferst.getAllRings().size() -1 > ControlePresenter_Presenter_ferst_ferst.this.index) {
                       ControlePresenter_Presenter_ferst_ferst.this.index++;
                   } else ControlePresenter_Presenter_ferst_ferst.this.index = 0;
                   play(ControlePresenter_Presenter_ferst_ferst.this.index);
               } else if (repeat == 0) {
                   play(ControlePresenter_Presenter_ferst_ferst.this.index );
               }}
           }
       });





       // Each play call starts another update thread, and it loops while its player is the current one.
       UpdateThread updateThread = new UpdateThread();
             updateThread.start();


    }


    @Override
    public void previous() {

        // Wraps from the first ring to the last: with 5 rings, index 0 becomes 4.
        if (index == 0) {

            index = Class_Ring_Presenter_ferst.getAllRings().size() - 1;
        }
        else  index-- ;

        play(index);
    }
    @Override
    public void next() {
        // Wraps from the last ring to the first: with 5 rings, index 4 becomes 0.
        if (Class_Ring_Presenter_ferst.getAllRings().size() -1 > index) {
            index++;

        }  else index = 0 ;

        play(index);
    }


    @Override
    public void shuffle(ImageView shuffle) {


        // Alpha 1.0 marks shuffle on and 0.5 marks it off.
        if(this.shuffle==false) {
                this.shuffle=true;
               shuffle.setAlpha(1.0f);
            }
            else{
                this.shuffle=false;
                shuffle.setAlpha(0.5f);

            }

    }

    @Override
    public void pause(ImageView pause) {

        // With no player loaded, this starts ring 0 instead of toggling.
        if (mediaPlayer== null) {

            play(0);
        }

    else if(mediaPlayer.isPlaying()){
            // Pausing keeps the position, so the start below resumes from it.
            mediaPlayer.pause();
            pause.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_24dp,context.getApplicationContext().getTheme()));
        }



        else{
                mediaPlayer.start();
           pause.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_24dp,context.getApplicationContext().getTheme()));
                play = true;
            }
        }

    @Override
    public void repeat(ImageView repeat) {
        // Starts ring 0 when nothing is loaded, and the mode below still flips afterwards.
        if (mediaPlayer == null) {
            play(0);
        }


        // Switching to 0 shows the repeat-one icon, and switching back to 1 shows the plain repeat
        // icon.
        if (this.repeat == 1) {
            repeat.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_repeat_one_black_24dp));
            repeat.setAlpha(1.0f);
            this.repeat = 0;
        } else if (this.repeat == 0) {
            repeat.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_repeat_black_24dp));
            this.repeat = 1;
        }
    }

    public void stopMediaPlayer() {
        if (mediaPlayer != null) {

            mediaPlayer.stop();
            // Clearing the field also ends the update thread.
            mediaPlayer.release();
            // Setting the field to null is what the pause and repeat checks rely on to start ring
            // 0.
            mediaPlayer = null;
        }
    }
    // Refreshes the seek bar and elapsed time once a second
    public class  UpdateThread extends  Thread {
        // The player is taken when play creates the thread, not when the thread first runs, since
        // init, play or stopMediaPlayer may change the field in between or while it sleeps.
        MediaPlayer media = mediaPlayer ;
        @Override
        public void run() {
            // The condition is checked after each one-second sleep, so the thread can post once
            // more after its player is replaced.
            while (mediaPlayer == media){
                try {
                    // An interrupt only cuts the sleep short, and the loop goes on.
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
                // Views may only be changed on the UI thread, so the update is posted through the
                // shared instance's seek bar.
                getInstance().seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // A replaced player is released and can no longer be read.
                        if (mediaPlayer != media) return;
                        // setProgress also fires onProgressChanged, which overwrites seekPosition.
                        seekBar.setProgress(media.getCurrentPosition());

                        long millis = media.getCurrentPosition();

                        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                        );

                        elapsedTime.setText(hms);

                    }
                });


            }
        }
    }
}
