// Stands in for libGDX scene2d Skin: resolves any name to a placeholder drawable, font or style.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.graphics.Color;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class m {
    private final Map<String, g> drawables = new HashMap<>();
    private final Map<String, com.badlogic.gdx.graphics.g2d.c> fonts = new HashMap<>();
    private final Map<String, Object> styles = new HashMap<>();

    // getDrawable: the same named placeholder for each name
    public g f(String name) {
        g drawable = drawables.get(name);
        // A missing name makes a new placeholder, where libGDX Skin throws because nothing is
        // registered under it.
        if (drawable == null) {
            drawable = new com.badlogic.gdx.f.a.c.c(name, null);
            drawables.put(name, drawable);
        }
        return drawable;
    }

    // getFont
    public com.badlogic.gdx.graphics.g2d.c a(String name) {
        com.badlogic.gdx.graphics.g2d.c font = fonts.get(name);
        if (font == null) {
            font = new com.badlogic.gdx.graphics.g2d.c(name);
            fonts.put(name, font);
        }
        return font;
    }

    // newDrawable: a tinted copy
    public g a(g drawable, Color tint) {
        return new com.badlogic.gdx.f.a.c.c(drawable.toString(), new Color(tint));
    }

    // get: a style made by its no-arg constructor, drawables, colours and fonts filled in; one per name and type
    public <T> T a(String name, Class<T> type) {
        String key = name + "/" + type.getName();
        Object style = styles.get(key);
        // An unregistered style is built by reflection here, whereas libGDX Skin throws for any
        // name and type it has not loaded.
        if (style == null) {
            try {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                style = constructor.newInstance();
                for (Class<?> t = type; t != Object.class; t = t.getSuperclass())
                    for (Field field : t.getDeclaredFields()) {
                        if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0) continue;
                        field.setAccessible(true);
                        if (field.getType() == g.class) field.set(style, f(name + "." + field.getName()));
                        else if (field.getType() == Color.class) field.set(style, new Color(Color.WHITE));
                        else if (field.getType() == Object.class || field.getType() == com.badlogic.gdx.graphics.g2d.c.class)
                            field.set(style, a(name));
                    }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            styles.put(key, style);
        }
        return type.cast(style);
    }
}
