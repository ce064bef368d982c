package profile;

public final class FilterItem {
    public final Integer iconRes;
    public final String title;
    public final String value;
    public final ProfileItemType type;

    /**
     * In FilterItemAdapter a null icon hides the image, and a null or empty value hides the value
     * text.
     */
    public FilterItem(Integer iconRes, String title, String value, ProfileItemType type) {
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
        this.type = type;
    }

    // Default-arguments constructor: bit 1 of the mask drops the icon; the value is always left empty.
    public FilterItem(Integer iconRes, String title, ProfileItemType type, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? null : iconRes, title, null, type);
    }
}
