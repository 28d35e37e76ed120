package com.ts.blackjack;

import java.util.List;

/**
 * The offline table: blackjack1's game, with the settings playoffline leaves for it.
 */
public class Blackjack extends blackjack1 {
	public static int gameType;
	public static String userid = "";
	public static String pid = "";
	public static String gameid = "";
	public static List<playerinfo> listPlayers;
	public static int nHands;
}
