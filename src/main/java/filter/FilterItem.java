/*
 * Row models for the filter list: each subclass describes one row kind that FilterAdapter maps to
 * its own layout. MultipleItemsModel has only final fields. PriceFilterModel holds the range
 * bounds and a mutable current selection, which the price slider writes while the user drags. Both
 * define value equality over all their fields, so a PriceFilterModel's hashCode changes whenever
 * its selection does.
 */
package filter;

import filters.FilterSelection;
import filters.RangeFilterItem;

import app.checkout.Country;


import kotlin.jvm.internal.Intrinsics;

public abstract class FilterItem {
    /**
     * A filter with an optional selection count; the adapter shows its name, and shows the count
     * and close icon only when selectedCount is non-null.
     */
    public static final class MultipleItemsModel extends FilterItem {
        public final FilterSelection filter;
        public final Integer selectedCount;

        public MultipleItemsModel(FilterSelection filter, Integer selectedCount) {
            this.filter = filter;
            this.selectedCount = selectedCount;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("FilterMultipleItemsModel(filter=");
            sb.append(this.filter);
            sb.append(", selectedCount=");
            sb.append(this.selectedCount);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MultipleItemsModel)) {
                return false;
            }
            MultipleItemsModel that = (MultipleItemsModel) other;
            if (!Intrinsics.areEqual(this.filter, that.filter)) {
                return false;
            }
            if (Intrinsics.areEqual(this.selectedCount, that.selectedCount)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Filter hash times 31 plus the count's hash, with 0 standing for a null count.
            int result = this.filter.hashCode() * 31;
            Integer count = this.selectedCount;
            return result + (count == null ? 0 : count.hashCode());
        }
    }

    /**
     * filter gives the slider's bounds, minValue and maxValue the current selection, and country
     * the currency used to format the price labels.
     */
    public static final class PriceFilterModel extends FilterItem {
        public final Country country;
        public final RangeFilterItem filter;
        /**
         * Mutable: PriceSliderChangeListener overwrites both fields on every slider change.
         */
        public int maxValue;
        public int minValue;

        public PriceFilterModel(RangeFilterItem filter, int minValue, int maxValue, Country country) {
            // Only country is checked here; filter is not, yet bind and hashCode dereference it.
            Intrinsics.checkNotNullParameter(country, "country");
            this.filter = filter;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.country = country;
        }

        /** The price range under the name the reset button's listener reads. */
        public final RangeFilterItem getFilterItem() {
            return this.filter;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("PriceFilterModel(filter=");
            sb.append(this.filter);
            sb.append(", minValue=");
            sb.append(this.minValue);
            sb.append(", maxValue=");
            sb.append(this.maxValue);
            sb.append(", country=");
            sb.append(this.country);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PriceFilterModel)) {
                return false;
            }
            PriceFilterModel that = (PriceFilterModel) other;
            if (!Intrinsics.areEqual(this.filter, that.filter)) {
                return false;
            }
            if (this.minValue != that.minValue) {
                return false;
            }
            if (this.maxValue != that.maxValue) {
                return false;
            }
            // country is compared by identity with ==, unlike filter, which goes through equals.
            if (this.country == that.country) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // For filter hash 1, min 0 and max 10 this gives ((1*31+0)*31+10)*31 = 30101, plus the
            // country's hash.
            return this.country.hashCode() + (((((this.filter.hashCode() * 31) + this.minValue) * 31) + this.maxValue) * 31);
        }
    }

    public FilterItem() {
    }
}
