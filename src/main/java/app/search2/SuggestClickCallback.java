/*
 * Handles a tap on a suggestion row. It hides the keyboard and suggestions, then opens the
 * suggestion's category, tagged as a recent search for history items and as a suggestion for text,
 * brand and category items. A history entry whose text looks like a product number opens that
 * product instead. Any other item type is ignored after the list is hidden.
 */
package app.search2;

import com.melrovio.il.global.suggests.SuggestsView;
import com.melrovio.il.screens.categories.Category;

import app.util.CommonUtilsKt;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;

import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuggestClickCallback extends Lambda implements Function1 {
    public final SuggestsView $suggestsView;
    public final BaseSearchFragment this$0;

    public SuggestClickCallback(SuggestsView suggestsView, BaseSearchFragment baseSearchFragment) {
        super(1);
        this.$suggestsView = suggestsView;
        this.this$0 = baseSearchFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        SuggestItem it = (SuggestItem) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        CommonUtilsKt.hideKeyboard(this.$suggestsView);
        BaseViewModel viewModel = this.this$0.getViewModel();
        Objects.requireNonNull(viewModel);
        // Suggestions are hidden before the type check, so even unhandled item types close the
        // list.
        viewModel.suggestsVisible.setValue(Boolean.FALSE);
        boolean z = it instanceof SuggestItem.HistoryItem;
        UrlType urlType;
        Category category;
        if (z) {
            urlType = UrlType.SEARCH_RECENT;
            category = ((SuggestItem.HistoryItem) it).category;
        } else if (it instanceof SuggestItem.SuggestTextItem) {
            urlType = UrlType.SEARCH_SUGGESTION;
            category = ((SuggestItem.SuggestTextItem) it).category;
        } else if (it instanceof SuggestItem.BrandItem) {
            urlType = UrlType.SEARCH_SUGGESTION;
            category = ((SuggestItem.BrandItem) it).category;
        } else if (it instanceof SuggestItem.CategoryItem) {
            urlType = UrlType.SEARCH_SUGGESTION;
            category = ((SuggestItem.CategoryItem) it).category;
        } else {
            return Unit.INSTANCE;
        }
        boolean z2 = false;
        if (z) {
            SuggestItem.HistoryItem historyItem = (SuggestItem.HistoryItem) it;
            String text = historyItem.text;
            Intrinsics.checkNotNullParameter(text, "target");
            Pattern compile = Pattern.compile("[0-9]{5,12}");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
            // Same product-number rule as a submitted search: 5 to 12 digits, within int range and
            // nonzero; e.g. a history text of 123456 opens product 123456.
            if (compile.matcher(text).matches() && Long.parseLong(text) <= Integer.MAX_VALUE
                    && Integer.parseInt(text) != 0) {
                z2 = true;
            }
            if (z2) {
                viewModel.openProduct(Integer.parseInt(historyItem.text), new FavoriteRequest(urlType, 0, 14));
                return Unit.INSTANCE;
            }
        }
        // Non-history items and non-numeric history entries end here; the request is always fresh,
        // not derived from the current request.
        viewModel.openCategory(category, new FavoriteRequest(urlType, 0, 14));
        return Unit.INSTANCE;
    }
}
