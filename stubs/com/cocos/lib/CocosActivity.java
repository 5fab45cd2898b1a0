/*
 * Stand-in for the Cocos engine's activity (the game engine is a host that can't be had here).
 * It hosts the game's surface: here a plain dark view, on which the engine would draw its scenes.
 */
package com.cocos.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class CocosActivity extends Activity {
    /** The game's activity, which the engine hands to the calls that need one. */
    static Activity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        View surface = new View(this);
        surface.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        setContentView(surface);
    }
}
