/*
 * Public mutable fields describing one saved entry, with no behavior.
 */
package com.lantavik.games.save;

public class SaveRecord {
    public String name;
    public int level;
    public String title;
    public String description;
    public int height;
    public int width;
    public int rank;
}
