// A plain stand-in for the Unity engine's player class, which Unity supplies in the game.
// It holds only the member that this project uses; it is left out of the built jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /**
     * Stays null until a test assigns it; in Unity the player sets it itself.
     */
    public static Activity currentActivity;
}
