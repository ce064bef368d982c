package com.melrovio.il.global

/**
 * A host (activity or tab container) that gives its children their router; the same type as
 * [app.dialog.ComponentProvider].
 */
typealias RouterProvider = app.dialog.ComponentProvider
