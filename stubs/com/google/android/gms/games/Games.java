/*
 * Stand-in for Google Play Games Services (v2), which no registry here serves: a sign-in service
 * that always answers as a player who is not signed in. Only the members the SDK calls.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Scope;

public final class Games {
    /** The games-lite sign-in scope. */
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");

    private Games() {
    }
}
