/*
 * Bundles the dependencies of the SeldeVo flow and turns a failure into a user-facing message.
 * Only getErrorMessage has logic; the repository, dispatchers and country repository are kept as
 * public fields.
 */
package app.seldevo;

import com.melrovio.il.R;

import app.chooseCountry.CountryRepository;

import app.util.AppUtilsKt;

import app.resources.StringResources;

import app.util2.DispatcherHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SeldeVoUseCase {
    public final CountryRepository countryInfoProvider;
    public final StringResources stringResources;
    public final SeldeVoRepository router;
    public final DispatcherHolder dispatchersProvider;

    public SeldeVoUseCase(SeldeVoRepository router, DispatcherHolder dispatchersProvider, CountryRepository countryInfoProvider, StringResources stringResources) {
        super();
        Intrinsics.checkNotNullParameter(dispatchersProvider, "dispatchersProvider");
        Intrinsics.checkNotNullParameter(countryInfoProvider, "countryInfoProvider");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        this.router = router;
        this.dispatchersProvider = dispatchersProvider;
        this.countryInfoProvider = countryInfoProvider;
        this.stringResources = stringResources;
    }

    public final String getErrorMessage(Throwable error) {
        // isNetworkError runs only on a non-null error, and areEqual against true treats a null
        // result as false. A network error gives error_network, while any other error, or a null
        // error, gives somethingWentWrong.
        return this.stringResources.getString(Intrinsics.areEqual(error == null ? null : AppUtilsKt.isNetworkError(error), true) ? R.string.error_network : R.string.somethingWentWrong);
    }
}
