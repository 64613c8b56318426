/*
 * Collects ring file names from the root of the app's assets into a static list shared by all
 * instances, skipping duplicates; getAllRings returns that same list. A name is kept when its last
 * character is 3, and any .mp3 or .MP3 suffix is stripped from it.
 */
package com.garvenia.beynaude.omadev.presenter;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class Class_Ring_Presenter_ferst {
    public AssetManager assetManager = null;
    /**
     * Static, so names from every constructed instance pile up here in one list.
     */
    public static ArrayList<String> ringtoneNames = new ArrayList<String>();


    public Class_Ring_Presenter_ferst(){

    }

    public Class_Ring_Presenter_ferst(Context context) throws IOException {

        assetManager = context.getAssets();
        try {
            // Here will search all music files in the assets and collect their names, returned by getAllRings() method.
            String[] fileNames = assetManager.list("");
            assetManager.list("assets");

            if(fileNames != null) {
                for (int i = 0; i < fileNames.length; i++) {
                    String fileName = fileNames[i];
                    // Only the final character is taken; for example, song.mp3 gives 3 and is
                    // stored as song.
                    String fileType = fileName.substring(fileName.length() - 1);
                    if (fileType.equals("3") || fileType.equals(".mp3")) {
                        // replace takes the extension literally, so "songXMP3" keeps its name.
                        fileName = fileName.replace(".MP3","");
                        fileName = fileName.replace(".mp3","");
                        if (!ringtoneNames.contains(fileName)){
                            ringtoneNames.add(fileName);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static ArrayList<String> getAllRings() {
        return ringtoneNames;
    }
}
