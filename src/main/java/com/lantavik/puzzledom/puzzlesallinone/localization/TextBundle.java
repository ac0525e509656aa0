package com.lantavik.puzzledom.puzzlesallinone.localization;

import com.badlogic.gdx.g;

import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * The game's texts, read from a key=value file; arguments fill {0}, {1}... in the text.
 */
public class TextBundle {

    Properties texts = new Properties();

    public TextBundle(g file) {
        try {
            texts.load(new StringReader(file.readString()));
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    // A missing key reads as ???key???
    public String get(String key, Object... args) {
        String text = texts.getProperty(key, "???" + key + "???");
        return args.length == 0 ? text : MessageFormat.format(text, args);
    }
}
