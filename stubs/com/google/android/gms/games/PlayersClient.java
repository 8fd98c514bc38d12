/*
 * Stand-in for Google Play Games Services (v2), which no registry here serves: a sign-in service
 * that always answers as a player who is not signed in. Only the members the SDK calls.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PlayersClient {
    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        return Tasks.forException(PlayGames.notSignedIn());
    }
}
