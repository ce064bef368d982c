package app.flow2.events

/**
 * A screen to open: key, the creator of its fragment and whether it replaces the container's
 * content.
 */
typealias ScreenEvent = app.navigation.Action
