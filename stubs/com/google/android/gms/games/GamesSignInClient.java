/*
 * Stand-in for Google Play Games Services (v2), which no registry here serves: a sign-in service
 * that always answers as a player who is not signed in. Only the members the SDK calls.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GamesSignInClient {
    GamesSignInClient() {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(false));
    }

    /** The sign-in ends without a player, as when the user backs out of it. */
    public Task<AuthenticationResult> signIn() {
        return Tasks.forResult(new AuthenticationResult(false));
    }

    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return Tasks.forException(PlayGames.notSignedIn());
    }
}
