package app.scroll;

/** The letter bubble shown beside a fast-scrolled list. */
public final class ScrollIndicator {

    private ScrollIndicator() {
    }

    /** An adapter that names the section of each position (shown in the bubble while scrolling). */
    public interface Listener {
        CharSequence getSectionName(int position);
    }
}
