/*
 * Base for screens with a search field and a suggestion list. onViewCreated wires the search
 * view's submit, text-change and focus callbacks, the clear button, and the suggestion click,
 * remove and clear callbacks to the shared view model. It then observes suggestions, suggestion
 * visibility and search text for the lifetime of the view. Subclasses supply the views through the
 * abstract getters. A non-blank submitted query opens a product when it looks like a product
 * number, and a category otherwise.
 */
package app.search2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.delivery.TaggedCallback;
import app.dialog.BaseFragment;
import app.flow2.ScreenEventHandler;
import app.ui.dispatch.ActionDispatcher;
import app.util.CommonUtilsKt;
import androidx.lifecycle.ViewModelKt;

import com.melrovio.il.global.customview.SearchView;
import com.melrovio.il.global.suggests.SuggestsView;
import com.melrovio.il.screens.categories.Category;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;

import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseSearchFragment extends SearchScreenFragment {
    public static final int INITIAL_INDEX = 0;

    public BaseSearchFragment(int layoutId) {
        super(layoutId);
    }

    public abstract View getClearButton();

    public abstract SearchView getSearchView();

    public abstract SuggestsView getSuggestsView();

    public abstract LinearLayout getSuggestsContainer();

    /**
     * Shows the clear button and suggestion list; keyboard and focus are left as they are.
     */
    public void showSearchResults() {
        getClearButton().setVisibility(View.VISIBLE);
        getSuggestsView().setVisibility(View.VISIBLE);
    }

    public void hideSearchResults() {
        // Hides the keyboard and drops input focus before hiding the clear button and suggestions.
        CommonUtilsKt.hideKeyboardFromFragment(this);
        getSearchView().getInput().clearFocus();
        getClearButton().setVisibility(View.GONE);
        getSuggestsView().setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SearchView searchView = getSearchView();
        final class SearchQueryListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                String query = (String) p1;
                Intrinsics.checkNotNullParameter(query, "query");
                BaseViewModel viewModel = BaseSearchFragment.this.getViewModel();
                Objects.requireNonNull(viewModel);
                // Blank queries, whether empty or whitespace only, do nothing.
                if (!StringsKt.isBlank(query)) {
                    // Hides suggestions and empties the field before navigating.
                    viewModel.suggestsVisible.setValue(Boolean.FALSE);
                    viewModel.searchTextLive.setValue("");
                    UrlType urlType = UrlType.SEARCH_TEXT_QUERY;
                    FavoriteRequest currentRequest = viewModel.getCurrentRequest();
                    // Reuses the current request with the search URL type and the current request
                    // param when one exists; otherwise a fresh request is built below.
                    FavoriteRequest fr = currentRequest == null ? null : FavoriteRequest.copy$default(currentRequest, urlType, null, viewModel.getRequestParam(), 0, 10);
                    if (fr == null) {
                        fr = new FavoriteRequest(urlType, 0, 14);
                    }
                    // Purely numeric queries open a product by its number
                    Pattern compile = Pattern.compile("[0-9]{5,12}");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    boolean z = false;
                    // Accepted only for 5 to 12 digits that fit an int and are nonzero; e.g. 12345
                    // opens product 12345, while 9999999999 exceeds Integer.MAX_VALUE and 1234 is
                    // too short, so both go to category search.
                    if (compile.matcher(query).matches() && Long.parseLong(query) <= Integer.MAX_VALUE
                            && Integer.parseInt(query) != 0) {
                        z = true;
                    }
                    if (z) {
                        viewModel.openProduct(Integer.parseInt(query), fr);
                    } else {
                        // Other text becomes a Category built with the query as its second
                        // argument and every other field null.
                        viewModel.openCategory(new Category(null, query, null, null, null, null, null), fr);
                    }
                }
                return Unit.INSTANCE;
            }

            public SearchQueryListener() {
                super(1);
            }
        }
        searchView.searchClickListener = new SearchQueryListener();
        final class SearchTextChangeListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                String query = (String) p1;
                Intrinsics.checkNotNullParameter(query, "query");
                BaseViewModel viewModel = BaseSearchFragment.this.getViewModel();
                Objects.requireNonNull(viewModel);
                // Every text change stores the query and starts a suggestion load for it.
                viewModel.searchQuery = query;
                viewModel.loadSuggests(query);
                return Unit.INSTANCE;
            }

            public SearchTextChangeListener() {
                super(1);
            }
        }
        searchView.setSearchViewChangeListener(new SearchTextChangeListener());
        final class SearchFocusListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                boolean hasFocus = ((Boolean) p1).booleanValue();
                BaseViewModel viewModel = BaseSearchFragment.this.getViewModel();
                Objects.requireNonNull(viewModel);
                // Gaining focus shows suggestions; losing focus leaves visibility unchanged.
                if (hasFocus) {
                    viewModel.suggestsVisible.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }

            public SearchFocusListener() {
                super(1);
            }
        }
        searchView.setFocusChangeListener(new SearchFocusListener());
        // Kind 0 of ViewClickListener calls the view model's onClearClicked.
        getClearButton().setOnClickListener(new ViewClickListener(this, 0));
        SuggestsView suggestsView = getSuggestsView();
        // Taps on suggestion rows go to SuggestClickCallback.
        suggestsView.setOnClickCallback(new SuggestClickCallback(suggestsView, this));
        final class SuggestRemoveListener extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                String it = (String) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                BaseViewModel viewModel = BaseSearchFragment.this.getViewModel();
                Objects.requireNonNull(viewModel);
                // Removal runs on the view model's IO dispatcher within the view model scope, so
                // it is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatchers().io(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveSuggestLambda(viewModel, it, null));
                return Unit.INSTANCE;
            }

            public SuggestRemoveListener() {
                super(1);
            }
        }
        suggestsView.setOnSearchRemoveCallback(new SuggestRemoveListener());
        final class SearchClearListener extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                BaseViewModel viewModel = BaseSearchFragment.this.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDispatchers().io(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearSearchLambda(viewModel, null));
                return Unit.INSTANCE;
            }

            public SearchClearListener() {
                super(0);
            }
        }
        suggestsView.setOnSearchClearCallback(new SearchClearListener());
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are not doubled when it is recreated.
        getViewModel().suggestions.observe(getViewLifecycleOwner(), new TaggedCallback(this, 2));
        getViewModel().suggestsVisible.observe(getViewLifecycleOwner(), new ActionDispatcher(this, 3));
        getViewModel().searchTextLive.observe(getViewLifecycleOwner(), new ScreenEventHandler(this, 2));
    }
}
