// Stand-in for Google Mobile Ads (not served by any registry here): only the members this app
// calls. No ads are fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
