/*
 * Application class whose onCreate initializes the Audience Network SDK, sets IronSource metadata,
 * registers a high-importance notification channel and creates an App_Open_Manager_View_ferst with
 * the application.
 */
package com.garvenia.beynaude.omadev.presenter;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.facebook.ads.AudienceNetworkAds;
import com.garvenia.beynaude.omadev.App_Open_Manager_View_ferst;
import com.ironsource.mediationsdk.IronSource;

public class App_Presenter_ferst extends Application {
    /**
     * Channel id; notifications must name this same id to use the channel.
     */
    public static final String CHANNEL_1 = "channel_1";
    @Override
    public void onCreate(){
        super.onCreate();

/*
* This is to start the Facebook SDK
**/
        AudienceNetworkAds.initialize(this);

        IronSource.setMetaData("Facebook_IS_CachFlag", "IMAGE");
        createNotificationChannel();
        new App_Open_Manager_View_ferst(this);

    }
    public void createNotificationChannel(){
        // Notification channels exist only from Android 8.0, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel1 = new NotificationChannel(CHANNEL_1,"channel1",NotificationManager.IMPORTANCE_HIGH);
            channel1.setDescription("");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel1);
        }
    }
}
