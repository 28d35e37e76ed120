/*
 * The leaderboard for the "week" report; everything else comes from topscorer.
 */
package com.ts.social;

public class topscorerWeekly extends topscorer {
	public topscorerWeekly() {
		report="week";
	}
}
