package com.ts.social;

/**
 * The game behind the score screens: it gives the data to back up, takes restored data and
 * scores, and takes coins turned into credits and back.
 */
public interface ScoreRecoverListner extends INGames {

	void updateScore(String score);

	String prepareBackupData();

	boolean dataReceived();

	void AddCoins(String coins);

	void RemoveCoins(String coins);
}
