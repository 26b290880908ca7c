// Stand-in for the OpenTok Android SDK (see Session): a renderer is not rebuilt; it keeps the
// styles it is given.
package com.opentok.android;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoRenderer {
    private final Map<String, String> styles = new HashMap<>();

    public void setStyle(String key, String value) {
        this.styles.put(key, value);
    }
}
