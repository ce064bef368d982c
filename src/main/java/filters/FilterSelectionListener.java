package filters;

import model.Payload;

/**
 * Receives the chosen filter result as a Payload.
 */
public interface FilterSelectionListener {

    void onFilterSelected(Payload result);
}
