/*
 * Collects class-to-provider entries for a ServiceLocator; registering a class again replaces its
 * earlier provider.
 */
package app.analytics2

class ServiceLocatorBuilder {
    val providers = mutableMapOf<Class<*>, (ServiceLocator) -> Any>()

    fun <T : Any> provide(klass: Class<T>, provider: (ServiceLocator) -> T) {
        providers[klass] = provider
    }

    fun <T : Any> provideInstance(klass: Class<T>, instance: T) {
        providers[klass] = { instance }
    }
}
