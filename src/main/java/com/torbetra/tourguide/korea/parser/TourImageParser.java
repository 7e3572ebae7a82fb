/*
 * Pull-parses an XML image list into TourImage objects, routing each text event by the last start
 * tag name into header fields or into the image being filled. An image is committed when its
 * smallimageurl text arrives, not when its item closes, so each item's other tags must come before
 * smallimageurl. Exceptions end parsing silently, and the images committed so far are returned.
 */
package com.torbetra.tourguide.korea.parser;

import com.torbetra.tourguide.korea.model.TourImage;

import java.io.StringReader;
import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TourImageParser extends DefaultHandler {
	private ArrayList<TourImage> items = new ArrayList<TourImage>();

	private String resultCode = null;
	private String resultMsg = null;
	private String numOfRows = null;
	private String pageNo = null;
	private String totalCount = null;

	public TourImageParser() {
		super();
	}

	public ArrayList<TourImage> parseImages(String xml) {
		String mCurrentTag = "";
		items = new ArrayList<TourImage>();
		TourImage image = new TourImage();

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
				case XmlPullParser.TEXT:
					// 값을 읽는 부분 진입
					if (mCurrentTag.equals("resultCode"))
						this.resultCode = xpp.getText();
					else if (mCurrentTag.equals("resultMsg"))
						this.resultMsg = xpp.getText();
					else if (mCurrentTag.equals("numOfRows"))
						this.numOfRows = xpp.getText();
					else if (mCurrentTag.equals("pageNo"))
						this.pageNo = xpp.getText();
					else if (mCurrentTag.equals("totalCount"))
						this.totalCount = xpp.getText();
					else if (mCurrentTag.equals("contentid"))
						image.contentId = xpp.getText();
					else if (mCurrentTag.equals("imagename"))
						image.imageName = xpp.getText();
					else if (mCurrentTag.equals("originimgurl"))
						image.originImageUrl = xpp.getText();
					else if (mCurrentTag.equals("serialnum"))
						image.serialNum = xpp.getText();
					else if (mCurrentTag.equals("smallimageurl")) {
						// Because the image is added here, a tag that follows smallimageurl inside
						// an item fills the next image. An item with no smallimageurl text merges
						// its values into the next image.
						image.smallImageUrl = xpp.getText();
						items.add(image);
						image = new TourImage();
					}

					break;

				case XmlPullParser.END_TAG:
					// Clearing the tag keeps whitespace text between elements from reaching a
					// field.
					mCurrentTag = "";
					if (xpp.getName().equals("item"))
						;
					break;
				}
				eventType = xpp.next();
			}

		} catch (Exception e) {
		}

		return items;
	}
}
