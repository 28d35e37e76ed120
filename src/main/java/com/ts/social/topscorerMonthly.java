/*
 * The leaderboard for the "month" report; everything else comes from topscorer.
 */
package com.ts.social;

public class topscorerMonthly extends topscorer {
	public topscorerMonthly() {
		report="month";
	}
}
