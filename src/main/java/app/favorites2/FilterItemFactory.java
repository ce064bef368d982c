/*
 * Turns filter selections and the user's current choices into view models for a filter screen.
 * filterItems makes one row per filter, with the price filter as a range row placed first, and
 * optionItems makes one row per option of a filter, marked as chosen or not. Both methods read
 * selected values from maps keyed by integer, keep no state between calls, and only the price row
 * receives the stored country.
 */
package app.favorites2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.checkout.Country;

import filter.FilterItem;
import filter2.EnterCodeViewModel;

import filters.ChoiceFilterItem;
import filters.FilterField;
import filters.FilterParam;
import filters.FilterSelection;
import filters.OptionFilterItem;
import filters.RangeFilterItem;
import filters.TextFilterItem;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemFactory {

    public final Country country;

    /**
     * The variant argument only picks a branch; both branches check country for null and store it,
     * so every variant gives the same object.
     */
    public FilterItemFactory(Country country, int variant) {
        // Both variants store the country the same way.
        if (variant != 1) {
            Intrinsics.checkNotNullParameter(country, "country");
            this.country = country;
            return;
        }
        Intrinsics.checkNotNullParameter(country, "country");
        this.country = country;
    }

    /**
     * Walks the selections in order and appends non-price rows in that order, while a kept price
     * row is inserted at index 0 so it leads the list. A price selection whose minValue equals
     * maxValue, both null included, yields no row at all.
     */
    public final List<FilterItem> filterItems(List<FilterSelection> list, Map<String, Map<Integer, FilterParam>> selectedFilters) {
        Intrinsics.checkNotNullParameter(list, "filters");
        Intrinsics.checkNotNullParameter(selectedFilters, "selectedFilters");
        ArrayList arrayList = new ArrayList();
        for (FilterSelection filterSelection : list) {
            FilterItem multipleItemsModel = null;
            if (Intrinsics.areEqual(filterSelection.key, FilterField.PRICE.getFilterName())) {
                Integer num = filterSelection.minValue;
                // A missing bound counts as 0 for the range, but the drop check below compares the
                // raw Integers, so min null and max 500 gives a kept range of 0..500.
                int intValue = num == null ? 0 : num.intValue();
                Integer num2 = filterSelection.maxValue;
                int intValue2 = num2 == null ? 0 : num2.intValue();
                Map<Integer, FilterParam> map = selectedFilters.get(filterSelection.key);
                Object obj = null;
                Collection<FilterParam> values;
                if (map != null && (values = map.values()) != null) {
                    // Only the first stored value for the price key is consulted; if it is absent
                    // or not a RangeFilterItem, the bounds stay at the full range.
                    obj = CollectionsKt.firstOrNull(values);
                }
                // The range item keeps the unclamped selection bounds; only the two ints passed
                // below carry the user's choice.
                RangeFilterItem rangeFilterItem = new RangeFilterItem(filterSelection.key, intValue, intValue2);
                if (obj instanceof RangeFilterItem) {
                    RangeFilterItem rangeFilterItem2 = (RangeFilterItem) obj;
                    int i = rangeFilterItem2.min;
                    // A stored bound is kept only when it lies inside the range, otherwise the
                    // range edge is used, and the max test runs against the lower bound already
                    // updated here. Example: range 100..500 with stored 200..400 gives 200..400,
                    // while stored 50..600 gives 100..500.
                    intValue = intValue <= i && i <= intValue2 ? i :intValue;
                     int i2 = rangeFilterItem2.max;
                    intValue2 = intValue <= i2 && i2 <= intValue2 ? i2 : intValue2;
                }
                multipleItemsModel = new FilterItem.PriceFilterModel(rangeFilterItem, intValue, intValue2, this.country);
            } else {
                Map<Integer, FilterParam> map2 = selectedFilters.get(filterSelection.key);
                // The count is the number of chosen entries for this key, or null when the key has
                // no entry, unlike an empty map, which gives 0.
                multipleItemsModel = new FilterItem.MultipleItemsModel(filterSelection, map2 == null ? null : Integer.valueOf(map2.size()));
            }
            if (Intrinsics.areEqual(filterSelection.key, FilterField.PRICE.getFilterName())) {
                if (!Intrinsics.areEqual(filterSelection.minValue, filterSelection.maxValue)) {
                    arrayList.add(0, multipleItemsModel);
                }
            } else {
                arrayList.add(multipleItemsModel);
            }
        }
        return arrayList;
    }

    /**
     * Produces one model per option, in the same order and size as options. An option counts as
     * selected when selected holds a non-null value under its getType() key.
     */
    public final List<EnterCodeViewModel> optionItems(List<? extends FilterParam> options, Map<Integer, ? extends FilterParam> selected) {
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(selected, "selected");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (FilterParam filterParam : options) {
            boolean isSelected = selected.get(filterParam.getType()) != null;
            EnterCodeViewModel optionModel;
            if (filterParam instanceof ChoiceFilterItem) {
                optionModel = new EnterCodeViewModel.ColorItem((ChoiceFilterItem) filterParam, isSelected);
            } else if (filterParam instanceof TextFilterItem) {
                optionModel = new EnterCodeViewModel.SingleItem((TextFilterItem) filterParam, isSelected);
            } else {
                // A FilterParam of none of the three handled subtypes makes the whole call fail
                // with IllegalStateException, so a new subtype needs its own branch here.
                if (!(filterParam instanceof OptionFilterItem)) {
                    throw new IllegalStateException();
                }
                optionModel = new EnterCodeViewModel.MultipleItem((OptionFilterItem) filterParam, isSelected);
            }
            arrayList.add(optionModel);
        }
        return arrayList;
    }
}
