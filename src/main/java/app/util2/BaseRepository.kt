/*
 * Subclasses supply the network fetch, storage key and element type; each fetch made through
 * getDataOrException overwrites both the in-memory list and local storage, and reads prefer the
 * in-memory list.
 */
package app.util2

import okhttp3.OkHttpClient
import app.storage.LocalStorage
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

abstract class BaseRepository<T>(
    protected val client: OkHttpClient,
    protected val moshi: Moshi,
    private val localStorage: LocalStorage
) {

    private var cachedItems: List<T>? = null

    abstract fun getCacheKey(): String
    abstract fun getItemType(): Type
    abstract suspend fun fetchFromNetwork(searchQuery: String?): List<T>

    suspend fun getDataOrException(searchQuery: String?): List<T> =
        fetchFromNetwork(searchQuery).also { saveItems(it) }

    /**
     * Local storage is read only while the in-memory list is null, and that result is then kept
     * for later calls.
     */
    suspend fun getCache(): List<T> =
        cachedItems ?: run {
            localStorage.loadList<T>(getCacheKey(), getItemType()).also {
                cachedItems = it
            }
        }

    suspend fun saveItems(items: List<T>) {
        cachedItems = items
        localStorage.saveList(items, getCacheKey(), getItemType())
    }
}
