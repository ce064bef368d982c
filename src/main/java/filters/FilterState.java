package filters;

import app.filters.FilterInteractor;

/**
 * The filter choices of the sheet as a query ("fcolor=1;2&priceU=100;500"): the current ones, and
 * where choices are published as applied, so the product list reloads with them.
 */
public final class FilterState {
    public final FilterInteractor filterInteractor;
    public final AppliedFilters appliedFilters;

    public FilterState(FilterInteractor filterInteractor) {
        this.filterInteractor = filterInteractor;
        this.appliedFilters = new AppliedFilters(filterInteractor);
    }

    /** The query of the choices made so far. */
    public final String current() {
        return this.filterInteractor.buildFilterQuery();
    }

    /** Publishes a filter query to the product list, which reloads with it. */
    public static final class AppliedFilters {
        public final FilterInteractor filterInteractor;

        public AppliedFilters(FilterInteractor filterInteractor) {
            this.filterInteractor = filterInteractor;
        }

        public final void publish(String query) {
            this.filterInteractor.getUpdateFlow().tryEmit(query);
        }
    }
}
