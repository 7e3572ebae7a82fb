/*
 * Pull-parses an XML response listing area codes into Label objects, one per item element. Each
 * text event is routed by the name of the start tag seen last. Header tags fill private fields,
 * and item tags fill the Label being built, which is appended and replaced when an item element
 * closes. Any exception stops parsing, and the items gathered up to then are returned.
 */
package com.torbetra.tourguide.korea.parser;

import java.io.StringReader;
import java.util.ArrayList;

import com.torbetra.tourguide.korea.model.Label;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AreaCodeParser {
	private ArrayList<Label> items = null;
	
    private String resultCode;
    private String resultMsg;
    private String numOfRows;
    private String pageNo;
    private String totalCount;
    
    public ArrayList<Label> parseAreaCodes(String xml) {
    	String mCurrentTag = "";
    	// The list is replaced on every call, so results from an earlier parse are never mixed
    	// into a new one.
    	items = new ArrayList<Label>();
    	Label areaItem = new Label();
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
		           case XmlPullParser.TEXT:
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
		        	   else if(mCurrentTag.equals("code"))
		        		   areaItem.name = xpp.getText();
		        	   else if(mCurrentTag.equals("name"))
		        		   areaItem.code = xpp.getText();
		        	   else if(mCurrentTag.equals("rnum"))
		        		   areaItem.value = xpp.getText();
		        	  break;
		          case XmlPullParser.END_TAG:
		              // Clearing the tag means whitespace text between elements, such as a newline
		              // after a closing tag, matches no branch and cannot overwrite a field.
		              mCurrentTag = "";
		              if (xpp.getName().equals("item")) {
		            	  items.add(areaItem);
		            	  areaItem = new Label();
		              }
		              break;
		       }
		       eventType = xpp.next();
		    }
		    
    	} catch (Exception e) {
    	}
    	
    	// After a parse error this is a partial list; a Label whose item element never closed is
    	// not in it.
    	return items;
    }
}
