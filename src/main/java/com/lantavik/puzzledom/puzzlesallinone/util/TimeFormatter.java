package com.lantavik.puzzledom.puzzlesallinone.util;

/**
 * Formats a duration as "h:mm:ss", or "mm:ss" under an hour.
 */
public class TimeFormatter {

    public String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0)
            return String.format("%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
