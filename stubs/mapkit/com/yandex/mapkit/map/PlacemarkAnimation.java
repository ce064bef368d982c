// Stand-in for Yandex MapKit (not served): the animated icon of a placemark; play only records that it was started.
package com.yandex.mapkit.map;

public final class PlacemarkAnimation {
    private boolean playing;

    PlacemarkAnimation() {
    }

    public void play() {
        playing = true;
    }

    /** Whether play was called (for tests). */
    public boolean isPlaying() {
        return playing;
    }
}
