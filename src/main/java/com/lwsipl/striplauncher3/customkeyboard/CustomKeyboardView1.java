package com.lwsipl.striplauncher3.customkeyboard;

/** Holds the theme colour (six hex digits) for the on-screen keyboard keys. */
public final class CustomKeyboardView1 {
    public static String colorHex = "FFFFFF";

    public static void setColor(String hex) {
        colorHex = hex;
    }
}
