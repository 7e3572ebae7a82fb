/*
 * Receives the network callbacks for the detail screen and writes the results back into the owning
 * DetailInfoActivity through its fields and setters. Each callback first dismisses the progress
 * shown through activity.network. The state callback shows it again for the four detail requests.
 * Responses are chosen by request id: 3001, 3005, 3004 and 3002 go through their own parsers,
 * while 5071 and 5075 go through TourDataParser. Each of those six fills a view and lowers
 * requestCount. A lost connection on a detail request, or any server error, shows a toast and
 * finishes the activity.
 */
package com.torbetra.tourguide.korea.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourDataParser;
import com.torbetra.tourguide.korea.model.CategoryInfo;
import com.torbetra.tourguide.korea.model.ContentDetail;
import com.torbetra.tourguide.korea.model.DetailInfo;
import com.torbetra.tourguide.korea.model.ListRow;
import com.torbetra.tourguide.korea.model.RoomInfo;
import com.torbetra.tourguide.korea.model.TourImage;
import com.torbetra.tourguide.korea.parser.ItemListParser;
import com.torbetra.tourguide.korea.parser.RoomInfoParser;
import com.torbetra.tourguide.korea.parser.TourDetailParser;
import com.torbetra.tourguide.korea.parser.TourImageParser;
import com.torbetra.tourguide.korea.parser.TourInfoParser;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Its only state is the activity reference, so every parsed result is stored in the activity.
 */
class DetailInfoResponseListener  implements ResponseCallback
{
	final DetailInfoActivity activity;
	DetailInfoResponseListener( DetailInfoActivity activity )
	{
		this.activity = activity;
	}
	
	/**
	 * Progress is dismissed first in every case. When connected, it is shown again with Loading...
	 * for 3001, 3002, 3004 and 3005 only, so other ids run without it.
	 */
	@Override
	public void OnNetworkStateEvent( int requestId, boolean connected )
	{
		activity.network.dismissProgress();
		
		if( connected )
		{
			switch( requestId )
			{
			case 3001:
			case 3005:
			case 3002:
			case 3004:
				activity.network.showProgress( false, "Loading..." );
				break;
			default:
				break;
			}
		}
		else
		{
			switch( requestId )
			{
			// Offline, each of the four detail requests shows the server error toast and then ends
			// the screen.
			case 3001:
			case 3002:
			case 3004:
			case 3005:				
				Toast.makeText( activity.context, activity.getString( R.string.error_server ), Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			// 5042 is ignored when offline: no toast is shown and the screen stays open.
			case 5042:
				break;
			default:
				// This branch runs only when connected is false, so the toast text is always the
				// string false.
				Toast.makeText( activity.context, connected+"", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
	
	@Override
	public void OnResponseEvent( int requestId, String response, String extra )
	{
		activity.network.dismissProgress();
				
		// Ids with no case, including 5051, fall through with no effect beyond the dismissed
		// progress.
		switch( requestId ) {
		case 3001:	
			ContentDetail commonInfo = new TourDetailParser().parseTourDetail( response );
			// requestCount drops by one for each handled detail response: 3001, 3005, 3004, 3002,
			// 5071 and 5075.
			activity.requestCount--;
			// commonInfo must be stored before the 5051 request, because that request reads title,
			// category, image, address and position from it.
			activity.commonInfo =  commonInfo;
			activity.setDetailInfoView( commonInfo );
			// The 5051 URL comes from requestBuilder.getStatsInsertUrl, built from contentId,
			// contentTypeId, nine fields of commonInfo and serviceName. No case in this switch
			// handles the reply to 5051.
			activity.network.sendRequest( 5051, activity.requestBuilder.getStatsInsertUrl( activity.contentId, activity.contentTypeId,
					activity.commonInfo.title, activity.commonInfo.cat3, activity.commonInfo.firstImage,
					activity.commonInfo.addr1, activity.commonInfo.tel, activity.commonInfo.mapX, activity.commonInfo.mapY,
					activity.serviceName ) );
			break;
		case 3005:
			DetailInfo detailInfo =  new TourInfoParser().parseTourInfo( response );
			activity.requestCount--;                                                          
			// These lines only log the parsed header fields; setDetailInfoView then takes the
			// whole DetailInfo.
			Logger.info("jhwang", "TYPE_DETAIL_INTRO_resultCode = " + detailInfo.resultCode);
			Logger.info("jhwang", "TYPE_DETAIL_INTRO_resultMsg = " + detailInfo.resultMsg);
			Logger.info("jhwang", "TYPE_DETAIL_INTRO_contentid = " + detailInfo.contentId);
			Logger.info("jhwang", "TYPE_DETAIL_INTRO_contenttypeid = " + detailInfo.contentTypeId);
			activity.setDetailInfoView( detailInfo );
			break;
		case 3004:
			ArrayList<RoomInfo> roomInfoList =  new RoomInfoParser().parseRooms( response );
			activity.requestCount--;                                                          
			// Every field of each room is logged with its index i, and then the whole list goes to
			// setRoomInfoView. An empty list logs nothing and still reaches the view.
			for ( int i=0; i < roomInfoList.size(); i++)
			{
			    RoomInfo roomInfoBasic = roomInfoList.get(i);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_contentid(" + i + ") = " + roomInfoBasic.contentId);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_contenttypeid(" + i + ") = " + roomInfoBasic.contentTypeId);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomcode(" + i + ") = " + roomInfoBasic.roomCode);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomtitle(" + i + ") = " + roomInfoBasic.roomTitle);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomsize1(" + i + ") = " + roomInfoBasic.roomSize1);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomcount(" + i + ") = " + roomInfoBasic.roomCount);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roombasecount(" + i + ") = " + roomInfoBasic.roomBaseCount);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roommaxcount(" + i + ") = " + roomInfoBasic.roomMaxCount);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomoffseasonminfee1(" + i + ") = " + roomInfoBasic.roomOffSeasonMinFee1);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomoffseasonminfee2(" + i + ") = " + roomInfoBasic.roomOffSeasonMinFee2);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roompeakseasonminfee1(" + i + ") = " + roomInfoBasic.roomPeakSeasonMinFee1);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roompeakseasonminfee2(" + i + ") = " + roomInfoBasic.roomPeakSeasonMinFee2);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomintro(" + i + ") = " + roomInfoBasic.roomIntro);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roombathfacility(" + i + ") = " + roomInfoBasic.roomBathFacility);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roombath(" + i + ") = " + roomInfoBasic.roomBath);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomhometheater(" + i + ") = " + roomInfoBasic.roomHomeTheater);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomaircondition(" + i + ") = " + roomInfoBasic.roomAirCondition);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomtv(" + i + ") = " + roomInfoBasic.roomTv);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roompc(" + i + ") = " + roomInfoBasic.roomPc);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomcable(" + i + ") = " + roomInfoBasic.roomCable);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roominternet(" + i + ") = " + roomInfoBasic.roomInternet);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomrefrigerator(" + i + ") = " + roomInfoBasic.roomRefrigerator);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomtoiletries(" + i + ") = " + roomInfoBasic.roomToiletries);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomsofa(" + i + ") = " + roomInfoBasic.roomSofa);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomcook(" + i + ") = " + roomInfoBasic.roomCook);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomTable(" + i + ") = " + roomInfoBasic.roomTable);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomhairdryer(" + i + ") = " + roomInfoBasic.roomHairDryer);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomsize2(" + i + ") = " + roomInfoBasic.roomSize2);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg1(" + i + ") = " + roomInfoBasic.roomImg1);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg1alt(" + i + ") = " + roomInfoBasic.roomImg1Alt);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg2(" + i + ") = " + roomInfoBasic.roomImg2);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg2alt(" + i + ") = " + roomInfoBasic.roomImg2Alt);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg3(" + i + ") = " + roomInfoBasic.roomImg3);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg3alt(" + i + ") = " + roomInfoBasic.roomImg3Alt);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg4(" + i + ") = " + roomInfoBasic.roomImg4);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg4alt(" + i + ") = " + roomInfoBasic.roomImg4Alt);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg5(" + i + ") = " + roomInfoBasic.roomImg5);
				Logger.info("jhwang", "TYPE_DETAIL_INFO32_roomimg5alt(" + i + ") = " + roomInfoBasic.roomImg5Alt);						
			}
			
			activity.setRoomInfoView( roomInfoList );
			break;
		case 3002:
			ArrayList<TourImage> images  = new TourImageParser().parseImages( response );
			activity.requestCount--;
			activity.setImageView( images );
			break; 
			
		case 5001:
			try
			{
				// replace removes every U+FEFF character, such as a leading byte order mark,
				// before JSON parsing. On JSONException the previous categoryList is kept and only
				// the stack trace is printed.
				activity.categoryList = TourDataParser.parseCategories( response.replace( "\ufeff", "") );

			}
			catch( JSONException e )
			{
				e.printStackTrace();
			}
			break;
			
		case 5002:
			try
			{
				ArrayList<CategoryInfo> categories = TourDataParser.parseCategories( response.replace( "\ufeff", "") );
				// This builds "c1 > c2 > c3" from the first category only. For example, names A, B
				// and C give "A > B > C". An unknown category leaves the row as it is.
				if( categories.isEmpty() )
					break;
				// The leading "" + and the append calls both turn a null name into the text null,
				// so a missing cat2Name shows as "A > null > C".
				String content = new StringBuilder( ""+ categories.get(0).cat1Name )
				.append( " > " )
				.append( categories.get(0).cat2Name )
				.append( " > " )
				.append( categories.get(0).cat3Name ).toString(); 
				
				// categoryRow must contain a child tagged Title. If it does not, findViewWithTag
				// returns null and setText throws.
				TextView tv = (TextView)activity.categoryRow.findViewWithTag( "Title" );
				tv.setText( content );
				
			}
			catch( JSONException e )
			{
				e.printStackTrace();
			}
			
			break;
			
		case 5071:
			try
			{
				// Parsing comes first, so when it throws, commonInfo, requestCount and the view
				// all stay unchanged. 5075 below follows the same order.
				activity.commonInfo = TourDataParser.parseDetail( response.replace( "\ufeff", "") );
				activity.requestCount--;
				activity.setDetailInfoView( activity.commonInfo );
			}
			catch( JSONException e )
			{
				e.printStackTrace();
			}
			
			break;
			
		case 5075:
			try
			{
				DetailInfo contentInfo = TourDataParser.parseContentInfo( response.replace( "\ufeff", "") );
				activity.requestCount--;
				activity.setDetailInfoView( contentInfo );
				
			}
			catch( JSONException e )
			{
				e.printStackTrace();
			}
			
			break;
						
		case 5042:			
			// The parsed list goes straight to fillReviews. The count is not changed for this
			// request.
			ArrayList<ListRow> reviews = new ItemListParser().parseItems( response );
			activity.fillReviews( reviews );
			break;
		}		
	}
	
	@Override
	public void OnErrorResponseEvent( int errorCode, int requestId, String message,
			String detail )
	{
		// A server error closes the screen, as a missing network does.
		Logger.info("jhwang","OnErrorResponseEvent = " + errorCode);
		// This runs for any request id, so an error on a side request such as 5042 also closes the
		// screen.
		activity.network.dismissProgress();
		Toast.makeText( activity.context, activity.getString( R.string.error_server ), Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
