/*
 * Reads a paged list response with a pull parser and produces one LocationItem per item element.
 * It also stores the header values, of which totalCount and pageNo have getters. Text events are
 * routed by the most recent start tag name, and the item being built is appended and replaced when
 * an item element closes. The getters only reflect a response after parseTourItems has run on it.
 * An exception during parsing ends it quietly and returns the items completed so far.
 */
package com.torbetra.tourguide.korea.parser;

import java.io.StringReader;
import java.util.ArrayList;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.model.LocationItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Pull-parses a paged list response into LocationItem objects. The header fields keep the values
 * from the most recent parse.
 */
public class TourListParser {

    private ArrayList<LocationItem> items = new ArrayList<LocationItem>();
    
    private String resultCode;
    private String resultMsg;
    private String numOfRows;
    private String pageNo;
    private String totalCount;
    
    /**
     * Returns the raw text of the totalCount tag, or null before any parse or when the response
     * lacked the tag; callers must convert it to a number themselves.
     */
    public String getTotalCount() {
		return this.totalCount;
	}
    
	public String getPageNo() {
		return pageNo;
	}
    
    public ArrayList<LocationItem> parseTourItems(String xml) {
    	String mCurrentTag = "";
    	// A new list is made on each call, so a LocationItem from one result never appears in the
    	// next.
    	items = new ArrayList<LocationItem>();
    	LocationItem item = new LocationItem();
    	try {
			XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(new StringReader(xml));

		    int eventType = xpp.getEventType();

		    while(eventType != XmlPullParser.END_DOCUMENT)
		    {
		       switch(eventType)
		       {
		          case XmlPullParser.START_DOCUMENT:

		              break;
		          case XmlPullParser.START_TAG:
		        	  mCurrentTag = xpp.getName();

		              break;
		           // mapx, mapy and mlevel are stored as the strings sent. Only addr1 is changed:
		           // each & becomes a comma and the result passes through AppUtils.htmlToText.
		           case XmlPullParser.TEXT:
		                // 값을 읽는 부분 진입
		        	   if(mCurrentTag.equals("resultCode"))
		        		   this.resultCode = xpp.getText();
		        	   else if(mCurrentTag.equals("resultMsg"))
		        		   this.resultMsg = xpp.getText();
		        	   else if(mCurrentTag.equals("numOfRows"))
		        		   this.numOfRows = xpp.getText();
		        	   else if(mCurrentTag.equals("pageNo"))
		        		   this.pageNo = xpp.getText();
		        	   else if(mCurrentTag.equals("totalCount"))
		        		   this.totalCount = xpp.getText();
		        	   else if(mCurrentTag.equals("addr1"))
		        		   item.addr1 = AppUtils.htmlToText((xpp.getText().replace("&", ",")));
		        	   else if(mCurrentTag.equals("addr2"))
		        		   item.addr2 = xpp.getText();
		        	   else if(mCurrentTag.equals("areacode"))
		        		   item.areaCode = xpp.getText();
		        	   else if(mCurrentTag.equals("cat1"))
		        		   item.cat1 = xpp.getText();
		        	   else if(mCurrentTag.equals("cat2"))
		        		   item.cat2 = xpp.getText();
		        	   else if(mCurrentTag.equals("cat3"))
		        		   item.cat3 = xpp.getText();
		        	   else if(mCurrentTag.equals("contentid"))
		        		   item.contentId = xpp.getText();
		        	   else if(mCurrentTag.equals("contenttypeid"))
		        		   item.contentTypeId = xpp.getText();
		        	   else if(mCurrentTag.equals("createdtime"))
		        		   item.createdTime = xpp.getText();
		        	   else if(mCurrentTag.equals("firstimage"))
		        		   item.firstImage = xpp.getText();
		        	   else if(mCurrentTag.equals("firstimage2"))
		        		   item.firstImage2 = xpp.getText();
		        	   else if(mCurrentTag.equals("modifiedtime"))
		        		   item.modifiedTime = xpp.getText();
		        	   else if(mCurrentTag.equals("readcount"))
		        		   item.readCount = xpp.getText();
		        	   else if(mCurrentTag.equals("sigungucode"))
		        		   item.sigunguCode = xpp.getText();
		        	   else if(mCurrentTag.equals("title"))
		        		   item.title = xpp.getText();
		        	   else if(mCurrentTag.equals("mapx"))
		        		   item.mapX = xpp.getText();
		        	   else if(mCurrentTag.equals("mapy"))
		        		   item.mapY = xpp.getText();
		        	   else if(mCurrentTag.equals("mlevel"))
		        		   item.mapLevel = xpp.getText();
		        	   else if(mCurrentTag.equals("booktour"))
		        		   item.bookTour = xpp.getText();
		        	   else if(mCurrentTag.equals("tel"))
		        		   item.tel = xpp.getText();
		        		   
		        	  break;

		          case XmlPullParser.END_TAG:
		        	  // Resetting the tag keeps whitespace between elements from overwriting the
		        	  // field of the element that just closed.
		        	  mCurrentTag = "";
		              // An item is committed only at its closing tag, so text after the last
		              // closing item tag goes into an object that is never returned.
		              if (xpp.getName().equals("item")) {
		            	  items.add(item);
		            	  item = new LocationItem();
		              }
		              break;

		       }

		       eventType = xpp.next();
		    }
		    
    	} catch (Exception e) {
    	}
    	
    	// After a failure, this list holds only the items whose closing tag was reached.
    	return items;
    }
    
    
}
