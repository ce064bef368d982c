/*
 * Builds each class's instance on its first get through the registered provider and caches it, so
 * later calls return the same object.
 */
package app.analytics2

class ServiceLocator(private val providers: Map<Class<*>, (ServiceLocator) -> Any>) {
    private val instances = mutableMapOf<Class<*>, Any>()

    fun <T : Any> get(klass: Class<T>): T {
        return synchronized(instances) {
            var value = instances[klass]
            if (value == null) {
                // A class with no provider throws IllegalStateException.
                value = (providers[klass] ?: error("Not found provider for ${klass.name}")).invoke(this)
                instances[klass] = value
            }
            value as T
        }
    }
}
