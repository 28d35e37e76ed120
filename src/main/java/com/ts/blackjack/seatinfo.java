/*
 * Holds the widgets and state of one table seat: card images, state icon, name and result views,
 * and the seated player. setPlayer links seat and player in both directions and shows the player's
 * cards either face up or as card backs. reset marks the seat empty and hides its cards. The
 * caller must assign the view fields before either method runs.
 */
package com.ts.blackjack;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class seatinfo {
	public static int EMPTY = 0;
	public static int OCCUPIED = 1;
	
	/**
	 * A static counter shared by all seats, so seats are numbered 1, 2, 3… in creation order.
	 */
	public static short		sequenceCount = 1;
	public int 				seatState;
	public int				sequence;
	public List<ImageView>  cards;
	public ImageView		stateicon;
	public TextView			nameView;
	public String			name;
	public String			pid;
	public Button			resultView;
	playerinfo				player;
	
	public seatinfo() {
		cards = new ArrayList<ImageView>();
		seatState = EMPTY;
		sequence = sequenceCount++;
	}
	
	public void setPlayer(playerinfo player, boolean bShowCards) {
		this.player = player;
		seatState = OCCUPIED;
		player.seat = this;
		stateicon.setImageResource(R.drawable.black);
		// Every card slot is hidden first, so slots beyond the new player's card count stay blank.
		for(int j=0; j< cards.size();j++) {
			ImageView cardView = cards.get(j);
			cardView.setVisibility(View.INVISIBLE);
		}
		// cards must hold at least as many views as player.cardID has entries, or cards.get throws
		// IndexOutOfBoundsException.
		for(int j=0;j<player.cardID.size();j++) {
			ImageView cardView = cards.get(j);
			if(bShowCards)
				cardView.setImageResource(player.cardID.get(j).intValue());
			else
				cardView.setImageResource(R.drawable.cardback);
			cardView.setVisibility(View.VISIBLE);
		}
		resultView.setText("");
	}	
	/**
	 * Clears only the state, icon and cards; player, name and result text are left as they are.
	 */
	public void reset() {
		seatState = EMPTY;
		stateicon.setImageResource(R.drawable.black);
		for(int j=0; j< cards.size();j++) {
			ImageView cardView = cards.get(j);
			cardView.setVisibility(View.INVISIBLE);
		}
	}

}
