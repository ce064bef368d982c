package map.markers;

import com.yandex.runtime.image.ImageProvider;

public interface IconSwitchable extends PlacemarkHolder {
    /**
     * Switches between the active and inactive look. A non-null icon takes the place of the stored
     * one.
     */
    void updateIcon(boolean isActive, ImageProvider activeIcon);
}
