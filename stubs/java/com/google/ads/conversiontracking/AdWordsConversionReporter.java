// Stand-in for the AdWords conversion tracking SDK (com.google.ads.conversiontracking): not the
// real SDK; only what the app calls. Nothing is reported: the conversion is written to logcat.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label,
            String value, boolean isRepeatable) {
        Log.d("AdWordsConversion", conversionId + " " + label + " value=" + value + " repeatable=" + isRepeatable);
    }
}
