package app.crypto

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts a card's number and security code with the payment server's RSA public key, so they
 * leave the device only in a form the server alone can read.
 */
object CardEncryption {

    /**
     * [publicKey] is the server's key as its public-key endpoint returns it: PEM text or the bare
     * Base64 of the X.509 key. The result is the Base64 (no wrapping) of RSA/ECB/PKCS1 ciphertext.
     */
    @JvmStatic
    fun encrypt(value: String, publicKey: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, parseKey(publicKey))
        val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    private fun parseKey(text: String): PublicKey {
        val base64 = text
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .filterNot { it.isWhitespace() }
        val der = Base64.decode(base64, Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
    }
}
