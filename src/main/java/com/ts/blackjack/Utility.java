/*
 * Holds public static settings read by the rest of the app; none are final, so any caller can
 * reassign them.
 */
package com.ts.blackjack;

public class Utility {
    /**
     * Absolute path whose directory segment matches this package name.
     */
    public static String dbPath = "/data/data/com.ts.blackjack/databases/gamescore.sqlite";
    public static String adURL = "http://www.ads.example/ads.aspx?type=2&id=blajak";
    public static String gameName = "blajak";
    public static String supportid = "YOUR_SUPPORT_ID";
}
