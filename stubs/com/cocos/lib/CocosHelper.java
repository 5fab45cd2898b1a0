/*
 * Stand-in for the Cocos engine's helper (the game engine is a host that can't be had here).
 * The engine runs its script on a game thread of its own; so does this one.
 */
package com.cocos.lib;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CocosHelper {
    private static final ExecutorService gameThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GameThread");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnGameThread(Runnable runnable) {
        gameThread.execute(runnable);
    }

    /** Waits until what the game thread was given so far has run. */
    public static void waitForGameThread() throws InterruptedException, ExecutionException {
        gameThread.submit(() -> { }).get();
    }
}
