/*
 * Callbacks through which a game handles start and end XML elements, using TiddaService's
 * ParseDataSet, plus a boolean messageReceived query.
 */
package com.ts.social;

import org.xml.sax.Attributes;

public interface INGames {

	void xmlStartElement(TiddaService.ParseDataSet parseDataSet, String namespaceURI, String localName,
			String qName, Attributes attr);

	void xmlEndElement(TiddaService.ParseDataSet parseDataSet, String namespaceURI, String localName,
			String qName);

	boolean messageReceived();
}
