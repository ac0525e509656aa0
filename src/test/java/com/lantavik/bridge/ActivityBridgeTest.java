/*
 * Drives the game under Robolectric and checks what the analytics receiver records. The first test
 * plays through title, settings, level select and a boxes level, then matches the first four
 * recorded screens, events and parameter bundles. The second sends events straight to an
 * ActivityBridge and checks which parameter types reach the bundle and which are dropped.
 */
package com.lantavik.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.badlogic.gdx.f.a.b_2;
import com.lantavik.analytics.AnalyticsReceiver;
import com.lantavik.common.ui.CloseButton;
import com.lantavik.puzzledom.puzzlesallinone.GameDriver;
import com.lantavik.puzzledom.puzzlesallinone.Host;
import com.lantavik.puzzledom.puzzlesallinone.popup.SettingsPopup;
import com.lantavik.puzzledom.puzzlesallinone.screen.LevelScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Screens and events of play reach the analytics receiver through the tracker and ActivityBridge. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBridgeTest {
    @Test
    public void playReachesTheAnalyticsReceiver() {
        AnalyticsReceiver analytics = AnalyticsReceiver.getInstance(RuntimeEnvironment.getApplication());
        // The lists are cleared before launching, so subList(0, 4) starts with this run's entries.
        analytics.screens.clear();
        analytics.events.clear();
        analytics.bundles.clear();
        GameDriver d = Host.launch();
        d.tapText("Claim").run(1);
        d.tapText("Settings").run(1).tapText("Rate the game");
        // The settings popup is closed through the close button among its children, so the menu
        // behind it can be tapped next.
        for (b_2 actor : d.game.stage.d())
            if (actor instanceof SettingsPopup)
                for (b_2 child : ((SettingsPopup) actor).getChildren())
                    if (child instanceof CloseButton)
                        d.tap(child).run(1);

        d.tapText("Boxes").run(0.5).tapText("1").run(1);
        LevelScreen level = (LevelScreen) d.game.getScreen();
        d.tap(level.hud.getChildren().get(3)).run(1); // restart
        d.tap(level.hud.getChildren().get(4)).run(1).tapText("Use a hint").run(2);
        // The start point is read before running 1.2 seconds and the end point after, so the drag
        // goes from where the hand image was to where it is then.
        float x = level.handImage.l(), y = level.handImage.m() + level.handImage.o() / 2;
        d.run(1.2);
        d.drag(level.hudCamera, x, y, level.handImage.l(), level.handImage.m() + level.handImage.o() / 2);
        d.run(2);

        assertEquals(Arrays.asList("title_screen", "settings_screen", "level_select_screen_boxes_Classic_easy",
                "game_screen_boxes_Classic_easy_1"), analytics.screens.subList(0, 4));
        assertEquals(Arrays.asList("rate_button_pressed", "restart_button_pressed", "use_hint", "level_complete"),
                analytics.events.subList(0, 4));
        // The rate event comes with an empty bundle; the restart, hint and completion events each
        // carry game, category and level.
        assertTrue(analytics.bundles.get(0).isEmpty());
        for (Bundle params : analytics.bundles.subList(1, 4)) {
            assertEquals("boxes", params.getString("game"));
            assertEquals("easy", params.getString("category"));
            assertEquals(1, params.getInt("level"));
        }
    }

    @Test
    public void eventParametersKeepTheirTypes() {
        AnalyticsReceiver analytics = AnalyticsReceiver.getInstance(RuntimeEnvironment.getApplication());
        ActivityBridge bridge = new ActivityBridge(Robolectric.buildActivity(Activity.class).get());
        bridge.onReady();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("int", 1);
        parameters.put("string", "s");
        parameters.put("long", 2L);
        parameters.put("float", 3f);
        parameters.put("boolean", true);
        parameters.put("char", 'c');
        parameters.put("double", 4.0); // not a type the receiver takes
        parameters.put("null", null);
        bridge.onEvent("typed", parameters);
        // A null parameter map still records the event, with an empty bundle.
        bridge.onEvent("none", null);

        // Events and bundles are filled in step, so the index of the last event with a name finds
        // its bundle.
        Bundle typed = analytics.bundles.get(analytics.events.lastIndexOf("typed"));
        // Of the eight parameters six survive: the double and the null value are left out.
        assertEquals(6, typed.size());
        assertEquals(1, typed.getInt("int"));
        assertEquals("s", typed.getString("string"));
        assertEquals(2L, typed.getLong("long"));
        assertEquals(3f, typed.getFloat("float"), 0);
        assertTrue(typed.getBoolean("boolean"));
        assertEquals('c', typed.getChar("char"));
        assertFalse(typed.containsKey("double") || typed.containsKey("null"));
        assertTrue(analytics.bundles.get(analytics.events.lastIndexOf("none")).isEmpty());
    }
}
