/*
 * Static helpers for the request layer: URL-safe Base64 without padding, Bearer and signed JWT
 * Authorization values, URL joining and the User-Agent. buildJwtHeader builds a header and a
 * payload carrying the app id, the issue time, the token type, an optional access token and the
 * request params. It then signs header.payload with an RSA key taken from the app signature
 * string.
 */
package com.sybenex.android.mop.api;

import android.text.TextUtils;
import android.util.Base64;

import com.sybenex.android.mop.NcAccessToken;
import com.sybenex.android.mop.NcEnvironment;
import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.utils.LogUtils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import org.json.JSONObject;

class HttpHelper {
    private static final String TAG = HttpHelper.class.getSimpleName();

    static String base64UrlEncode(String str){
        // getBytes uses the platform default charset.
        return base64UrlEncode(str.getBytes());
    }

    static String base64UrlEncode(byte[] data){
        int options = Base64.URL_SAFE;
        // URL_SAFE alone still wraps lines and pads, so the regex strips newlines and '=': "ab"
        // encodes to YWI= and comes back as YWI.
        return Base64.encodeToString(data, options).replaceAll("(\\r?\\n|=)", "");
    }

    static String buildBearerHeader(String accessToken) {
        return "Bearer "+accessToken;
    }

    static String buildJwtHeader(NcAccessToken token, JSONObject data, String appId, String appSignature) {
        StringBuilder signature = new StringBuilder();

        try{
            JSONObject headerJson = new JSONObject();
            headerJson.put("alg", "RS256");
            headerJson.put("typ", "JWT");
            String header = base64UrlEncode(headerJson.toString());

            JSONObject payloadJson = new JSONObject();
            payloadJson.put("iss", appId);
            // iat is seconds since the epoch, stored as a string rather than a number.
            payloadJson.put("iat", String.valueOf(System.currentTimeMillis()/1000));
            payloadJson.put("typ", token.getType().getCode());

            // access_token is left out when the token value is null or empty.
            if(!TextUtils.isEmpty(token.getValue())) {
                payloadJson.put("access_token", token.getValue());
            }

            payloadJson.put("request", data == null ? new JSONObject() : data);
            String payload = base64UrlEncode(payloadJson.toString());

            signature.append(header).append(".").append(payload);

            KeyFactory privateKeyFactory = KeyFactory.getInstance("RSA");
            // appSignature is read as Base64 of a PKCS#8 RSA private key, and the signature covers
            // the text header.payload built above.
            PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(Base64.decode(appSignature, Base64.NO_WRAP));
            PrivateKey privateKey = privateKeyFactory.generatePrivate(privateKeySpec);

            Signature privateSignature = Signature.getInstance("SHA256withRSA");
            privateSignature.initSign(privateKey);
            privateSignature.update((signature.toString().getBytes()));

            byte[] jwtSignature = privateSignature.sign();

            signature.append(".").append(base64UrlEncode(jwtSignature));

        } catch (Exception e) {
            // A failure is only logged, so the returned value holds whatever was appended before
            // the throw, possibly just "JWT " or "JWT header.payload" without a signature.
            LogUtils.e(TAG, "buildJwtHeader", e);
        }

        return "JWT "+signature.toString();
    }

    static String buildUrl(String host, String subUrl) {
        // Only a null host falls back to the environment's API URL; an empty host yields subUrl
        // alone.
        if (host != null) {
            return host + subUrl;
        }
        else {
            return NcEnvironment.get().getApiUrl() + subUrl;
        }
    }

    static String buildUserAgent() {
        return Utils.getCustomUserAgent();
    }
}
