package session

/**
 * What the profile screen's flow reads besides its use cases: the app's string resources
 * (an app.resources.StringResources), as [resources].
 */
class SessionStore(@JvmField val resources: Any)
