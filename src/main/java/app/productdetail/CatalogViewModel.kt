package app.productdetail

import androidx.lifecycle.ViewModel
import com.github.terrakok.cicerone.Router

/**
 * A view model of a screen that opens catalog screens (products, brands) on its [router]; the
 * product card's view model is one.
 */
abstract class CatalogViewModel(@JvmField val router: Router) : ViewModel()
