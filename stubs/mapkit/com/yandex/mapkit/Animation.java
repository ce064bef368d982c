// Stand-in for Yandex MapKit (not served): describes a camera or object animation; the stand-in finishes every animation at once.
package com.yandex.mapkit;

public final class Animation {
    public enum Type {
        SMOOTH,
        LINEAR
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    /** Duration in seconds. */
    public float getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "Animation(type=" + type + ", duration=" + duration + ")";
    }
}
