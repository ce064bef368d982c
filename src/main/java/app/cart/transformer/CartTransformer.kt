package app.cart.transformer

/** The cart transformer under the package some callers import it from. */
typealias CartTransformer = app.cart.domain.CartTransformer
