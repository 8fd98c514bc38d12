/*
 * Builds authorization header strings for API calls: a plain bearer header and a signed JWT
 * header. buildJwtHeader first serializes a fixed RS256 header, then a claim set holding the app
 * id, the issue time, the token type, the optional access token and the request parameters, and
 * base64url-encodes both. It then signs "header.claims" with an RSA private key decoded from a
 * Base64 PKCS#8 string and appends the signature. Any exception is logged, and whatever part of
 * the token was built so far is still returned. The base64UrlEncode overloads give unpadded,
 * unwrapped output for all three segments.
 */
package com.sybenex.android.mop.apigate

import android.util.Base64
import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.utils.LogUtils
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import org.json.JSONObject

internal object HttpHelper {

    private val TAG = HttpHelper::class.java.simpleName

    @JvmStatic fun buildUserAgent(): String {
        return Utils.getCustomUserAgent()
    }

    /**
     * A null token is not rejected and produces the text "Bearer null".
     */
    internal fun buildBearerHeader(accessToken: String?): String {
        return "Bearer $accessToken"
    }

    internal fun buildJwtHeader(accessToken: NcAccessToken?, paramsJson: JSONObject, appId: String?, appSignature: String?): String {
        val builder = StringBuilder()
        try {
            //1. Header
            val headerJson = JSONObject()
            headerJson.put("alg", "RS256")
            headerJson.put("typ", "JWT")

            val headerText = headerJson.toString()
            val encHeader = base64UrlEncode(headerText)

            //2. ClaimSet
            val claimsJson = JSONObject()
            claimsJson.put("iss", appId)
            // The issue time is in whole seconds and stored as a string: 1700000000123 ms becomes
            // "1700000000".
            claimsJson.put("iat", (System.currentTimeMillis() / 1000).toString())
            claimsJson.put("typ", accessToken?.getType()?.code)
            // The access_token claim is added only for a non-null token with a non-empty value.
            if (accessToken != null && !accessToken.value.isNullOrEmpty()) {
                claimsJson.put("access_token", accessToken.value)
            }
            // An empty parameter object adds no request claim.
            if (paramsJson.length() > 0) {
                claimsJson.put("request", paramsJson)
            }

            var claimSetText = claimsJson.toString()
            var encClaimSet = base64UrlEncode(claimSetText)

            //3. Signature
            builder.append(encHeader)
            builder.append('.')
            builder.append(encClaimSet)

            val keyFactory = KeyFactory.getInstance("RSA")
            // The appSignature argument is read as the Base64 of a PKCS#8-encoded RSA private key,
            // not as a signature.
            val encodedKey = Base64.decode(appSignature, Base64.NO_WRAP)

            val privateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(encodedKey))
            val privateSignature = Signature.getInstance("SHA256withRSA")
            privateSignature.initSign(privateKey)
            // The signed input is exactly the two encoded segments joined by '.', as UTF-8 bytes,
            // so the builder must not change before this call.
            privateSignature.update(builder.toString().toByteArray(charset("UTF-8")))
            val encSignature = privateSignature.sign()

            builder.append('.')
            builder.append(base64UrlEncode(encSignature))
        } catch (e: Exception) {
            LogUtils.e(TAG, "buildJwtHeader", e)
        }
        // On success the result has the form "JWT <header>.<claims>.<signature>".
        return "JWT $builder"
    }

    private fun base64UrlEncode(value: String) = base64UrlEncode(value.toByteArray(Charsets.UTF_8))

    private fun base64UrlEncode(values: ByteArray): String {
        // Base64.URL_SAFE still pads and wraps lines, so the regex strips CR/LF and '='; for
        // example "a" encodes to "YQ==\n" and becomes "YQ".
        return Base64.encodeToString(values, Base64.URL_SAFE).replace(Regex("(\\r?\\n|\\=)"), "")
    }

}
