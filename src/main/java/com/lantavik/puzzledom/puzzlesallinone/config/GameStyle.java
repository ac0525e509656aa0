package com.lantavik.puzzledom.puzzlesallinone.config;

import com.badlogic.gdx.graphics.Color;

/**
 * Colours of one game type: the menu background, the mission bar knobs, the HUD and its rank
 * ribbon, and the sale title label.
 */
public class GameStyle {
    public Color background;
    public Color knobColor;
    public Color knobBeforeColor;
    public Color hudColor;
    public Color ribbonColor;
    public Color backgroundColor;
    public Color fontColor;

    public GameStyle(Color main, Color dark, Color light) {
        background = main;
        knobColor = light;
        knobBeforeColor = dark;
        hudColor = main;
        ribbonColor = dark;
        backgroundColor = main;
        fontColor = Color.WHITE;
    }
}
