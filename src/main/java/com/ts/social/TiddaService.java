package com.ts.social;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

	/**
	 * SOAP base of the score clients. getData POSTs xmldata to http://<host><service> and hands
	 * the answer to a ParseHandler, which fills status, error and the caller's fields. The system
	 * property tidda.host (host:port), when set, replaces the host.
	 */
	public class TiddaService
	{
		public String status="";
		public String error="";
		public String xmldata="";
		public String service="";
		public String host="";

		public TiddaService(String host,String service)
		{
			this.host=System.getProperty("tidda.host",host);
			this.service=service;
		}

		/**
		 * A call that fails (no connection, HTTP error, unreadable answer) sets status to
		 * "failure" and error to the reason; nothing is thrown.
		 */
		public void getData(ParseHandler handler,String method)
		{
			try
			{
				HttpURLConnection con=(HttpURLConnection)new URL("http://"+host+service).openConnection();
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type","text/xml; charset=utf-8");
				con.setRequestProperty("SOAPAction","http://tempuri.org/"+method);
				OutputStream out=con.getOutputStream();
				out.write(xmldata.getBytes("UTF-8"));
				out.close();
				SAXParserFactory factory=SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				InputStream in=con.getInputStream();
				factory.newSAXParser().parse(in,handler);
				in.close();
			}
			catch(Exception e)
			{
				status="failure";
				error=e.toString();
			}
		}

		/**
		 * Collects the text of the elements being parsed; handlers reset it at the start tags they
		 * read and take it at the end tags.
		 */
		public static class ParseDataSet
		{
			StringBuilder extractedString=new StringBuilder();

			public void resetExtractedString()
			{
				extractedString.setLength(0);
			}

			public String getExtractedString()
			{
				return extractedString.toString();
			}
		}

		/**
		 * Feeds all element text into parseDataSet; subclasses read the elements they need.
		 */
		public class ParseHandler extends DefaultHandler
		{
			public ParseDataSet parseDataSet=new ParseDataSet();

			public void characters(char[] ch,int start,int length)
			{
				parseDataSet.extractedString.append(ch,start,length);
			}
		}

		/**
		 * Reads status and error only.
		 */
		public class parseHandlerMethodSucess extends ParseHandler
		{
			public void startElement(String namespaceURI,String localName,String qName,Attributes atts)
			{
				if(localName.equals("status") || localName.equals("error"))
					parseDataSet.resetExtractedString();
			}

			public void endElement(String namespaceURI,String localName,String qName)
			{
				if(localName.equals("status"))
					status=parseDataSet.getExtractedString();
				else if(localName.equals("error"))
					error=parseDataSet.getExtractedString();
			}
		}
	}
