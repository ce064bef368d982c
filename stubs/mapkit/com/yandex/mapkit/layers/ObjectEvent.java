// Stand-in for Yandex MapKit (not served): an update event of a layer object; carries nothing.
package com.yandex.mapkit.layers;

public class ObjectEvent {
    public ObjectEvent() {
    }
}
