package com.sybenex.android.mop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.LogSaveHandler;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK jobs the app runs: initialize, then the session, payment and result paths of a user who
 * is not logged in; and a caller's device resource request with its image size option.
 */
@RunWith(RobolectricTestRunner.class)
public class NcPlatformSdkTest {

    private NcResult result;

    @Before
    public void initialize() {
        NcPlatformSdk.initialize(RuntimeEnvironment.getApplication(), "buff-app",
                "-----BEGIN PRIVATE KEY-----\nc2lnbmF0dXJl\n-----END PRIVATE KEY-----\n", "6.4.30");
    }

    @Test
    public void initializeReadiesTheSdkWithTheBareKey() {
        assertTrue(NcPlatformSdk.isInitialized());
        assertEquals("buff-app", NcPlatformSdk.getAppIdInternal());
        // the PEM armour is stripped; the request signer decodes only the Base64 body
        assertEquals("c2lnbmF0dXJl", NcPlatformSdk.getAppSignatureInternal());
    }

    @Test
    public void verifySessionWithoutASessionAnswersInvalidSession() {
        NcAuth.verifySession(r -> result = r);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(result);
        assertFalse(result.isSucceed());
        assertEquals(NcError.Error.INVALID_SESSION.getErrorCode(), result.getError().optInt("error"));
        assertEquals(NcDomain.NcAuth_VerifySession.getCode(), result.getError().optInt("domain"));
    }

    @Test
    public void logoutWithoutASessionSucceedsLocally() {
        NcAuth.logout(r -> result = r);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(result.isSucceed());
    }

    @Test
    public void getAuthnTokenWithoutAServerUrlFailsBeforeSending() {
        NcAuth.getAuthnToken("buff-app", r -> result = r);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(result);
        assertEquals(NcError.Error.NOT_SET_SERVER_URL.getErrorCode(), result.getError().optInt("error"));
        assertEquals(NcDomain.NcAuth_GetAuthnToken.getCode(), result.getError().optInt("domain"));
    }

    @Test
    public void getItemsRejectsAnUnsoldGoodsTypeAndAsksForASessionOtherwise() {
        NcPaymentV2.getItems(Collections.singletonList("coin_100"), 2, r -> result = r);
        assertEquals(NcError.Error.ITEM_TYPE_NOT_SUPPORTED.getErrorCode(), result.getError().optInt("error"));

        result = null;
        NcPaymentV2.getItems(Collections.singletonList("coin_100"), 1, r -> result = r);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NcError.Error.INVALID_SESSION.getErrorCode(), result.getError().optInt("error"));
    }

    @Test
    public void deviceResourceTakesAFractionalImageSizeAndRefusesAWordOne() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NcUtil.getDeviceResource(screen, 0, Collections.<String, Object>singletonMap("image_size", 512.0), r -> result = r);
        assertEquals(512, shadowOf(screen).getNextStartedActivity().getBundleExtra("extra_fragment_data").getInt("image_size"));

        NcUtil.getDeviceResource(screen, 0, Collections.<String, Object>singletonMap("image_size", "large"), r -> result = r);
        assertEquals(NcError.Error.INVALID_PARAMETER.getErrorCode(), result.getError().optInt("error"));
        assertEquals(NcDomain.NcUtil_GetDeviceResource.getCode(), result.getError().optInt("domain"));
    }

    @Test
    public void aDeferredCustomLogIsKeptOnDiskForTheNextSend() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        NcLogger.sendCustomLog("open_viewer", "viewer", null, null, null, null, null, false,
                r -> { result = r; done.countDown(); }, null);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(result.isSucceed());
        String saved = LogSaveHandler.get().getSavedFileName(null);
        assertNotNull(saved);
        assertEquals("open_viewer", LogSaveHandler.get().readLog(saved)[0].optJSONObject("custom").optString("nm"));
    }

    @Test
    public void resultJsonUnwrapsArraysAndLeavesMissingDataOut() throws Exception {
        NcJSONObject data = new NcJSONObject();
        data.put(NcJSONObject.KEY_ARRAY, new JSONArray("[1,2]"));
        assertEquals("{\"data\":[1,2],\"result\":true}", new NcResult(data, null).toJsonString());

        NcJSONObject error = new NcJSONObject("{\"error\":100101}");
        assertEquals("{\"error\":{\"error\":100101},\"result\":false}", new NcResult(null, error).toJsonString());
    }
}
