/*
 * Builds NcHttpRequest objects for buckets and bucket objects under /storage/v1.0. Two core
 * builders format the path from the names, wrap the session in a SESSION token and pass the
 * caller's method code. The convenience methods fix that code to 1, 2 or 3, Volley's POST, PUT and
 * DELETE values. The removals pass a null body. @JvmStatic exposes every method as a static method
 * to Java callers.
 */
package com.sybenex.android.mop.apigate.requests

import com.sybenex.android.mop.NcAccessToken
import com.sybenex.android.mop.NcHttpRequest
import com.sybenex.android.mop.apigate.BaseHttpRequest
import com.sybenex.android.mop.apigate.NcJSONObject
import kotlin.jvm.JvmStatic

object StorageRequest {

    /**
     * Names are inserted into the path as given by String.format, so a null name becomes the text
     * "null". For example, bucket "b" and object "o" give /storage/v1.0/buckets/b/objects/o.
     */
    @JvmStatic
    fun modifyBucketObject(
        params: NcJSONObject?,
        bucketName: String?,
        objectName: String?,
        session: String?,
        listener: BaseHttpRequest.Listener,
        httpMethod: Int
    ): NcHttpRequest {
        val url = String.format(
            "/storage/v1.0/buckets/%s/objects/%s",
            bucketName,
            objectName
        )
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(httpMethod, url, params, session, 33, listener)
    }

    @JvmStatic
    fun modifyBucket(
        params: NcJSONObject?,
        bucketName: String?,
        session: String?,
        listener: BaseHttpRequest.Listener,
        httpMethod: Int
    ): NcHttpRequest {
        val url = String.format("/storage/v1.0/buckets/%s", bucketName)
        val session = NcAccessToken(NcAccessToken.Type.SESSION, session)
        return NcHttpRequest(httpMethod, url, params, session, 33, listener)
    }

    /**
     * Creates an object by posting params with code 1.
     */
    @JvmStatic
    fun addBucketObject(
        params: NcJSONObject?,
        bucketName: String?,
        objectName: String?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        return modifyBucketObject(
            params, bucketName, objectName, session, listener, 1
        )
    }

    /**
     * Replaces an object's data using code 2 and the caller's params.
     */
    @JvmStatic
    fun updateBucketObject(
        params: NcJSONObject?,
        bucketName: String?,
        objectName: String?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        return modifyBucketObject(
            params, bucketName, objectName, session, listener, 2
        )
    }

    /**
     * Deletes with code 3 and no body, since the path alone names the object.
     */
    @JvmStatic
    fun removeBucketObject(
        bucketName: String?,
        objectName: String?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        return modifyBucketObject(
            null, bucketName, objectName, session, listener, 3
        )
    }

    @JvmStatic
    fun addBucket(
        params: NcJSONObject?,
        bucketName: String?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        return modifyBucket(
            params, bucketName, session, listener, 1
        )
    }

    /**
     * Deletes the whole bucket path with code 3 and a null body.
     */
    @JvmStatic
    fun removeBucket(
        bucketName: String?,
        session: String?,
        listener: BaseHttpRequest.Listener
    ): NcHttpRequest {
        return modifyBucket(
            null, bucketName, session, listener, 3
        )
    }
}
