/*
 * Gates sound playback. play does nothing while sound is disabled, and otherwise plays the sound
 * once or loops it. stop always goes through, so a loop started before sound was disabled can
 * still be stopped.
 */
package com.lantavik.puzzledom.puzzlesallinone.audio;

import com.badlogic.gdx.audio.b;

/**
 * Plays the game's sounds while sound is enabled in the settings.
 */
public class SoundSettings {

    boolean enabled;

    public SoundSettings(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void play(b sound) {
        play(sound, false);
    }

    public void play(b sound, boolean loop) {
        if (!enabled)
            return;
        if (loop)
            sound.loop();
        else
            sound.play();
    }

    public void stop(b sound) {
        sound.stop();
    }
}
