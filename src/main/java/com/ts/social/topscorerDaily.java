/*
 * The leaderboard for the "day" report; everything else comes from topscorer.
 */
package com.ts.social;

public class topscorerDaily extends topscorer {
	public topscorerDaily() {
		report="day";
	}
}
