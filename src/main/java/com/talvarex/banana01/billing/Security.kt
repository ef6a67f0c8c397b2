/*
 * Checks a Play purchase's signature. The base64 public key is decoded into an RSA key, and the
 * bytes of signedData are verified against the base64 signature. verifyPurchase is the only entry
 * point. It turns empty input and every exception into false, so callers only ever see true or
 * false.
 */
package com.talvarex.banana01.billing

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Verifies a purchase's signature against the app's Play public key (RSA; Play signs purchase data
 * with SHA1withRSA).
 *
 * The app's key is not in this tree: BASE_64_ENCODED_PUBLIC_KEY is empty, so every purchase is
 * refused until the app's own key from the Play Console is put there.
 */
object Security {
    private const val TAG = "billingSecurity"
    private const val KEY_FACTORY_ALGORITHM = "RSA"
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    const val BASE_64_ENCODED_PUBLIC_KEY = ""

    /**
     * True only when [signature] is a valid signature of [signedData] under [base64PublicKey].
     */
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Empty input is refused before any decoding, e.g. a purchase with an empty signature
        // returns false without an exception.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing key, data or signature.")
            return false
        }
        // Malformed base64, a key that is not an X.509 RSA key, or a missing algorithm all throw;
        // catching Exception maps each of them to a failed check.
        return try {
            verify(generatePublicKey(base64PublicKey), signedData, signature)
        } catch (e: Exception) {
            Log.e(TAG, "Purchase verification failed: $e")
            false
        }
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding; anything else makes
        // generatePublic throw.
        return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(X509EncodedKeySpec(decodedKey))
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
        signatureAlgorithm.initVerify(publicKey)
        // toByteArray encodes as UTF-8, so signedData must be exactly the string that was signed;
        // any change in whitespace or field order fails verification.
        signatureAlgorithm.update(signedData.toByteArray())
        return signatureAlgorithm.verify(signatureBytes)
    }
}
