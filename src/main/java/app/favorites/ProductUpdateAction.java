package app.favorites;

import app.checkout.Outcome;

import n8.Unit;

import y8.Function1;

import z8.Intrinsics;
import z8.Lambda;

/**
 * Forwards each Outcome unchanged to favoriteState. A null outcome is rejected by the check before
 * use.
 */
public final class ProductUpdateAction extends Lambda implements Function1 {
    public final FavoritesViewModel viewModel;

    public ProductUpdateAction(FavoritesViewModel favoritesViewModel) {
        super(1);
        this.viewModel = favoritesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Outcome outcome = (Outcome) obj;
        Intrinsics.d(outcome, "it");
        this.viewModel.favoriteState.j(outcome);
        return Unit.a;
    }
}
