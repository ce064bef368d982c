package map.markers;

import com.yandex.runtime.image.ImageProvider;

public interface IconSwitchable extends PlacemarkHolder {
    /**
     * Switches between the active and inactive look. A non-null icon takes the place of the stored
     * one.
     */
    void updateIcon(boolean isActive, ImageProvider activeIcon);

    /** The icon switch under the name the map controller calls it by. */
    default void setSelected(boolean isActive, ImageProvider activeIcon) {
        updateIcon(isActive, activeIcon);
    }
}
