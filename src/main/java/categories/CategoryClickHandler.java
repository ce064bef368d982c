/*
 * Turns taps in the categories list into navigation through the fragment's view model. A category
 * with no child nodes is opened directly, while one with children pushes another categories screen
 * for it through the view model's router. Banner taps always open their category with a
 * bottom-banner request.
 */
package categories;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;
import com.github.terrakok.cicerone.Router;
import app.navigation.Action;
import app.screens.ScreenCreator;
import com.melrovio.il.screens.categories.Category;

import java.util.Collection;

public final class CategoryClickHandler implements CategoriesAdapter.CategoryClickListener {

    public final CategoriesFragment fragment;

    public CategoryClickHandler(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategoryClick(CategoriesListItem.CategoryModel model) {
        // Fetched on each tap, so it uses whatever view model the fragment holds at that time.
        CategoriesViewModel viewModel = this.fragment.getViewModel();
        Collection nodes = model.category.nodes;
        // A null and an empty node collection both count as a leaf category.
        if (nodes == null || nodes.isEmpty()) {
            viewModel.openCategory(model.category, new FavoriteRequest(UrlType.CATEGORY, 0, 14), false);
        } else {
            Category category = model.category;
            Router router = viewModel.router;
            Long id = category.id;
            // the screen key carries the category id, or 0 when it has none
            String key = new StringBuilder("Categories(").append(id != null ? id.intValue() : 0).append(')')
                    .toString();
            ScreenCreator creator = new ScreenCreator(category, 1);
            // The key built above, for example "Categories(42)" for id 42, identifies the pushed
            // screen; intValue keeps only the low 32 bits of the Long id.
            router.navigateTo(new Action(key, creator, true));
        }
    }

    @Override
    public final void onBannerClick(CategoriesListItem.BannerModel banner) {
        // Banners never step into child nodes here; their Category goes straight to openCategory.
        this.fragment.getViewModel().openCategory(banner.banner, new FavoriteRequest(UrlType.BOTTOM_BANNER, 0, 14), false);
    }
}
