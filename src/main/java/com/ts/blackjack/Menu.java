package com.ts.blackjack;

/**
 * The menu's sound setting and the sound a menu tap plays.
 */
public class Menu {
	public static boolean bSound = true;
	public static final int MENUTAP = blackjack1.OPTION;
}
