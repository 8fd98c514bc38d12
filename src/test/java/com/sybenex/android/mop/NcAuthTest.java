package com.sybenex.android.mop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sybenex.android.buff.StartDriver;
import com.sybenex.android.buff.stub.ApiStandIn;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The SDK's session rules against the sign-in stand-in: a sign-in opens a session that the SDK
 * keeps and checks, authn tokens open sessions once, and a session the service no longer knows
 * signs the SDK out. Drawn natively, so it shares the sandbox of the app's runs, which set the
 * SDK's environment themselves, and not that of the SDK's offline tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NcAuthTest {

    private ApiStandIn api;

    @Before
    public void setUp() {
        api = new ApiStandIn(StartDriver.Companion.getDATA()).start();
        NcPlatformSdk.initialize(RuntimeEnvironment.getApplication(), "buff-android", "c2lnbmF0dXJl", "6.4.30");
        Map<String, String> environment = new HashMap<>();
        environment.put("id_type", "user_id");
        environment.put("api_url", api.getUrl().replaceAll("/$", ""));
        NcPlatformSdk.setEnvironment(environment);
        // Without this sign-in, the tests would have no current session to verify, log out or
        // compare against.
        assertTrue(await(callback -> NcAuth.login(null, "guest", callback::accept)).isSucceed());
    }

    @After
    public void tearDown() {
        api.close();
    }

    /** The SDK's result of [call], once the stand-in has answered. */
    private static NcResult await(Consumer<Consumer<NcResult>> call) {
        // A one-element array lets the lambda store the result, because a local captured by a
        // lambda must be effectively final.
        final NcResult[] result = new NcResult[1];
        call.accept(r -> result[0] = r);
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout result[0] is still null, so this assertion fails the test.
        assertNotNull("no answer within 10 s", result[0]);
        return result[0];
    }

    @Test
    public void theSessionVerifiesAndIssuesAuthnTokensUntilLogout() {
        NcResult verified = await(callback -> NcAuth.verifySession(callback::accept));
        assertEquals("reader01", verified.getData().optString("user_id"));
        assertFalse(await(callback -> NcAuth.getAuthnToken("buff-standin", callback::accept)).getData().optString("authn_token").isEmpty());

        assertTrue(await(callback -> NcAuth.logout(callback::accept)).isSucceed());
        assertTrue(api.getRequests().stream().anyMatch(r -> r.startsWith("DELETE /sessions/v1.0/")));
        assertNull(NcAuth.getCurrentSession());
    }

    @Test
    public void anAuthnTokenOpensANewSessionOnce() {
        // The session from setUp is saved so the test can show that the token login replaced it.
        String session = NcAuth.getCurrentSession().optString("session");
        String token = await(callback -> NcAuth.getAuthnToken("buff-standin", callback::accept)).getData().optString("authn_token");
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        assertTrue(await(callback -> NcAuth.loginByAuthnToken(activity, token, callback::accept)).isSucceed());
        assertNotEquals(session, NcAuth.getCurrentSession().optString("session"));
        NcResult again = await(callback -> NcAuth.loginByAuthnToken(activity, token, callback::accept));
        assertEquals(NcError.NP.TOKEN_NOT_FOUND, again.getError().optInt("error"));
    }

    @Test
    public void aSessionTheServiceNoLongerKnowsSignsTheSdkOut() {
        api.getAccount().getSdkSessions().clear();

        NcResult verified = await(callback -> NcAuth.verifySession(callback::accept));
        assertEquals(NcError.NP.SESSION_NOT_FOUND, verified.getError().optInt("error"));
        assertNull(NcAuth.getCurrentSession());
    }
}
