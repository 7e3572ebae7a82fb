/*
 * Reads an XML event list response with a pull parser and returns one LocationItem per item
 * element. The parser tracks the last opened tag, writes each text event into the matching header
 * field or into the current item, and commits that item when its closing tag arrives. The header
 * values stay in private fields after parsing, where no method reads them. parseEvents is the only
 * entry point, and it rebuilds the item list on every call.
 */
package com.torbetra.tourguide.korea.parser;

import com.torbetra.tourguide.korea.model.LocationItem;

import java.io.StringReader;
import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Same scheme as the tour list parser, but it builds LocationItem objects and adds event start and
 * end dates. It has no getters for the paging header.
 */
public class EventListParser extends DefaultHandler {
	private String resultCode = null;
	private String resultMsg = null;
	private String numOfRows = null;
	private String pageNo = null;
	private String totalCount = null;

	private ArrayList<LocationItem> items = new ArrayList<LocationItem>();

	public ArrayList<LocationItem> parseEvents(String xmlString) {
		int parserEvent;
		// Text is matched against the element opened last; any end tag sets this to "", so text
		// between elements is ignored.
		String tagName = "";

		// A new list per call means earlier results are not mixed in, though header fields from a
		// previous call stay until overwritten.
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
					// addr1 gets each "&" replaced by ",", so "A&B" becomes "A,B"; eventstartdate
					// and eventenddate are stored as the raw text, with no date parsing or
					// checking.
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
					else if (tagName.equals("eventstartdate"))
						i.eventStartDate = xmlParser.getText();
					else if (tagName.equals("eventenddate"))
						i.eventEndDate = xmlParser.getText();
					break;
				case XmlPullParser.END_TAG:
					tagName = "";
					// An item joins the list only at its closing tag; fields seen after the last
					// item fill an item that is discarded.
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

		// A failure anywhere, including null input, stops parsing and returns the items finished
		// before it, or an empty list.
		return items;
	}
}
