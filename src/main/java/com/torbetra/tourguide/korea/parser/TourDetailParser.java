/*
 * Pull-parses an XML detail response into one ContentDetail. Text events are routed by the last
 * start tag name: resultCode, resultMsg, contentid and contenttypeid go to private fields, and the
 * other known tags fill the ContentDetail. Item boundaries are not tracked, so if a response held
 * several items, later values would overwrite earlier ones in the same object. Any exception ends
 * parsing quietly, and whatever was filled in by then is returned.
 */
package com.torbetra.tourguide.korea.parser;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.model.ContentDetail;

import java.io.StringReader;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TourDetailParser extends DefaultHandler {

    /**
     * parseTourDetail does not assign this field; it builds and returns its own local
     * ContentDetail.
     */
    private ContentDetail detail = null;
    
    private String resultCode = null;
    private String resultMsg = null;
    /**
     * The contentid and contenttypeid values from the response land here rather than in the
     * returned ContentDetail.
     */
    private String contentId = null;
    private String contentTypeId = null;
    
    public ContentDetail parseTourDetail(String xml) {
    	String mCurrentTag = "";
    	ContentDetail detail = new ContentDetail();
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
		           // For addr1, each & in the decoded text becomes a comma before
		           // AppUtils.htmlToText runs, so "A & B" is passed to htmlToText as "A , B".
		           // addr2 and every other field are stored exactly as received.
		           case XmlPullParser.TEXT:
		                // 값을 읽는 부분 진입
		        	   if(mCurrentTag.equals("resultCode"))
		        		   this.resultCode = xpp.getText();
		        	   else if(mCurrentTag.equals("resultMsg"))
		        		   this.resultMsg = xpp.getText();
		        	   else if(mCurrentTag.equals("contentid"))
		        		   this.contentId = xpp.getText();
		        	   else if(mCurrentTag.equals("contenttypeid"))
		        		   this.contentTypeId = xpp.getText();
		        	   else if(mCurrentTag.equals("title"))
		        		   detail.title = xpp.getText();
		        	   else if(mCurrentTag.equals("createdtime"))
		        		   detail.createdTime = xpp.getText();
		        	   else if(mCurrentTag.equals("modifiedtime"))
		        		   detail.modifiedTime = xpp.getText();
		        	   else if(mCurrentTag.equals("homepage"))
		        		   detail.homepage = xpp.getText();
		        	   else if(mCurrentTag.equals("booktour"))
		        		   detail.bookTour = xpp.getText();
		        	   else if(mCurrentTag.equals("tel"))
		        		   detail.tel = xpp.getText();
		        	   else if(mCurrentTag.equals("telname"))
		        		   detail.telName = xpp.getText();
		        	   else if(mCurrentTag.equals("firstimage"))
		        		   detail.firstImage = xpp.getText();
		        	   else if(mCurrentTag.equals("firstimage2"))
		        		   detail.firstImage2 = xpp.getText();
		        	   else if(mCurrentTag.equals("areacode"))
		        		   detail.areaCode = xpp.getText();
		        	   else if(mCurrentTag.equals("sigungucode"))
		        		   detail.sigunguCode = xpp.getText();
		        	   else if(mCurrentTag.equals("cat1"))
		        		   detail.cat1 = xpp.getText();
		        	   else if(mCurrentTag.equals("cat2"))
		        		   detail.cat2 = xpp.getText();
		        	   else if(mCurrentTag.equals("cat3"))
		        		   detail.cat3 = xpp.getText();
		        	   else if(mCurrentTag.equals("addr1"))
		        		   detail.addr1 = AppUtils.htmlToText(xpp.getText().replace("&", ","));
		        	   else if(mCurrentTag.equals("addr2"))
		        		   detail.addr2 = xpp.getText();
		        	   else if(mCurrentTag.equals("zipcode"))
		        		   detail.zipCode = xpp.getText();
		        	   else if(mCurrentTag.equals("mapx"))
		        		   detail.mapX = xpp.getText();
		        	   else if(mCurrentTag.equals("mapy"))
		        		   detail.mapY = xpp.getText();
		        	   else if(mCurrentTag.equals("mlevel"))
		        		   detail.mapLevel = xpp.getText();
		        	   else if(mCurrentTag.equals("overview"))
		        		   detail.overview = xpp.getText();
		        		   
		        	  break;

		          case XmlPullParser.END_TAG:
		              // Resetting the tag keeps whitespace text between elements out of the field
		              // of the element that just closed.
		              mCurrentTag = "";
		              if (xpp.getName().equals("item"));
		              break;
		       }
		       eventType = xpp.next();
		    }
		    
    	} catch (Exception e) {
    	}
    	
    	// Never null: a ContentDetail is always returned, and fields whose tags were absent are
    	// left unset.
    	return detail;
    }
    
    
}
