package app.holder

/**
 * The app's router is Cicerone's.
 */
typealias Router = com.github.terrakok.cicerone.Router
