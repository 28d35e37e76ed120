package com.ts.social;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

	/**
	 * Client for the Tidda account: coins, the richest list, the profile, login and messages.
	 * Results land in credits, richRank, pid, playerProfile, messages, listScore and in status
	 * and error.
	 */
	public class TiddaUser extends TiddaScore1
	{
		public String credits="";
		public String richRank="";
		public String pid="";
		public score playerProfile=null;
		public List<String> messages=new ArrayList<String>();

		// type "1" adds amount coins to the account, "2" takes them
		public void updateCredits(String pid,String amount,String type)
		{
			send("updateCredits",field("pid",pid)+field("amount",amount)+field("type",type),new parseHandlerUser());
		}

		public void getCredits(String pid)
		{
			send("getCredits",field("pid",pid),new parseHandlerUser());
		}

		// the accounts with the most coins, richest first, appended to listScore
		public void getRichest()
		{
			send("getRichest","",new parseHandlerTopScore());
		}

		public void getRichRank(String pid)
		{
			send("getRichRank",field("pid",pid),new parseHandlerUser());
		}

		// the player linked to the account, or null when the account has none
		public void getProfile(String pid)
		{
			int n=listScore.size();
			send("getProfile",field("pid",pid),new parseHandlerTopScore());
			playerProfile=listScore.size()>n?listScore.remove(n):null;
		}

		public void login(String name,String password)
		{
			send("login",field("name",name)+field("passwd",password),new parseHandlerUser());
		}

		public void createUser(String name,String password)
		{
			send("createUser",field("name",name)+field("passwd",password),new parseHandlerUser());
		}

		public void getMessages(String game,int type)
		{
			send("getMessages",field("game",game)+field("type",""+type),new parseHandlerUser());
		}

		public void postMessage(String name,String password,String game,int type,String text)
		{
			send("postMessage",field("name",name)+field("passwd",password)+field("game",game)+field("type",""+type)+field("text",text),new parseHandlerUser());
		}

		static String field(String name,String value)
		{
			return "<"+name+">"+escapeXml(value)+"</"+name+">";
		}

		// wraps the operation's fields in the same envelope as TiddaScore1's requests
		void send(String operation,String fields,ParseHandler handler)
		{
			xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Header><AuthenticationHeader xmlns=\"http://tempuri.org/\"><Username>YOUR_USERNAME</Username><Password>YOUR_PASSWORD</Password></AuthenticationHeader></soap:Header><soap:Body><"+operation+" xmlns=\"http://tempuri.org/\">"+fields+"</"+operation+"></soap:Body></soap:Envelope>";
			getData(handler,operation);
		}

		/**
		 * Reads status, error, credits, rank (into richRank), pid and every message.
		 */
		class parseHandlerUser extends ParseHandler
		{
			public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
			{
				parseDataSet.resetExtractedString();
			}

			public void endElement(String namespaceURI, String localName, String qName)throws SAXException
			{
				String text=parseDataSet.getExtractedString();
				if(localName.equals("status"))
					status=text;
				else if(localName.equals("error"))
					error=text;
				else if(localName.equals("credits"))
					credits=text;
				else if(localName.equals("rank"))
					richRank=text;
				else if(localName.equals("pid"))
					pid=text;
				else if(localName.equals("message"))
					messages.add(text);
			}
		}
	}
