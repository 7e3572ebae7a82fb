/*
 * Pulls the text of the type and text elements out of an XML reply, after stripping every U+FEFF
 * character. The latest text event is held in content and assigned when a matching closing tag
 * arrives, so if a tag repeats, its last occurrence wins.
 */
package com.torbetra.tourguide.korea.parser;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.torbetra.platform.util.Logger;

public class TextResultParser {
	private String header = "";

	/**
	 * parseText never resets type. A reply without a type element leaves the previous call's value
	 * for getType.
	 */
	private String type = "";
	private String text = "";

	public TextResultParser() {
	};

	public String getType() {
		return type;
	}

	public String parseText(String xml) {
		text = "";
		try {
			String name = "";
			String content = "";

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xml.replace("\uFEFF", "")));

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					content = xpp.getText();
					break;
				case XmlPullParser.END_TAG:
					name = xpp.getName();
					if (name.equals("type")) {
						type = content;
					} else if (name.equals("text")) {
						text = content;
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			Logger.error("TourGuide", "Exception:" + e);
		}
		return text;
	}
}
