package com.ts.blackjack;

import android.app.Activity;
import android.widget.ImageView;

/**
 * A card of the deck, or a slot on the table that shows one. rank is the deck index modulo 13
 * plus 1, nIndex the deck index that picks the image.
 */
public class card {
	public int rank;
	public String face;
	public String suit;
	public boolean bVisited;
	public int nIndex;
	public ImageView image;
	public ImageView image1;

	public card() {
	}

	public card(Activity activity, int imageId, int image1Id) {
		image = (ImageView) activity.findViewById(imageId);
		image1 = (ImageView) activity.findViewById(image1Id);
	}
}
