/*
 * Starts a MediaPlayer passed in a model object and keeps the list activity's static seek bar and
 * elapsed-time view in step with its static player. doInBackground starts the player on the worker
 * thread, sets the seek bar maximum and publishes the duration. onProgressUpdate then runs on the
 * UI thread, starts the update thread and wires the seek bar. UpdateThread loops while the
 * activity's static player is non-null, posting the position and a formatted time once a second.
 */
package com.garvenia.beynaude.omadev.presenter;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.widget.SeekBar;

import com.garvenia.beynaude.omadev.model.Model_Media_Object_ferst;
import com.garvenia.beynaude.omadev.view.Activity_List_Rengtone_View;

import java.util.concurrent.TimeUnit;

public class Music_Background_Presenter_ferst extends AsyncTask< Model_Media_Object_ferst , Integer , String> {


    @Override
    protected String doInBackground(Model_Media_Object_ferst... mediaObjects) {


        // Only the first model object is used.
        MediaPlayer m = mediaObjects[0].mediaPlayer;
        m.start();
        Activity_List_Rengtone_View.seekBar.setMax(m.getDuration());

        // Publishing moves the rest of the setup onto the UI thread, and the array that carries
        // the duration is reused below to hold the seek position.
        publishProgress(m.getDuration());



        return null;
    }


    @Override
    protected void onProgressUpdate(final Integer... values) {
        super.onProgressUpdate(values);
        updateThread.start();
        Activity_List_Rengtone_View.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Stores the dragged position in the values array, and the seek waits until the
                // finger lifts.
                values[0] = i;
            }

           public void onStartTrackingTouch(SeekBar seekBar) {

            }

          public void onStopTrackingTouch(SeekBar seekBar) {
              // Seeks the activity's static player, which is not necessarily the m started above.
              Activity_List_Rengtone_View.mediaPlayer.seekTo(values[0]);
          }


        });

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    UpdateThread updateThread = new UpdateThread();
    // Refreshes the seek bar and elapsed time once a second
    public class  UpdateThread extends  Thread {
        @Override
        public void run() {
            // Ends once the activity's static player is null, checked after each one-second sleep.
            while (Activity_List_Rengtone_View.mediaPlayer!= null){
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
                Activity_List_Rengtone_View.seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                       Activity_List_Rengtone_View.seekBar.setProgress(Activity_List_Rengtone_View.mediaPlayer.getCurrentPosition());

                        long millis = Activity_List_Rengtone_View.mediaPlayer.getCurrentPosition();

                        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                        );

                        Activity_List_Rengtone_View.elapsedTime.setText(hms);

                    }
                });


            }
        }
    }
}
