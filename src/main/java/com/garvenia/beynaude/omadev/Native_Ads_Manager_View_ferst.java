/*
 * Requests one native ad as soon as an instance is constructed, then shows the ad in the given
 * TemplateView, or hides the view when loading fails. The ad unit id comes from the shared
 * constants when the loader is built. The template's style is set only on Android 6.0 and later.
 */
package com.garvenia.beynaude.omadev;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class Native_Ads_Manager_View_ferst {
    private static final String TAG = "NativeAdsManager";
    Context context;
    public Native_Ads_Manager_View_ferst(Context context, TemplateView template){
        this.context = context;
        loadAdmobNative(template);
    }
    void loadAdmobNative(TemplateView template){
        // nativeAdID is read here, so it has to be assigned before this object is created.
        AdLoader adLoader = new AdLoader.Builder(context, Constants_Apps_View_ferst.nativeAdID)
                .forNativeAd(nativeAd -> {
                    Log.e(TAG, "onCreate: loaded");
                    NativeTemplateStyle styles = null;
                    // Context.getColor needs API 23; on older devices styles stays null and is
                    // passed on as null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(context.getColor(R.color.gnt_white))).build();
                    }
                    template.setStyles(styles);
                    template.setNativeAd(nativeAd);
                    template.setVisibility(View.VISIBLE);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad: "+loadAdError.getResponseInfo() );
                        template.setVisibility(View.GONE);

                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
