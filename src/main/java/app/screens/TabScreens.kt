package app.screens

import app.cart.CartFragment
import app.favorites.FavoritesFragment
import app.navigation.Action
import categories.CategoriesFragment
import com.github.terrakok.cicerone.androidx.Creator
import profile.ProfileFragment

/*
 * The root screens of the four main tabs, one per tab container.
 */

/** The shop tab's root: the top-level catalog. */
class Categories : Action("Categories", Creator { CategoriesFragment() }, true)

/** The cart tab's root. */
class Cart : Action("Cart", Creator { CartFragment() }, true)

/** The favourites tab's root. */
class Favorites : Action("Favorites", Creator { FavoritesFragment() }, true)

/** The profile tab's root. */
class Profile : Action("Profile", Creator { ProfileFragment() }, true)
