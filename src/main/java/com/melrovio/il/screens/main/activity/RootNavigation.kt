package com.melrovio.il.screens.main.activity

import app.holder.Router
import app.navigation.Action

/**
 * The activity's navigation between root flows: the new flow replaces the whole stack, so back
 * from it leaves the app instead of returning to the previous flow.
 */
internal fun Router.navigate(action: Action) = newRootScreen(action)
