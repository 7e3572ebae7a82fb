/*
 * Turns an XML list response into LocationItem objects with a pull parser, and also records the
 * header values resultCode, resultMsg, numOfRows, pageNo and totalCount in fields. parseItems
 * remembers the last opened tag, assigns each text event to the matching field, and commits the
 * current item on each closing item tag. getTotalCount and getPageNo return header values left by
 * the most recent parse, so they are only meaningful after parseItems.
 */
package com.torbetra.tourguide.korea.parser;

import com.torbetra.tourguide.korea.model.LocationItem;

import java.io.StringReader;
import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses a content list into LocationItem objects. Fields match the tour list parser except dist,
 * and addr1 gets no HTML-to-text step.
 */
public class ContentListParser extends DefaultHandler {
	private String resultCode = null;
	private String resultMsg = null;
	private String numOfRows = null;
	private String pageNo = null;
	private String totalCount = null;

	private ArrayList<LocationItem> items = new ArrayList<LocationItem>();

	public ArrayList<LocationItem> parseItems(String xmlString) {
		int parserEvent;
		// Text goes to whichever element opened last; end tags reset this to "", so whitespace
		// between elements matches no field.
		String tagName = "";

		// Each call starts a fresh list, but the header fields are not reset, so a response
		// without totalCount keeps the previous call's value.
		items = new ArrayList<LocationItem>();
		LocationItem i = new LocationItem();
		XmlPullParser xmlParser = null;
		
		try {
			XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();
			xmlParser = parserCreator.newPullParser();
			xmlParser.setInput(new StringReader(xmlString));
			parserEvent = xmlParser.getEventType();
			while (parserEvent != XmlPullParser.END_DOCUMENT) {
				switch (parserEvent) {
				case XmlPullParser.START_TAG:
					tagName = xmlParser.getName();
					break;
				case XmlPullParser.TEXT:
					// Header tags fill the parser's fields and all other known tags fill the
					// current item; addr1 gets every "&" turned into ",", so "A&B" becomes "A,B".
					if (tagName.equals("resultCode"))
						resultCode = xmlParser.getText();
					else if (tagName.equals("resultMsg"))
						resultMsg = xmlParser.getText();
					else if (tagName.equals("numOfRows"))
						numOfRows = xmlParser.getText();
					else if (tagName.equals("pageNo"))
						pageNo = xmlParser.getText();
					else if (tagName.equals("totalCount"))
						totalCount = xmlParser.getText();
					else if (tagName.equals("addr1"))
						i.addr1 = xmlParser.getText().replace("&",",");
					else if (tagName.equals("addr2"))
						i.addr2 = xmlParser.getText();
					else if (tagName.equals("areacode"))
						i.areaCode = xmlParser.getText();
					else if (tagName.equals("cat1"))
						i.cat1 = xmlParser.getText();
					else if (tagName.equals("cat2"))
						i.cat2 = xmlParser.getText();
					else if (tagName.equals("cat3"))
						i.cat3 = xmlParser.getText();
					else if (tagName.equals("contentid"))
						i.contentId = xmlParser.getText();
					else if (tagName.equals("contenttypeid"))
						i.contentTypeId = xmlParser.getText();
					else if (tagName.equals("createdtime"))
						i.createdTime = xmlParser.getText();
					else if (tagName.equals("firstimage"))
						i.firstImage = xmlParser.getText();
					else if (tagName.equals("firstimage2"))
						i.firstImage2 = xmlParser.getText();
					else if (tagName.equals("modifiedtime"))
						i.modifiedTime = xmlParser.getText();
					else if (tagName.equals("readcount"))
						i.readCount = xmlParser.getText();
					else if (tagName.equals("sigungucode"))
						i.sigunguCode = xmlParser.getText();
					else if (tagName.equals("title"))
						i.title = xmlParser.getText();
					else if (tagName.equals("mapx"))
						i.mapX = xmlParser.getText();
					else if (tagName.equals("mapy"))
						i.mapY = xmlParser.getText();
					else if (tagName.equals("mlevel"))
						i.mapLevel = xmlParser.getText();
					else if (tagName.equals("booktour"))
						i.bookTour = xmlParser.getText();
					else if (tagName.equals("tel"))
						i.tel = xmlParser.getText();
					break;
				case XmlPullParser.END_TAG:
					tagName = "";
					// Only a closing item tag commits the item; text after the last item goes into
					// an item that is never returned.
					if (xmlParser.getName().equals("item")) {
						items.add(i);
						i = new LocationItem();
					}
					break;
				}
				parserEvent = xmlParser.next();
			}
		} catch(Exception e) {

		}

		// Any exception, such as a null xmlString or malformed XML, ends parsing and returns the
		// items completed before it, possibly none.
		return items;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getPageNo() {
		return pageNo;
	}
}
