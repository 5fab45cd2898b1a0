/*
 * Stand-in for the Cocos engine's Java-to-script bridge (the game engine is a host that can't be
 * had here). There is no script engine: each string that the native side hands to the script is
 * printed, one a line.
 */
package com.cocos.lib;

public class CocosJavascriptJavaBridge {
    public static void evalString(String js) {
        System.out.println("evalString: " + js);
    }
}
