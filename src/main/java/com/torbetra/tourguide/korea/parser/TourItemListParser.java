/*
 * Converts an XML tour list response into LocationItem objects using a pull parser. parseItems
 * keeps the last opened tag name, sends each text event either to a header field or to the current
 * item, and appends the item to the list when its closing item tag is read. The header values
 * resultCode, resultMsg, numOfRows, pageNo and totalCount persist in fields; getTotalCount and
 * getPageNo expose two of them and reflect the latest call.
 */
package com.torbetra.tourguide.korea.parser;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.model.LocationItem;

import java.io.StringReader;
import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TourItemListParser extends DefaultHandler {
	private String resultCode = null;
	private String resultMsg = null;
	private String numOfRows = null;
	private String pageNo = null;
	private String totalCount = null;
	
	private ArrayList<LocationItem> items = new ArrayList<LocationItem>();

	public ArrayList<LocationItem> parseItems(String xmlString) {
		int parserEvent;
		// Holds the name of the most recently opened element; end tags clear it.
		String tagName = "";

		// The list is replaced on each call, while header fields keep old values when a new
		// response lacks those tags.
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
					// addr1 has each "&" replaced by "," first, and that result is then passed
					// through AppUtils.htmlToText; dist is kept as the raw text from the response.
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
						i.addr1 = AppUtils.htmlToText(xmlParser.getText().replace("&", ","));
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
					else if (tagName.equals("dist"))
						i.dist = xmlParser.getText();
					break;
				case XmlPullParser.END_TAG:
					tagName = "";
					// An item counts only once its closing tag is read, so text after the final
					// item never reaches the result.
					if (xmlParser.getName().equals("item")) {
						items.add(i);
						i = new LocationItem();
					}
					break;
				}
				parserEvent = xmlParser.next();
			}
		} catch (Exception e) {

		}

		// Any exception, such as a null xmlString or malformed XML, stops the loop and returns the
		// items committed so far, possibly an empty list.
		return items;
	}

	/**
	 * Raw header text from the latest parseItems call, or null if no parse has seen a totalCount
	 * element.
	 */
	public String getTotalCount() {
		return totalCount;
	}

	public String getPageNo() {
		return pageNo;
	}
}
