package app.dialog

/**
 * A host that gives its children their router; the same type as [ComponentProvider].
 */
typealias RouterProvider = ComponentProvider
