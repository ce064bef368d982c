/*
 * Confirm handler for the language dialog. If the stored selection differs from the pair's second
 * value, it looks up the Language at that position in the country's languages. It saves the
 * language code in app preferences and asks MainActivity to restart with the main screen.
 */
package profile;

import android.content.DialogInterface;

import com.melrovio.il.screens.main.activity.MainActivity;

import app.checkout.Language;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selectedLang;
    public final Pair supportedLanguages;
    public final ProfileFragment fragment;

    public LanguageSelectListener(Ref.IntRef selectedPosition, Pair pair, ProfileFragment profileFragment) {
        this.selectedLang = selectedPosition;
        this.supportedLanguages = pair;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ref.IntRef selectedPosition = this.selectedLang;
        Pair pair = this.supportedLanguages;
        ProfileFragment profileFragment = this.fragment;
        // The pair's second value is the index this selection is compared against. Picking the
        // same index again does nothing, and no restart happens.
        if (selectedPosition.element != ((Number) pair.getSecond()).intValue()) {
            ProfileViewModel viewModel = profileFragment.getViewModel();
            int position = selectedPosition.element;
            Iterable iterable = viewModel.country.getLanguages();
            // For a List, the element is taken with get. List.get itself throws
            // IndexOutOfBoundsException for a bad position.
            boolean isList = iterable instanceof List;
            Object language;
            // Element at the chosen position; the out-of-range callback throws
            found: {
                if (isList) {
                    language = ((List) iterable).get(position);
                } else {
                    kotlin.jvm.functions.Function1<Integer, Object> outOfRange = index -> {
                        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
                    };
                    if (!isList) {
                        // Walks the iterator while counting positions and stops when the count
                        // equals position. For example, position 2 takes the third element. A
                        // negative position, or running out of elements, falls through to
                        // outOfRange.
                        if (position >= 0) {
                            Iterator iterator = iterable.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                language = iterator.next();
                                int nextIndex = index + 1;
                                if (position == index) {
                                    break found;
                                }
                                index = nextIndex;
                            }
                        }
                        // This throws IndexOutOfBoundsException with a message naming the index.
                        outOfRange.invoke(position);
                        throw null;
                    }
                    List list = (List) iterable;
                    if (position < 0 || position > kotlin.collections.CollectionsKt.getLastIndex(list)) {
                        outOfRange.invoke(position);
                        throw null;
                    }
                    language = list.get(position);
                }
            }
            // Each element must be a Language, and the hosting activity must be a MainActivity, or
            // a cast throws. The code is saved before the restart is requested.
            String code = ((Language) language).getCode();
            viewModel.appPreferences.setLanguage(code);
            ((MainActivity) profileFragment.requireActivity()).restartWithMainScreen();
        }
    }
}
