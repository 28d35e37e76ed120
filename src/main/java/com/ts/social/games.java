/*
 * Full-screen Android activity that lists games by category, showing each as an icon and a name
 * with a download button, and opens a market URI for the tapped game's package. onCreate fills the
 * shared listGame with one category's entries and hands it to addGameCategory. That method appends
 * the views for those entries to the layout at once, after which onCreate clears the list and
 * refills it for the next category. Every icon and button carries its package name as its view
 * tag, and one click listener reads that tag.
 */
package com.ts.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ts.blackjack.R;

import java.util.ArrayList;
import java.util.List;

	public class games extends Activity 
	{
			public static int DownloadStore;
	
			@Override
		    public void onCreate(Bundle savedInstanceState) 
		    {
		        super.onCreate(savedInstanceState);
		        
		        // The title feature must be requested before setContentView, or Android throws an
		        // exception. The window is also made full screen.
		        requestWindowFeature(Window.FEATURE_NO_TITLE);
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		              
		        setContentView(R.layout.games2);
		         
		        // One listener serves every icon and download button. It gets the package name
		        // from the tag of the view that was clicked.
		        OnClickListener listner = new Button.OnClickListener() 
		        {
		            public void onClick(View v) 
		            {
		            	 
		            	String tag = (String)v.getTag();
		            	
		            	try
		            	{       		       		   		
				    		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				    		// If no installed app handles this market URI, startActivity throws
				    		// ActivityNotFoundException. The catch absorbs it, so the tap has no
				    		// effect.
				    		marketIntent.setData(Uri.parse("market://details?id="+tag));
				    		startActivity(marketIntent);
				    		
		            	}
		            	catch(Exception e)
		            	{		            		
		            	}
		            	   		               		            
		            }
		        }; 
		        
		             
		        // Container that receives every category caption and game row, in the order the
		        // categories are added below.
		        LinearLayout lay = (LinearLayout)findViewById(R.id.layout);
		        
		        // listGame is shared by all categories and is cleared before each batch.
		        // addGameCategory has already built the views of the previous batch, so clearing
		        // removes nothing from the screen.
		        listGame.clear();
		        
		        listGame.add(new gameInfo("Casino BlackJack","com.ts.blackjack",R.drawable.blackjack));
		        
		        listGame.add(new gameInfo("Teen Patti (Indian Poker)","com.ts.teenpatti",R.drawable.iconteenpatti));
		        
		        addGameCategory("Multi Player Network Games",listGame,lay,listner);

		        listGame.clear();
		        
		        listGame.add(new gameInfo("9 Wheel Slot Machine","com.ts.ninewheel",R.drawable.slot9));
		        
		        listGame.add(new gameInfo("Cherry Slot Machine","com.ts.slot",R.drawable.cherryslot));
		        
		        listGame.add(new gameInfo("Multi Betline Slot Machine","com.ts.multislot",R.drawable.slotm));		        
		        
		        listGame.add(new gameInfo("Video Poker","com.ts.pokerslot",R.drawable.videopoker));
		        
		        listGame.add(new gameInfo("Poker Game","com.ts.simplepoker",R.drawable.casinopoker));
		        
		        listGame.add(new gameInfo("Solitaire","com.ts.solitair",R.drawable.slolitaire));
		        
		        listGame.add(new gameInfo("Poker slot","com.ts.pokerslot1",R.drawable.pokerslot));
		        
		        listGame.add(new gameInfo("Craps Slot Machine","com.ts.craps",R.drawable.crapsslot));
		        
		        listGame.add(new gameInfo("Rock Paper Scissor","com.ts.rps",R.drawable.rps));
		        
		        addGameCategory("Casino Games",listGame,lay,listner);
		        
		        listGame.clear();
		        
		        listGame.add(new gameInfo("Hangman","com.ts.hangman",R.drawable.hangman));
		        		        
		        listGame.add(new gameInfo("Word Twister","com.ts.wordtwister",R.drawable.wordtwist));
		        		        
		        listGame.add(new gameInfo("Word Scrambler","com.ts.wordscrambler",R.drawable.wordscrambler));
		        		        		        		       		        
		        addGameCategory("Word Games",listGame,lay,listner);
		        
		        listGame.clear();		      
		        
		        listGame.add(new gameInfo("Cubix Game","com.example.bubbler",R.drawable.cubix));
		        
		        listGame.add(new gameInfo("Ring Toss","com.ts.ringtoss",R.drawable.ringtoss));
		        
		        listGame.add(new gameInfo("Cows and Bulls","com.ts.cowsbulls",R.drawable.cowsbulls));
		        
		        listGame.add(new gameInfo("Memory Blocks","com.ts.mblocks",R.drawable.memoryblocks));
		        
		        listGame.add(new gameInfo("Memory Grid","com.ts.memorygrid",R.drawable.memorygrid));
		        
		        listGame.add(new gameInfo("Mine Sweeper","com.ts.Minesweeper",R.drawable.minesweeper));
		        
		        listGame.add(new gameInfo("Rapid Math","com.ts.rapidmath",R.drawable.rapidmath));
		        
		        listGame.add(new gameInfo("Sticks Pickup","com.ts.sticks",R.drawable.sticks));
		        
		        listGame.add(new gameInfo("Tick Tac Toe","com.ts.tictac",R.drawable.tictactoe));		        		        		       		        
		        
		        listGame.add(new gameInfo("Jezz Ball","com.ts.Jezzball",R.drawable.jezzball));		        		        		       		        
		        
		        listGame.add(new gameInfo("Contact Share","com.ts.contacts",R.drawable.contactshare));
		        
		        listGame.add(new gameInfo("Body Mass Index","com.ts.BMI",R.drawable.bmi));
		        
		        listGame.add(new gameInfo("Lucky Chance","com.ts.lucky",R.drawable.lcuckychance));
		        		       		        		       		        
		        addGameCategory("Memory/Brain/Puzzle",listGame,lay,listner);
		        
		     }
		    
			/**
			 * Scratch list refilled for each category in onCreate; its entries are read only while
			 * addGameCategory runs.
			 */
			List<gameInfo> listGame = new ArrayList<gameInfo>();
			
			/**
			 * Display name, store package name and drawable resource id of one game.
			 */
			class gameInfo
			{
				public String name="";
				public String packageName="";
				public int imageID;
				public gameInfo(String n,String p,int nid)
				{
					name = n;
					packageName = p;
					imageID = nid;
				}
			}
			
			/**
			 * Adds a red caption, then rows of games. Each game gets an image and a download
			 * button that both carry the package name as tag, so either one opens the same store
			 * page.
			 */
			void addGameCategory(String category,List<gameInfo> info,LinearLayout lay,OnClickListener listner)
			{
				TextView tvCaption = new TextView(this);
	  			tvCaption.setText(category);
	  			tvCaption.setTextColor(Color.RED);
	  			tvCaption.setTextSize(20);
	  			lay.addView(tvCaption);

	  			// rows of at most two games each
	  			for(int i=0;i<info.size();i++)
	  			{
	  				// j marks the next game to place; the inner loop advances it by at most two.
	  				int j=i;
	  				LinearLayout ly2 = new LinearLayout(this);	  			
		      		LayoutUtils.Layout.WidthFill_HeightWrap.applyLinearLayoutParams(ly2);
		      		ly2.setOrientation(LinearLayout.HORIZONTAL);
		      		ly2.setGravity(Gravity.CENTER_HORIZONTAL);
				        
		      		// (j-i)<2 caps the row at two games, and j<info.size() ends a final row at one
		      		// game when the count is odd.
		      		for(;j<info.size() && (j-i)<2;j++)
		      		{
		      				gameInfo in = info.get(j);
		      				
			        		LinearLayout ly = new LinearLayout(this);	  			
				      		LayoutUtils.Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(ly);
				      		ly.setOrientation(LinearLayout.VERTICAL);
				      		ly.layout(20,0,0,0);
				      		ly.setGravity(Gravity.CENTER_HORIZONTAL);
				      		
				      		ImageView im = new ImageView(this);
				      		im.setImageResource(in.imageID);	  			
				      		im.setOnClickListener(listner);
				      		im.setTag(in.packageName);
				      			
				      		// 72 by 72 is in pixels, because LinearLayout.LayoutParams takes raw
				      		// sizes, so the icon's physical size varies with screen density.
				      		LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(72,72);
				            im.setLayoutParams(l1);
				      		
				            LinearLayout ly1 = new LinearLayout(this);	  			
				      		LayoutUtils.Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(ly1);
				      		ly1.setOrientation(LinearLayout.HORIZONTAL);
				      		
				      		TextView tvName = new TextView(this);
				      		tvName.setText(category);		
				      		tvName.setTextColor(Color.WHITE);
				      		// setWidth and setHeight fix the name area at 90 by 60 pixels,
				      		// independent of the name's length.
				      		tvName.setWidth(90);
				      		tvName.setHeight(60);
				      		tvName.setText(in.name);		
				      		tvName.setGravity(Gravity.CENTER_HORIZONTAL);
				      		 
				      		Button bt = new Button(this);
				      		bt.setBackgroundResource(R.drawable.download);
				      		bt.setWidth(25);
				      		bt.setHeight(25);
				      		bt.setOnClickListener(listner);
				      		bt.setTag(in.packageName);
				      		
				      		LayoutUtils.Layout.WidthWrap_HeightWrap.applyLinearLayoutParams(bt);
				      		
				      		ly1.addView(tvName);
				      		ly1.addView(bt);
				      		
				      		ly.addView(im);
				      		ly.addView(ly1);
				      				
				      		ly2.addView(ly);
		      		}
		      		// Moves i to the last placed game so the outer i++ starts the next row after
		      		// it. For example, with three games the rows hold games 0 and 1, then game 2.
		      		i=j-1;
		      		
		      		// The row is attached only after its one or two games have been added to it.
		      		lay.addView(ly2);
	  				
	  			}
	  			
			}
	  			
	}
