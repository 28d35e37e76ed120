package com.ts.blackjack;

import java.util.ArrayList;
import java.util.List;

/**
 * A player at a seat and the image ids of the cards that player holds.
 */
public class playerinfo {
	public seatinfo seat;
	public List<Integer> cardID = new ArrayList<Integer>();
}
