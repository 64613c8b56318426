// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String responseInfo;

    public LoadAdError(String responseInfo) {
        this.responseInfo = responseInfo;
    }

    /**
     * A string here; the SDK returns a ResponseInfo.
     */
    public String getResponseInfo() {
        return responseInfo;
    }
}
