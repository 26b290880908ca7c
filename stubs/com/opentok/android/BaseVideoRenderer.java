// Stand-in for the OpenTok Android SDK (see Session): a renderer is not rebuilt, so the styles it is
// given have no effect.
package com.opentok.android;

public class BaseVideoRenderer {
    public void setStyle(String key, String value) {
    }
}
