package filters;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

/**
 * Callback for a chosen filter, handed the screen to navigate to as a FragmentScreen.
 */
public interface FilterSelectionListener {

    void onFilterSelected(FragmentScreen result);
}
