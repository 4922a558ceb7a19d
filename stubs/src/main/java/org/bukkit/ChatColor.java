// Stand-in for the Bukkit API: the colour codes of chat text.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    private ChatColor() {
    }

    /**
     * Turns altColorChar before a colour or format code (0-9, a-f, k-o, r) into the § of a real
     * code.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "\u00A7");
    }

    /**
     * The text without its § codes.
     */
    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00A7[0-9a-fk-or]", "");
    }
}
