/*
 * Turns an XML list reply into ListRow objects using a pull parser. The name of the latest start
 * tag routes each text event into a local variable, and each closing ITEM tag builds one row from
 * those variables. The resultCode text is stored in a field, and the list from the last call is
 * returned.
 */
package com.torbetra.tourguide.korea.parser;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.torbetra.tourguide.korea.model.ListRow;

public class ItemListParser {
	private ArrayList<ListRow> items;
	private String resultCode;

	public ItemListParser() {

	}

	public ArrayList<ListRow> parseItems(String xml) {
		String name = "";
		// A new list is made on each call, before the try, so the result is never null. After a
		// parse or number error, the rows built up to that point are returned.
		items = new ArrayList<ListRow>();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xml));
			int eventType = xpp.getEventType();

			String uuid = null;
			String contentid = null;
			String point = null;
			String text = null;
			String editdate = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					if (name.equals("resultCode")) {
						resultCode = xpp.getText();
					} else if (name.equals("uuid")) {
						uuid = xpp.getText();
					} else if (name.equals("contentid")) {
						contentid = xpp.getText();
					} else if (name.equals("point")) {
						point = xpp.getText();
					} else if (name.equals("text")) {
						text = xpp.getText();
					} else if (name.equals("editdate")) {
						editdate = xpp.getText();
					}
					break;
				case XmlPullParser.END_TAG:
					name = "";
					if (xpp.getName().equals("ITEM")) {
						// Every ITEM needs contentid and point. If either is null, parseInt or
						// parseFloat throws and the loop ends. When uuid appears once before two
						// ITEMs, both rows carry it.
						items.add(new ListRow(uuid, Integer.parseInt(contentid), Float
								.parseFloat(point), text, editdate));
						// uuid is kept for the following items
						contentid = point = text = editdate = null;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
		}
		return items;
	}
}
