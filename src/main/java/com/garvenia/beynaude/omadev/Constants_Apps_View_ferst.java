/*
 * Holds app-wide mutable ad settings as static strings that start empty, plus a check of which ad
 * network is active.
 */
package com.garvenia.beynaude.omadev;

public class Constants_Apps_View_ferst {
    public static String activeNetwork = "";
    public static String admobAppID = "";
    public static String admobBannerID = "";
    public static String admobIntertestialID = "";
    public static String admobOpenAdId = "";
    public static String ironSourcebanner = "";
    public static String ironSourceIntertestial = "";
    public static String ironSourceAppKey = "";
    public static String nativeAdID = "";
    /*
    * Faz a verificacao se a rede ativa para distribuir os anuncios e a admob
    * */
    public static boolean GetActiveNetwork(){
        // The comparison ignores case, so an activeNetwork of AdMob yields true; any other value
        // yields false.
        if (activeNetwork.toLowerCase().equals("admob")){
            return true;
        }else {
            return false;
        }
    }

    public static int adclick = 1;

}
