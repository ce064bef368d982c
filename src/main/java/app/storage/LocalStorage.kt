/*
 * Stores app data as JSON text files in one directory supplied by StorageDirProvider, using Moshi
 * for encoding. readFile, writeFile and deleteFile do all file access, and loadList and saveList
 * add Moshi list handling on top of them. The getters for each kind of data parse the current
 * shape first. If Moshi throws JsonDataException, they parse the same file again with an older _v0
 * or _v1 shape, convert it, and write it back in the current shape. The directory is resolved
 * once, on first use, and every method shares it.
 */
package app.storage

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.common.auth.AccountData
import com.melrovio.il.data.Order_v0
import com.melrovio.il.data.Order_v1
import com.melrovio.il.data.PendingOrder_v0
import com.melrovio.il.data.ProductInOrder_v0
import com.melrovio.il.data.Product_v0
import com.melrovio.il.data.SavedCard_v0
import com.melrovio.il.screens.cart.model.Card
import com.melrovio.il.screens.cart.model.ProductInOrder
import com.melrovio.il.screens.order.OrderModel
import com.melrovio.il.screens.order.OrderTrackingInfo
import com.melrovio.il.screens.order.PendingOrder
import com.melrovio.il.screens.productlist.Product
import com.melrovio.il.screens.profile.UserData
import com.melrovio.il.storages.SessionOrderData
import com.melrovio.il.storages.StorageProductInCartItem
import java.io.File
import java.lang.reflect.Type

class LocalStorage(
    private val provider: StorageDirProvider,
    @JvmField val moshi: Moshi
) {

    /**
     * provider.provide() runs only on the first getDir call, and later calls reuse that File; the
     * JvmName gives the generated getter the name storageDir.
     */
    @get:JvmName("storageDir") private val dir by lazy { provider.provide() }

    fun getDir(): File = dir

    /**
     * A missing directory, a missing file and a read that throws all give the empty string. An
     * empty file also gives it, so callers cannot tell these cases apart and treat all of them as
     * no data.
     */
    suspend fun readFile(name: String): String {
        val d = getDir()
        if (!d.exists()) return ""
        val f = File(d, name)
        if (!f.exists()) return ""
        return try {
            f.inputStream().bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The whole file is replaced with content. Any exception, such as the directory not existing
     * when the stream opens, is caught and returned as false.
     */
    suspend fun writeFile(name: String, content: String): Boolean {
        val d = getDir()
        return try {
            File(d, name).outputStream().bufferedWriter().use { it.write(content) }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only a regular file is deleted, so a directory with the same name is left alone; an
     * exception thrown here is swallowed.
     */
    fun deleteFile(name: String) {
        val d = getDir()
        try {
            val file = File(d, name)
            if (file.isFile && file.exists()) file.delete()
        } catch (e: Exception) {
            // игнор
        }
    }

    /**
     * Builds the type List<type> for Moshi. Empty content and a literal JSON null both give an
     * empty list. A JsonDataException from fromJson is not caught here, so it reaches the getters,
     * which use it to detect an older format.
     */
    suspend fun <T> loadList(fileName: String, type: Type): List<T> {
        val content = readFile(fileName)
        if (content.isEmpty()) return emptyList()
        val listType = Types.newParameterizedType(List::class.java, type)
        val adapter = moshi.adapter<List<T>>(listType)
        return adapter.fromJson(content) ?: emptyList()
    }

    // a null list removes the file
    suspend fun <T> saveList(list: List<T>?, fileName: String, type: Type) {
        // Passing null removes the file rather than writing the text null, so the next loadList
        // returns an empty list.
        if (list == null) {
            deleteFile(fileName)
            return
        }
        val listType = Types.newParameterizedType(List::class.java, type)
        val json = moshi.adapter<List<T>>(listType).toJson(list)
        writeFile(fileName, json)
    }

    // --- cart
    suspend fun getCartProducts(): List<ProductInOrder> {
        // On a shape mismatch, cart.txt is read again as ProductInOrder_v0. Each nested product
        // goes through toProduct and the other fields are copied unchanged. The result is saved,
        // so the next call parses it directly.
        return try {
            loadList<ProductInOrder>("cart.txt", ProductInOrder::class.java)
        } catch (_: JsonDataException) {
            // миграция
            val v0 = loadList<ProductInOrder_v0>("cart.txt", ProductInOrder_v0::class.java)
            val v1 = v0.map {
                ProductInOrder(
                    product = it.product.toProduct(),
                    size = it.size,
                    desiredAmount = it.desiredAmount,
                    availableAmount = it.availableAmount
                )
            }
            saveList(v1, "cart.txt", ProductInOrder::class.java)
            v1
        }
    }

    // --- favorites
    suspend fun getFavorites(): List<Product> {
        return try {
            loadList<Product>("favorites.txt", Product::class.java)
        } catch (_: JsonDataException) {
            // The older Product_v0 list is converted item by item and written back over
            // favorites.txt in the current shape.
            val v0 = loadList<Product_v0>("favorites.txt", Product_v0::class.java)
            val mapped = v0.map { it.toProduct() }
            saveList(mapped, "favorites.txt", Product::class.java)
            mapped
        }
    }

    // --- orders
    suspend fun getOrders(): List<OrderModel> {
        return try {
            loadList<OrderModel>("orders.txt", OrderModel::class.java)
        } catch (_: JsonDataException) {
            // The customer id comes from user.txt and becomes an empty string if there is no
            // stored user. Both older order shapes are converted with it.
            val customerId = getUserData()?.customerId.orEmpty()
            // migrate from V0, falling back to V1
            try {
                // Order_v0 is tried before Order_v1, and a v0 order first passes through
                // toOrderV1. Only when the v0 parse also throws JsonDataException is the file read
                // as Order_v1.
                val v0 = loadList<Order_v0>("orders.txt", Order_v0::class.java)
                val mapped = v0.map { it.toOrderV1().toOrderModel(customerId) }
                saveList(mapped, "orders.txt", OrderModel::class.java)
                mapped
            } catch (_: JsonDataException) {
                val v1 = loadList<Order_v1>("orders.txt", Order_v1::class.java)
                val mapped = v1.map { it.toOrderModel(customerId) }
                saveList(mapped, "orders.txt", OrderModel::class.java)
                mapped
            }
        }
    }

    // --- pending orders
    suspend fun getPendingOrder(): Map<String, PendingOrder> {
        // The pending orders form a map keyed by string and read from pending_orders.txt; empty
        // content gives an empty map.
        return try {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, PendingOrder::class.java)
            val adapter = moshi.adapter<Map<String, PendingOrder>>(type)
            val content = readFile("pending_orders.txt")
            if (content.isEmpty()) emptyMap() else (adapter.fromJson(content) ?: emptyMap())
        } catch (_: JsonDataException) {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, PendingOrder_v0::class.java)
            val adapter = moshi.adapter<Map<String, PendingOrder_v0>>(type)
            val content = readFile("pending_orders.txt")
            val v0 = if (content.isEmpty()) emptyMap<String, PendingOrder_v0>() else (adapter.fromJson(content) ?: emptyMap())
            // The keys are kept as they are. Each PendingOrder_v0 takes orderModel into order and
            // converts its products the same way the cart migration does. token is set to null
            // because the older shape has no value to carry over.
            val mapped = v0.mapValues { (_, po0) ->
                PendingOrder(
                    countryData = po0.countryData,
                    requestId = po0.requestId,
                    customerId = po0.customerId,
                    order = po0.orderModel,
                    products = po0.products.map {
                        ProductInOrder(
                            product = it.product.toProduct(),
                            size = it.size,
                            desiredAmount = it.desiredAmount,
                            availableAmount = it.availableAmount
                        )
                    },
                    retryCount = po0.retryCount,
                    token = null
                )
            }
            val newType = Types.newParameterizedType(Map::class.java, String::class.java, PendingOrder::class.java)
            // The migrated map is written with writeFile directly because saveList only handles
            // lists.
            writeFile("pending_orders.txt", moshi.adapter<Map<String, PendingOrder>>(newType).toJson(mapped))
            mapped
        }
    }

    // --- tracking info
    suspend fun getTrackingInfo(): Map<String, OrderTrackingInfo> {
        // There is no migration here, so a JsonDataException from fromJson reaches the caller.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, OrderTrackingInfo::class.java)
        val json = readFile("order_tracking.txt")
        if (json.isEmpty()) return emptyMap()
        return moshi.adapter<Map<String, OrderTrackingInfo>>(type).fromJson(json) ?: emptyMap()
    }

    // --- user
    suspend fun getUserData(): UserData? {
        val json = readFile("user.txt")
        if (json.isEmpty()) return null
        // Any exception during parsing, not only JsonDataException, gives null, the same result as
        // a missing user.txt.
        return try { moshi.adapter(UserData::class.java).fromJson(json) } catch (_: Exception) { null }
    }

    // returns the stored user, creating and storing an empty one if none can be read
    suspend fun getAndPutUserData(): UserData {
        val json = readFile("user.txt")
        val stored = if (json.isEmpty()) null else
            try { moshi.adapter(UserData::class.java).fromJson(json) } catch (_: Exception) { null }
        // When a stored user parses, it is returned without writing anything. Otherwise a default
        // UserData() is saved and returned, so user.txt exists after this call.
        if (stored != null) return stored
        val user = UserData()
        saveUserData(user)
        return user
    }

    /**
     * A null user deletes user.txt, after which getUserData returns null.
     */
    suspend fun saveUserData(user: UserData?) {
        if (user == null) deleteFile("user.txt") else
            writeFile("user.txt", moshi.adapter(UserData::class.java).toJson(user))
    }

    // --- account data
    suspend fun getAccountDataJson(): String? = readFile("account_data.txt").ifBlank { null }

    suspend fun saveAccountData(data: AccountData?) {
        // A null value deletes account_data.txt. Reading it back returns the raw JSON text, or
        // null when the text is blank.
        if (data == null) deleteFile("account_data.txt") else
            writeFile("account_data.txt", moshi.adapter(AccountData::class.java).toJson(data))
    }

    // --- recently viewed products
    suspend fun getRecentlyViewed(): List<Product> = loadList<Product>("recently_viewed.txt", Product::class.java)

    // --- search history
    suspend fun getSearchHistory(): List<String> = loadList<String>("search_history.txt", String::class.java)

    // --- session data
    suspend fun getSessionCartData(): Map<String, List<StorageProductInCartItem>> {
      // The file holds two layers of encoding. The outer object maps each key to a string, and
      // that string is itself a JSON list, for example {"s1":"[{...}]"} gives s1 mapped to the
      // parsed list. A JsonDataException in either layer makes the whole result empty, not just
      // the one entry.
      return try {
          val type =
              Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
          val adapter = moshi.adapter<Map<String, String>>(type)
          val content = readFile("sessions_cart_data.txt")
          val map =  if (content.isEmpty()) emptyMap() else (adapter.fromJson(content) ?: emptyMap())
          buildMap<String, List<StorageProductInCartItem>> {
              for ((key, value) in map ){
                  // The list type and adapter are rebuilt for each entry; an inner JSON null
                  // becomes an empty list.
                  val valueType = Types.newParameterizedType(List::class.java, StorageProductInCartItem::class.java)
                  val valueListAdapter = moshi.adapter<List<StorageProductInCartItem>>(valueType)
                  val valueList = valueListAdapter.fromJson(value) ?: emptyList()
                  put(key, valueList)
              }
          }
      } catch (_: JsonDataException) {
          emptyMap()
      }
    }

    /** Writes the map back in the form getSessionCartData reads: each list as its own JSON string. */
    suspend fun saveSessionCartData(data: Map<String, List<StorageProductInCartItem>>) {
        val valueType = Types.newParameterizedType(List::class.java, StorageProductInCartItem::class.java)
        val valueListAdapter = moshi.adapter<List<StorageProductInCartItem>>(valueType)
        // Each list is turned into its own JSON string before the outer map is encoded, which
        // matches the two parse steps in getSessionCartData.
        val map = data.mapValues { (_, list) -> valueListAdapter.toJson(list) }
        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        writeFile("sessions_cart_data.txt", moshi.adapter<Map<String, String>>(type).toJson(map))
    }

    /** The recently viewed products (see getRecentlyViewed). */
    suspend fun load(): List<Product> = getRecentlyViewed()

    /**
     * Read from sessions_data.txt with no fallback to an older shape.
     */
    suspend fun getSessionOrderData(): List<SessionOrderData> =
        loadList<SessionOrderData>("sessions_data.txt", SessionOrderData::class.java)

    /**
     * The whole list overwrites sessions_data.txt; because the parameter is not nullable, this
     * never deletes the file.
     */
    suspend fun saveSessionOrderData(list: List<SessionOrderData>){ saveList(list, "sessions_data.txt", SessionOrderData::class.java)}

    /**
     * The caller chooses fileName, so several card files can use the same code.
     */
    suspend fun getSavedCards(fileName: String): Map<String, Card> {
        return try {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Card::class.java)
            val content = readFile(fileName)
            if (content.isEmpty()) emptyMap() else (moshi.adapter<Map<String, Card>>(type).fromJson(content) ?: emptyMap())
        } catch (_: JsonDataException){
            //migration
            val type = Types.newParameterizedType(Map::class.java, String::class.java, SavedCard_v0::class.java)
            val adapter = moshi.adapter<Map<String, SavedCard_v0>>(type)
            val content = readFile(fileName)
            val v0 = if (content.isEmpty()) emptyMap<String, SavedCard_v0>() else (adapter.fromJson(content) ?: emptyMap())
            // Only id and mask survive the migration. The map is rebuilt keyed by Card.id instead
            // of the old keys, and when two cards share an id, associateBy keeps the last one.
            val mapped = v0.values.map { card -> Card(id = card.id, mask = card.mask) }.associateBy { it.id }
            val newType = Types.newParameterizedType(Map::class.java, String::class.java, Card::class.java)
            writeFile(fileName, moshi.adapter<Map<String, Card>>(newType).toJson(mapped))
            mapped
        }
    }

    /**
     * Overwrites fileName with the whole map in the same Map<String, Card> shape that
     * getSavedCards parses first.
     */
    suspend fun saveSavedCards(fileName: String, map: Map<String, Card>) {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Card::class.java)
        writeFile(fileName, moshi.adapter<Map<String, Card>>(type).toJson(map))
    }
}
