// Stand-in for StartApp's Ad (ad services are not rebuilt here): what a callback names.
package com.startapp.android.publish.adsCommon;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
