// Stand-in for the OpenTok Android SDK (see Session): the camera publisher; cycleCamera switches
// between two cameras, 0 and 1.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    private int cameraId;

    Publisher(Context context, String name) {
        super(context, name);
    }

    public void cycleCamera() {
        this.cameraId = 1 - this.cameraId;
    }

    public int getCameraId() {
        return this.cameraId;
    }

    public static class Builder {
        private final Context context;
        private String name = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Publisher build() {
            return new Publisher(this.context, this.name);
        }
    }
}
