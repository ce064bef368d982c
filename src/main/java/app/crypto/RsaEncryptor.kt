package app.crypto

/**
 * The name the card-linking screen uses for [CardEncryption]: RSA under the payment server's
 * public key, Base64 out.
 */
object RsaEncryptor {

    @JvmStatic
    fun encrypt(value: String, publicKey: String): String = CardEncryption.encrypt(value, publicKey)
}
