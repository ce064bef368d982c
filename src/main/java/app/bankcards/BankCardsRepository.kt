/*
 * Loads, deletes and changes the default among the user's bank cards on the card service, with the
 * list cached by BaseRepository under the key bank_cards.txt. All three requests carry the same
 * bearer-token, locale and app-type headers and are awaited as suspend calls. Only
 * fetchFromNetwork reads a body, as a JSON list of BankCard. The two actions close the response at
 * once and report success from its status code alone.
 */
package app.bankcards

import app.network.await
import app.network.requireBody
import app.storage.LocalStorage
import app.util2.BaseRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.melrovio.il.screens.bankCards.BankCard
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BankCardsRepository(
    client: OkHttpClient,
    moshi: Moshi,
    localStorage: LocalStorage
) : BaseRepository<BankCard>(
    client = client,
    moshi = moshi,
    localStorage = localStorage
) {

	private companion object {
		const val CACHE_FILE_NAME = "bank_cards.txt"
		private const val ID = "https://card-holder.shop.example/card-holder/api/v1/payments"
	}

	override fun getCacheKey(): String {
		return CACHE_FILE_NAME
	}

	override fun getItemType(): Type {
		return BankCard :: class.java
	}

	override suspend fun fetchFromNetwork(userToken: String?): List<BankCard> {
		val request = Request.Builder()
			.url("$ID/list")
			.header("Authorization", "Bearer $userToken")
			.header("site-locale", "kg")
			.header("wb-apptype", "wbx-android")
			.build()
		val call = RealCall(client, request ,false)
		val response = call.await()

		val type : ParameterizedType = Types.newParameterizedType(List::class.java,BankCard::class.java)
		// The !! throws when the body is the JSON literal null; a malformed body makes the Moshi
		// adapter throw instead.
		return moshi.adapter<List<BankCard>>(type).fromJson(response.requireBody().string())!!

	}

	suspend fun removeCard(userToken: String, cardId: String): Boolean {
		val request = Request.Builder()
			.url("$ID/delete?card=$cardId")
			.header("Authorization", "Bearer $userToken")
			.header("site-locale", "kg")
			.header("wb-apptype", "wbx-android")
			.build()
		val call = RealCall(client, request ,false)
		// The body is never read, so the response is closed at once; its status code is still
		// available afterwards.
		val response = call.await().also { it.close() }

		// Only exactly 200 counts as success; a 204 or a 404 both give false.
		return if (response.code != 200) {
			false
		} else {
			true
		}
	}

	suspend fun setCardAsDefault(userToken: String, cardId: String): Boolean {
		val request = Request.Builder()
			.url("$ID/change?card=$cardId")
			.header("Authorization", "Bearer $userToken")
			.header("site-locale", "kg")
			.header("wb-apptype", "wbx-android")
			.build()
		val call = RealCall(client, request ,false)
		val response = call.await().also { it.close() }

		return if (response.code != 200) {
			false
		} else {
			true
		}
	}

	/**
	 * Forgets the cards of the account that signed out: both the memory copy and the file become
	 * an empty list.
	 */
	suspend fun clearCache() {
		saveItems(emptyList())
	}

}
