/*
 * Pull-parses an XML response of room records into RoomInfo objects, one per item element. Text is
 * routed by the most recent start tag name. resultCode and resultMsg go to private fields, and
 * room tags go to the RoomInfo being filled, which is appended and replaced when an item element
 * closes. Parsing stops silently on any exception and returns the rooms completed up to then.
 * Every room value is kept as the raw string from the XML, with no conversion.
 */
package com.torbetra.tourguide.korea.parser;

import com.torbetra.tourguide.korea.model.RoomInfo;

import java.io.StringReader;
import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * DefaultHandler is extended, but none of its SAX callbacks are overridden here; all parsing
 * happens in parseRooms with a pull parser.
 */
public class RoomInfoParser extends DefaultHandler {
	/**
	 * Reassigned at the start of each parseRooms call, so each call returns a new list.
	 */
	private ArrayList<RoomInfo> rooms = new ArrayList<RoomInfo>();
	
	/**
	 * These hold the response header text from the most recent parse and stay null when the
	 * response has no such tags.
	 */
	private String resultCode = null;
	private String resultMsg = null;

	public RoomInfoParser() {
		super();
	}
	
	public ArrayList<RoomInfo> parseRooms(String xml) {
		String mCurrentTag = "";
		rooms = new ArrayList<RoomInfo>();
		// An element with no text, such as an empty roomtv tag, raises no TEXT event, so the
		// matching field of the room is left unset.
		RoomInfo room = new RoomInfo();
		
		try {
			XmlPullParser xpp = XmlPullParserFactory.newInstance()
					.newPullParser();
			xpp.setInput(new StringReader(xml));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					
					break;
				case XmlPullParser.START_TAG:
					mCurrentTag = xpp.getName();
					break;
				// Tag names are matched case-sensitively, so "roomTable" must keep its capital T
				// while every other room tag is all lower case. Each TEXT event goes to the field
				// of the START_TAG still open, and a repeated tag overwrites the earlier value.
				case XmlPullParser.TEXT:
					// 값을 읽는 부분 진입
					if (mCurrentTag.equals("resultCode"))
						this.resultCode = xpp.getText();
					else if (mCurrentTag.equals("resultMsg"))
						this.resultMsg = xpp.getText();
					else if (mCurrentTag.equals("contentid"))
						room.contentId = xpp.getText();
					else if (mCurrentTag.equals("contenttypeid"))
						room.contentTypeId = xpp.getText();
					else if (mCurrentTag.equals("roomcode"))
						room.roomCode = xpp.getText();
					else if (mCurrentTag.equals("roomtitle"))
						room.roomTitle = xpp.getText();
					else if (mCurrentTag.equals("roomsize1"))
						room.roomSize1 = xpp.getText();
					else if (mCurrentTag.equals("roomcount"))
						room.roomCount = xpp.getText();
					else if (mCurrentTag.equals("roombasecount"))
						room.roomBaseCount = xpp.getText();
					else if (mCurrentTag.equals("roommaxcount"))
						room.roomMaxCount = xpp.getText();
					else if (mCurrentTag.equals("roomoffseasonminfee1"))
						room.roomOffSeasonMinFee1 = xpp.getText();
					else if (mCurrentTag.equals("roomoffseasonminfee2"))
						room.roomOffSeasonMinFee2 = xpp.getText();
					else if (mCurrentTag.equals("roompeakseasonminfee1"))
						room.roomPeakSeasonMinFee1 = xpp.getText();
					else if (mCurrentTag.equals("roompeakseasonminfee2"))
						room.roomPeakSeasonMinFee2 = xpp.getText();
					else if (mCurrentTag.equals("roomintro"))
						room.roomIntro = xpp.getText();
					else if (mCurrentTag.equals("roombathfacility"))
						room.roomBathFacility = xpp.getText();
					else if (mCurrentTag.equals("roombath"))
						room.roomBath = xpp.getText();
					else if (mCurrentTag.equals("roomhometheater"))
						room.roomHomeTheater = xpp.getText();
					else if (mCurrentTag.equals("roomaircondition"))
						room.roomAirCondition = xpp.getText();
					else if (mCurrentTag.equals("roomtv"))
						room.roomTv = xpp.getText();
					else if (mCurrentTag.equals("roompc"))
						room.roomPc = xpp.getText();
					else if (mCurrentTag.equals("roomcable"))
						room.roomCable = xpp.getText();
					else if (mCurrentTag.equals("roominternet"))
						room.roomInternet = xpp.getText();
					else if (mCurrentTag.equals("roomrefrigerator"))
						room.roomRefrigerator = xpp.getText();
					else if (mCurrentTag.equals("roomtoiletries"))
						room.roomToiletries = xpp.getText();
					else if (mCurrentTag.equals("roomsofa"))
						room.roomSofa = xpp.getText();
					else if (mCurrentTag.equals("roomcook"))
						room.roomCook = xpp.getText();
					else if (mCurrentTag.equals("roomTable"))
						room.roomTable = xpp.getText();
					else if (mCurrentTag.equals("roomhairdryer"))
						room.roomHairDryer = xpp.getText();
					else if (mCurrentTag.equals("roomsize2"))
						room.roomSize2 = xpp.getText();
					else if (mCurrentTag.equals("roomimg1"))
						room.roomImg1 = xpp.getText();
					else if (mCurrentTag.equals("roomimg1alt"))
						room.roomImg1Alt = xpp.getText();
					else if (mCurrentTag.equals("roomimg2"))
						room.roomImg2 = xpp.getText();
					else if (mCurrentTag.equals("roomimg2alt"))
						room.roomImg2Alt = xpp.getText();
					else if (mCurrentTag.equals("roomimg3"))
						room.roomImg3 = xpp.getText();
					else if (mCurrentTag.equals("roomimg3alt"))
						room.roomImg3Alt = xpp.getText();
					else if (mCurrentTag.equals("roomimg4"))
						room.roomImg4 = xpp.getText();
					else if (mCurrentTag.equals("roomimg4alt"))
						room.roomImg4Alt = xpp.getText();
					else if (mCurrentTag.equals("roomimg5"))
						room.roomImg5 = xpp.getText();
					else if (mCurrentTag.equals("roomimg5alt"))
						room.roomImg5Alt = xpp.getText();

					break;

				case XmlPullParser.END_TAG:
					// Resetting the tag stops whitespace between elements from being written into
					// the field of the element that just closed.
					mCurrentTag = "";
					// Only the closing item tag commits a room; values after the last closing item
					// tag fill an object that is never returned.
					if (xpp.getName().equals("item")) {
						rooms.add(room);
						room = new RoomInfo();
					}
					break;
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
		}

		// If an exception occurs partway through an item, that room is dropped and the list holds
		// only the rooms whose item had closed.
		return rooms;
	}
	
}
