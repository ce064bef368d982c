package app.navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * What a screen asks its host to open: a Cicerone fragment screen ([Action] is one).
 */
typealias Payload = FragmentScreen
