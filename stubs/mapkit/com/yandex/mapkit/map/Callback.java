// Stand-in for Yandex MapKit (not served): called when an object animation ends; the stand-in calls it at once.
package com.yandex.mapkit.map;

public interface Callback {
    void onTaskFinished();
}
