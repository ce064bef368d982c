/*
 * Pairs a section title with its FilterOption2 choice and the ProfileItemType it is shown as, as
 * an immutable holder.
 */
package profile;

public final class FilterGroup {
    public final String title;
    public final FilterOption2 option;
    public final ProfileItemType kind;

    public FilterGroup(String title, FilterOption2 option, ProfileItemType kind) {
        this.title = title;
        this.option = option;
        this.kind = kind;
    }
}
