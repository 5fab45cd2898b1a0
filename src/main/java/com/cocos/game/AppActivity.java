package com.cocos.game;

import com.cocos.lib.CocosActivity;

/**
 * The game's activity, started by FirstActivity once the privacy terms are agreed. The engine's
 * activity runs the game; the native side's start-up goes here as its parts come into the build.
 */
public class AppActivity extends CocosActivity {
}
