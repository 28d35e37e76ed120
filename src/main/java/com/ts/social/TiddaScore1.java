/*
 * Builds SOAP envelopes for a score web service and decodes the replies with SAX handlers. Each
 * request method first writes one envelope into the inherited xmldata field. It then calls getData
 * with a handler and the operation name. Because getData receives no envelope argument, xmldata
 * must be set before the call, and each request replaces the previous envelope. Results come back
 * through fields rather than return values: the handlers write rank, score, devid, currentScore,
 * listScore and the inherited status and error. parseHandlerBackupRecover also forwards elements
 * to listner. Plain values are escaped with escapeXml, while backupData and getBackedData send
 * most values as Base64 text.
 */
package com.ts.social;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import net.iharder.Base64;

	/**
	 * Every request method stores its reply in fields of this object instead of returning it. One
	 * instance therefore holds the last outcome of each kind of call, and a caller reads rank,
	 * score, devid or listScore after the method returns.
	 */
	public class TiddaScore1 extends TiddaService
	{
								
		/**
		 * Entry being filled while parseHandlerTopScore walks one plscore element. A new object
		 * replaces it at each plscore start tag, so an entry already added to listScore is not
		 * overwritten by the next one.
		 */
		public score currentScore = new score();
		
		/**
		 * Top scorers in the order their plscore elements end. Nothing in this class clears the
		 * list, so each getTopScorer reply appends after the entries from earlier calls.
		 */
		public List<score> listScore =  new ArrayList<score> ();
			
		/**
		 * Written by parseHandlerMyRank from the rank element; it keeps its previous value when a
		 * reply has no rank element.
		 */
		public String rank="";
		/**
		 * Text of the scr element as parseHandlerScoreRecover reads it, kept as a string and not
		 * parsed.
		 */
		public String score="";
		/**
		 * Text of the devid element, written by parseHandlerScoreRecover for getKeyValue,
		 * recoverScore, recoverScorePid and updatePassword replies.
		 */
		public String devid="";		
	
		/**
		 * Read only by backupData and getBackedData, which Base64 encode them into the header. The
		 * other envelopes carry their header text inside the string literal.
		 */
		String userName="YOUR_USERNAME";
		String Password="YOUR_PASSWORD";	
				
		public void setServiceName(String serviceName)
		{
			// Overwrites the inherited service field.
			service =  serviceName;
			
		}		

		/**
		 * Receives element events from parseHandlerBackupRecover only, so it matters just for
		 * getBackedData replies. When it is null, those events are dropped.
		 */
		public ScoreRecoverListner listner = null;
		
		public TiddaScore1()
		{
			// Hands the host name and the service path to TiddaService.
			super("scores.example","/gameservice.asmx");			
						
		}
		
		/**
		 * Registers a pid for a device and game; parseHandlerMethodSucess decodes the reply.
		 */
		public void setPID(String devID,String gamename,String pid)
		{
			
			try
			{
				
			// Each argument goes through escapeXml, so a character such as < or & in a name cannot
			// end the element early or break the envelope.
			xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username>YOUR_USERNAME</Username><Password>YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><setPid xmlns=\"http://tempuri.org/\"><devID>"+escapeXml(devID)+"</devID><game>"+escapeXml(gamename)+"</game><pid>"+escapeXml(pid)+"</pid></setPid></soap:Body></soap:Envelope>";					
				parseHandlerMethodSucess myparseHandler = new parseHandlerMethodSucess();				
				getData(myparseHandler,"setPid");			
			}
			catch(Exception e)
			{
								
			}
		}
	
		
		/**
		 * Asks for the rank of a device in a game. asc and report are passed through unchanged,
		 * and the reply's rank text lands in the rank field.
		 */
		public void getMyRank(String devID,String gamename,int asc,String report)
		{
			
			try
			{
				
			xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username xsi:type=\"xsd:string\">YOUR_USERNAME</Username><Password xsi:type=\"xsd:string\">YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><getRank1 xmlns=\"http://tempuri.org/\"><devID xsi:type=\"xsd:string\">"+escapeXml(devID)+"</devID><game xsi:type=\"xsd:string\">"+escapeXml(gamename)+"</game><asc xsi:type=\"xsd:int\">"+asc+"</asc><report xsi:type=\"xsd:string\">"+escapeXml(report)+"</report></getRank1></soap:Body></soap:Envelope>";					
				parseHandlerMyRank myparseHandler = new parseHandlerMyRank();				
				getData(myparseHandler,"getRank1");
	
			}
			catch(Exception e)
			{
								
			}
		}
		
		/**
		 * Sends a player's score, city and country for a device; parseHandlerMethodSucess decodes
		 * the reply.
		 */
		public void updateScore(String devID,String gameName,String player,float score,String city,String country)
		{
    	
			try
    		{
				
				// The float enters through string concatenation, which uses Float.toString. For
				// example, 12.5f becomes 12.5, while values of ten million or more switch to
				// exponent form, so 12345678f becomes 1.2345678E7.
				xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username xsi:type=\"xsd:string\">YOUR_USERNAME</Username><Password xsi:type=\"xsd:string\">YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><updateScoreDevid xmlns=\"http://tempuri.org/\"><devID xsi:type=\"xsd:string\">"+escapeXml(devID)+"</devID><player xsi:type=\"xsd:string\">"+escapeXml(player)+"</player><game xsi:type=\"xsd:string\">"+escapeXml(gameName)+"</game><score xsi:type=\"float\">"+score+"</score><city xsi:type=\"xsd:string\">"+escapeXml(city)+"</city><country xsi:type=\"xsd:string\">"+escapeXml(country)+"</country></updateScoreDevid></soap:Body></soap:Envelope>";					
					parseHandlerMethodSucess myparseHandler = new parseHandlerMethodSucess();
					
					getData(myparseHandler,"updateScoreDevid");
    		}
			catch(Exception e)
			{
    			
			}
		}
		
		/**
		 * Uploads a block of game data together with Base64-encoded identity fields and
		 * credentials.
		 */
		public void backupData(String devID,String gameName,String player,String score,String city,String country,String data)
		{
    		
			// angle brackets in the payload are sent as #ld; and #gd;, the other XML special
			// characters escaped
			String s= escapeXml(data.replaceAll("<", "#ld;").replaceAll(">", "#gd;"));
    		
			// Base64 output uses only letters, digits, plus, slash and equals, none of which are
			// XML special characters, so these values go into the envelope without escapeXml.
			// getBytes uses the platform default charset, so a non-ASCII name can encode to
			// different bytes on devices with different defaults.
			String userName = Base64.encodeBytes(this.userName.getBytes());
    		String Pass = Base64.encodeBytes(this.Password.getBytes());
    		String dvid = Base64.encodeBytes(devID.getBytes());
    		String gName = Base64.encodeBytes(gameName.getBytes());
    		String fScore = Base64.encodeBytes(score.getBytes());
        	String strPlayer = Base64.encodeBytes(player.getBytes());
        	String strCity = Base64.encodeBytes(city.getBytes());
        	String strCountry = Base64.encodeBytes(country.getBytes());
    		
			try
			{
				// The data element carries s, where angle brackets were replaced before escaping.
				// For example, <a>& first becomes #ld;a#gd;& and then #ld;a#gd;&amp;.
				xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username>"+userName+"</Username><Password>"+Pass+"</Password></AuthenticationHeader></soap:Header><soap:Body><backupData xmlns=\"http://tempuri.org/\"><devID>"+dvid+"</devID><player>"+strPlayer+"</player><game>"+gName+"</game><score>"+fScore+"</score><city>"+strCity+"</city><country>"+strCountry+"</country><data>"+s+"</data></backupData></soap:Body></soap:Envelope>";					
				parseHandlerMethodSucess myparseHandler = new parseHandlerMethodSucess();
				
				getData(myparseHandler,"backupData");
			}
			catch(Exception e)
    		{
				
    			
    		}
		}
		
		
		/**
		 * Requests the top count scorers of a game; the reply is parsed into listScore one plscore
		 * element at a time.
		 */
		public void getTopScorer(String gameName, int count, int asc, String report)
		{
    		
			try{
								
				xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username xsi:type=\"xsd:string\">YOUR_USERNAME</Username><Password xsi:type=\"xsd:string\">YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><getTopScorer1 xmlns=\"http://tempuri.org/\"><name xsi:type=\"xsd:string\">"+escapeXml(gameName)+"</name><count xsi:type=\"xsd:int\">"+count+"</count><asc xsi:type=\"xsd:int\">"+asc+"</asc><report xsi:type=\"xsd:string\">"+escapeXml(report)+"</report></getTopScorer1></soap:Body></soap:Envelope>";					
				parseHandlerTopScore myparseHandler = new parseHandlerTopScore();
				
				getData(myparseHandler,"getTopScorer1");
    		
    		}
    		
            catch(Exception e)
    		{
    			
    		}
    	}
	
		
		
		/**
		 * Looks up the stored score of a device, guarded by passwd. Results arrive in score,
		 * devid, status and error.
		 */
		public void recoverScore(String gameName,String devID,String passwd)
		{
            
			 try{
				 
					xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username xsi:type=\"xsd:string\">YOUR_USERNAME</Username><Password xsi:type=\"xsd:string\">YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><getScore xmlns=\"http://tempuri.org/\"><game xsi:type=\"xsd:string\">"+escapeXml(gameName)+"</game><devID xsi:type=\"xsd:int\">"+escapeXml(devID)+"</devID><passwd xsi:type=\"xsd:string\">"+escapeXml(passwd)+"</passwd></getScore></soap:Body></soap:Envelope>";					
					parseHandlerScoreRecover myparseHandler = new parseHandlerScoreRecover();
					
					getData(myparseHandler,"getScore");
     		
     		}
     		
	        catch(Exception e)
     		{
     			
     		}

		}
		
		
		/**
		 * Fetches backed-up data for a game and pid. Apart from status and error, the reply's
		 * elements reach the caller only through listner, which should be set before this call.
		 */
		public void getBackedData(String gameName,String pid)
		{
    		
			String userName = Base64.encodeBytes(this.userName.getBytes());
    		String Pass = Base64.encodeBytes(this.Password.getBytes());
    		String game = Base64.encodeBytes(gameName.getBytes());
    		String pid1 = Base64.encodeBytes(pid.getBytes());
    		
			try
    		{
				
				 // The same Base64 rule as in backupData applies, so game and pid are not escaped
				 // here.
				 xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username>"+userName+"</Username><Password>"+Pass+"</Password></AuthenticationHeader></soap:Header><soap:Body><getBackedupData xmlns=\"http://tempuri.org/\"><game>"+game+"</game><pid>"+pid1+"</pid></getBackedupData></soap:Body></soap:Envelope>";					
				parseHandlerBackupRecover myparseHandler = new parseHandlerBackupRecover();
				
				getData(myparseHandler,"getBackedupData");
			}
    		
			catch(Exception e)
			{
    			
			}
    		
		}
	
		
		
		/**
		 * Decodes the same way as recoverScore, but the score is looked up by pid rather than by
		 * device and password.
		 */
		public void recoverScorePid(String gameName,String pid)
		{
    		
			try
    		{				

				xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username>YOUR_USERNAME</Username><Password>YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><getScorePid xmlns=\"http://tempuri.org/\"><game>"+escapeXml(gameName)+"</game><pid>"+escapeXml(pid)+"</pid></getScorePid></soap:Body></soap:Envelope>";					
				parseHandlerScoreRecover myparseHandler = new parseHandlerScoreRecover();
				
				getData(myparseHandler,"getScorePid");
			}
			catch(Exception e)
			{
    		
			}
		}
		
		/**
		 * Sends a new password for a device. Because parseHandlerScoreRecover decodes the reply,
		 * any scr or devid element in it also updates score and devid.
		 */
		public void updatePassword(String gameName,String devID,String passwd)
		{
    		
			try
			{
							
				xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username xsi:type=\"xsd:string\">YOUR_USERNAME</Username><Password xsi:type=\"xsd:string\">YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><updatePasswd xmlns=\"http://tempuri.org/\"><game xsi:type=\"xsd:string\">"+escapeXml(gameName)+"</game><devID xsi:type=\"xsd:int\">"+escapeXml(devID)+"</devID><passwd xsi:type=\"xsd:string\">"+escapeXml(passwd)+"</passwd></updatePasswd></soap:Body></soap:Envelope>";					
		   		parseHandlerScoreRecover myparseHandler = new parseHandlerScoreRecover();
		   		
		   		getData(myparseHandler,"updatePasswd");
     		}
			catch(Exception e)
			{
     		
			}
		}
		
		/**
		 * Asks for a new player key; it lands in devid through parseHandlerScoreRecover.
		 */
		public void getKeyValue(String gameName)
		{
			
			try
			{
				
				xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username>YOUR_USERNAME</Username><Password>YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><getKeyValue xmlns=\"http://tempuri.org/\"><game>"+escapeXml(gameName)+"</game></getKeyValue></soap:Body></soap:Envelope>";					
				parseHandlerScoreRecover myparseHandler = new parseHandlerScoreRecover();
				
				getData(myparseHandler,"getKeyValue");
			}
			catch(Exception e)
			{
			
			}
		}
		
		// escapes XML special characters of a value placed inside a SOAP element; null stays null
		static String escapeXml(String value)
		{
			// & must be replaced first so the ampersands introduced by later replacements are not
			// escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c".
			if(value==null)
				return null;
			// String.replace works on literal text and replaces every occurrence, not only the
			// first. When null is returned, the caller's string concatenation writes the four
			// letters null into the element.
			return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
		}
		
	
		/**
		 * Decodes getBackedData replies. Status and error are kept in the inherited fields, and
		 * every other element is forwarded to listner.
		 */
		class parseHandlerBackupRecover  extends ParseHandler
		{
           		
	 		/**
	 		 * Start tags of status and error are forwarded as well, so listner sees their start
	 		 * but not their end.
	 		 */
	 		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
		    {
	 		
		    	 // Clearing the collected text here makes the getExtractedString call at the
		    	 // matching end tag return only this element's text.
		    	 if(localName.equals("status") || localName.equals("error"))
				 {
					 parseDataSet.resetExtractedString();
				 }
		    	 if(listner!=null)
	 				listner.xmlStartElement(parseDataSet, namespaceURI, localName, qName, atts);
		    		
		    }
		    
	    	public void endElement(String namespaceURI, String localName, String qName)throws SAXException 
		    {
	    		
		    	 // The branches are exclusive, so a status or error end tag never reaches listner.
		    	 if(localName.equals("status"))
				 {
					 status = parseDataSet.getExtractedString();					 
				 }
		    	else if(localName.equals("error"))
				 {
					 error = parseDataSet.getExtractedString();
				 }
		    	else
	 		    	if(listner!=null)
		 				listner.xmlEndElement(parseDataSet, namespaceURI, localName, qName);
		    		
		    }
	    }
		
		/**
		 * Decodes getMyRank replies into status, error and rank; any other element is ignored.
		 */
		class parseHandlerMyRank  extends ParseHandler
		{
         		
	 		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
		    {
		    	 if(localName.equals("status") || localName.equals("error") || localName.equals("rank"))
				 {
					 parseDataSet.resetExtractedString();
				 }
		    	
		    		
		    }
		    
	    	public void endElement(String namespaceURI, String localName, String qName)throws SAXException 
		    {
	    		
		    	 if(localName.equals("status"))
				 {
					 status = parseDataSet.getExtractedString();					 
				 }
		    	else if(localName.equals("error"))
				 {
					 error = parseDataSet.getExtractedString();
				 }
		    	else
		    		if(localName.equals("rank"))
					 {
						 rank = parseDataSet.getExtractedString();
					 }
		    		
		    }
	    }

		
		/**
		 * Decodes replies that may carry a score (scr), a key (devid), a status and an error. Four
		 * request methods share it.
		 */
		class parseHandlerScoreRecover  extends ParseHandler
		{
	   
	 		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
		    {
	 		
		    	 // Only these four element names reset the collected text; elements with other
		    	 // names change no field.
		    	 if(localName.equals("status") || localName.equals("error") || localName.equals("scr")|| localName.equals("devid"))
				 {
					 parseDataSet.resetExtractedString();
				 }
		    	
		    		
		    }
		    
	    	public void endElement(String namespaceURI, String localName, String qName)throws SAXException 
		    {
	    		
		    	 if(localName.equals("scr"))
				 {
					 score = parseDataSet.getExtractedString();
				 }
		    	else
		    		if(localName.equals("devid"))
					 {
						 devid = parseDataSet.getExtractedString();
					 }
		    	else if(localName.equals("status"))
				 {
					 status = parseDataSet.getExtractedString();					 
				 }
		    	else if(localName.equals("error"))
				 {
					 error = parseDataSet.getExtractedString();
				 }
		    		
		    }
	    }
		
	 
	 

		/**
		 * Builds listScore from a reply of repeated plscore elements, each holding player, score,
		 * city and country.
		 */
		class parseHandlerTopScore  extends ParseHandler
	  {
                 
	 		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
		    {
		    	 // plscore is not in this list, so it resets no text and only starts a new entry.
		    	 if(localName.equals("status") || localName.equals("error")|| localName.equals("player")|| localName.equals("score")|| localName.equals("city")|| localName.equals("country"))
				 {
					 parseDataSet.resetExtractedString();
				 }
		    	 else if(localName.equals("plscore"))
		    	 {		    		
		    		 // Children of the following plscore fill this fresh object. For example,
		    		 // <plscore><player>A</player><score>12.5</score></plscore> yields player A
		    		 // and score 12.5, with city and country left empty.
		    		 currentScore=new score();
		    	 }

		    		
		    }
		    
	    	public void endElement(String namespaceURI, String localName, String qName)throws SAXException 
		    {
	    		
		    	if(localName.equals("plscore"))
		    	{
		    		// The entry is added when its end tag is reached, so any child it lacks keeps
		    		// the default from class score.
		    		listScore.add(currentScore);
		    	}
		    	else
		    	if(localName.equals("score"))
		    	{
		    		String temp = parseDataSet.getExtractedString();
		    		// A score text that is not a number makes Float.parseFloat throw
		    		// NumberFormatException out of endElement.
		    		currentScore.score=Float.parseFloat(temp);
		    	}
		    	else
		    		if(localName.equals("player"))
				 {
		    			currentScore.player = parseDataSet.getExtractedString();
				 }
		    	else
		    		if(localName.equals("city"))
					 {
		    			currentScore.city = parseDataSet.getExtractedString();
					 }
		    	else
		    		if(localName.equals("country"))
					 {
		    			currentScore.country = parseDataSet.getExtractedString();
					 }
		    	else
		    		if(localName.equals("status"))
					 {
						 status = parseDataSet.getExtractedString();					 
					 }
		    		else if(localName.equals("error"))
					 {
						 error = parseDataSet.getExtractedString();
					 }
		    		
		    	}
	    }
		
		
		
		/**
		 * One row of the top scorer list; parseHandlerTopScore fills its public fields directly.
		 */
		public class score
		{
		
			public score()
			{
				
			}
			
			/**
			 * Defaults for a plscore entry with missing children: 0 for the score and empty
			 * strings for the text fields.
			 */
			public float score=0;	
								
			public String player="";
			
			public String city="";
			
			public String country="";
	
		}
	}
