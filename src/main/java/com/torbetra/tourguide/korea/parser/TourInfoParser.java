/*
 * Builds one DetailInfo from an XML detail reply using a pull parser. The name of the open tag
 * routes each text event. Common keys such as contentid are always stored. Once contenttypeid is
 * read, all but one of the eight sub-info objects are set to null. Every later tag is then written
 * only into the object kept for that type id. Any exception ends parsing quietly, and the partly
 * filled DetailInfo is still returned.
 */
package com.torbetra.tourguide.korea.parser;

import com.torbetra.tourguide.korea.model.CulturalInfo;
import com.torbetra.tourguide.korea.model.Contact;
import com.torbetra.tourguide.korea.model.DetailInfo;
import com.torbetra.tourguide.korea.model.EventInfo;
import com.torbetra.tourguide.korea.model.RestaurantInfo;
import com.torbetra.tourguide.korea.model.LeisureInfo;
import com.torbetra.tourguide.korea.model.LodgingInfo;
import com.torbetra.tourguide.korea.model.AttractionInfo;
import com.torbetra.tourguide.korea.model.ShoppingInfo;

import java.io.StringReader;

import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parsing happens in parseTourInfo with the pull parser. Nothing in this class uses SAX callbacks.
 */
public class TourInfoParser extends DefaultHandler {
	/**
	 * A fresh DetailInfo is assigned on every parseTourInfo call. The object returned is the one
	 * held in this field.
	 */
	private DetailInfo info = null;

	/**
	 * Filled from the header tags of the reply and overwritten by each call. If a reply lacks the
	 * tags, the previous values stay.
	 */
	private String resultCode;
	private String resultMsg;

	/**
	 * Returns the same DetailInfo that it fills, and never returns null. The contenttypeid text
	 * must come before the type-specific tags, or those tags are dropped.
	 */
	public DetailInfo parseTourInfo(String xml) {
		// Holds the open leaf's tag name, and every TEXT event is routed by it. It is empty before
		// the first tag and after each end tag, so text there matches no branch.
		String name = "";

		// All eight sub-objects are created up front so the one matching the type id already
		// exists when detail tags arrive. The contenttypeid branch then nulls the other seven.
		info = new DetailInfo();
		info.attractionInfo = new AttractionInfo();
		info.culturalInfo = new CulturalInfo();
		info.eventInfo = new EventInfo();
		info.contact = new Contact();
		info.leisureInfo = new LeisureInfo();
		info.lodgingInfo = new LodgingInfo();
		info.shoppingInfo = new ShoppingInfo();
		info.restaurantInfo = new RestaurantInfo();

		// Malformed XML, a null xml argument, or a write into a nulled sub-object throws here. The
		// empty catch then ends the loop, and the object filled so far is returned.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xml));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					name = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					// These three keys are checked before the type test, so they are stored
					// whatever the type id is, and even before it is known.
					if (name.equals("resultCode")) {
						resultCode = xpp.getText();
					} else if (name.equals("resultMsg")) {
						resultMsg = xpp.getText();
					} else if (name.equals("contentid")) {
						info.contentId = xpp.getText();
					} else if (name.equals("contenttypeid")) {
						// If a second contenttypeid with a different value arrives, the matching
						// branch nulls more objects. The next detail write then hits null and
						// throws, which ends the parse.
						info.contentTypeId = xpp.getText(); // contenttypeid 정보 저장함
						if (info.contentTypeId != null) {
							// Each pair of ids keeps exactly one object. For example, "12" or "76"
							// keeps only attractionInfo and nulls the seven others. An id outside
							// these lists nulls nothing, and no field branch below matches it, so
							// all eight objects stay present but unfilled.
							if (info.contentTypeId.equals("12") || info.contentTypeId.equals("76")) {
								// 관광지
								info.culturalInfo = null;
								info.eventInfo = null;
								info.contact = null;
								info.leisureInfo = null;
								info.lodgingInfo = null;
								info.shoppingInfo = null; //쇼핑시설
								info.restaurantInfo = null; //음식점
							} else if (info.contentTypeId.equals("14") || info.contentTypeId.equals("78")) {
								// 문화시설
								info.attractionInfo = null;
								info.eventInfo = null;
								info.contact = null;
								info.leisureInfo = null;
								info.lodgingInfo = null;
								info.shoppingInfo = null;
								info.restaurantInfo = null;
							} else if (info.contentTypeId.equals("15") || info.contentTypeId.equals("85")) {
								//행사
								info.attractionInfo = null;
								info.culturalInfo = null;
								info.contact = null;
								info.leisureInfo = null;
								info.lodgingInfo = null;
								info.shoppingInfo = null;
								info.restaurantInfo = null;
							} else if (info.contentTypeId.equals("25")) {
								// 여행코스
								info.attractionInfo = null;
								info.culturalInfo = null;
								info.eventInfo = null;
								info.leisureInfo = null;
								info.lodgingInfo = null;
								info.shoppingInfo = null;
								info.restaurantInfo = null;
							} else if (info.contentTypeId.equals("28") || info.contentTypeId.equals("75")) {
							  // 레포츠
								info.attractionInfo = null;
								info.culturalInfo = null;
								info.eventInfo = null;
								info.contact = null;
								info.lodgingInfo = null;
								info.shoppingInfo = null;
								info.restaurantInfo = null;
							} else if (info.contentTypeId.equals("32") || info.contentTypeId.equals("80")) {
								// 숙박
								info.attractionInfo = null;
								info.culturalInfo = null;
								info.eventInfo = null;
								info.contact = null;
								info.leisureInfo = null;
								info.shoppingInfo = null;
								info.restaurantInfo = null;
							} else if (info.contentTypeId.equals("38") || info.contentTypeId.equals("79")) {
								// 쇼핑
								info.attractionInfo = null;
								info.culturalInfo = null;
								info.eventInfo = null;
								info.contact = null;
								info.leisureInfo = null;
								info.lodgingInfo = null;
								info.restaurantInfo = null;
							} else if (info.contentTypeId.equals("39") || info.contentTypeId.equals("82")) {
								// 음식점
								info.attractionInfo = null;
								info.culturalInfo = null;
								info.eventInfo = null;
								info.contact = null;
								info.leisureInfo = null;
								info.lodgingInfo = null;
								info.shoppingInfo = null;
							}
						}

					} else if (info.contentTypeId != null) {
						if (info.contentTypeId.equals("12") || info.contentTypeId.equals("76")) {
							// Tag names are matched exactly and are case-sensitive. For type 12,
							// "parking" goes to attractionInfo.parking, while the cultural branch
							// expects "parkingculture" for the same field.
							if (name.equals("heritage1")) {
								info.attractionInfo.heritage1 = xpp.getText();
						  } else if (name.equals("heritage2")) {
								info.attractionInfo.heritage2 = xpp.getText();
							} else if (name.equals("heritage3")) {
								info.attractionInfo.heritage3 = xpp.getText();
							} else if (name.equals("infocenter")) {
								info.attractionInfo.infocenter = xpp.getText();
							} else if (name.equals("opendate")) {
								info.attractionInfo.opendate = xpp.getText();
							} else if (name.equals("restdate")) {
								info.attractionInfo.restdate = xpp.getText();
							} else if (name.equals("expguide")) {
								info.attractionInfo.expguide = xpp.getText();
							} else if (name.equals("expagerange")) {
								info.attractionInfo.expagerange = xpp.getText();
							} else if (name.equals("accomcount")) {
								info.attractionInfo.accomcount = xpp.getText();
							} else if (name.equals("useseason")) {
								info.attractionInfo.useseason = xpp.getText();
							} else if (name.equals("usetime")) {
								info.attractionInfo.usetime = xpp.getText();
							} else if (name.equals("parking")) {
								info.attractionInfo.parking = xpp.getText();
							} else if (name.equals("chkbabycarriage")) {
								info.attractionInfo.chkbabycarriage = xpp.getText();
							} else if (name.equals("chkpet")) {
								info.attractionInfo.chkpet = xpp.getText();
							} else if (name.equals("chkcreditcard")) {
							  info.attractionInfo.chkcreditcard = xpp.getText();
							}

						} else if (info.contentTypeId.equals("14") || info.contentTypeId.equals("78")) {
							//문화시설
							if (name.equals("infocenterculture")) {
							  info.culturalInfo.infocenter = xpp.getText();
						  } else if (name.equals("scale")) {
								info.culturalInfo.scale = xpp.getText();
							} else if (name.equals("accomcountculture")) {
								info.culturalInfo.accomcount = xpp.getText();
							} else if (name.equals("usetimeculture")) {
								info.culturalInfo.usetime = xpp.getText();
							} else if (name.equals("restdateculture")) {
								info.culturalInfo.restdate = xpp.getText();
							} else if (name.equals("usefee")) {
								info.culturalInfo.usefee = xpp.getText();
							} else if (name.equals("discountinfo")) {
								info.culturalInfo.discountinfo = xpp.getText();
							} else if (name.equals("spendtime")) {
								info.culturalInfo.spendtime = xpp.getText();
							} else if (name.equals("parkingculture")) {
								info.culturalInfo.parking = xpp.getText();
							} else if (name.equals("parkingfee")) {
								info.culturalInfo.parkingfee = xpp.getText();
							} else if (name.equals("chkbabycarriageculture")) {
								info.culturalInfo.chkbabycarriage = xpp.getText();
							} else if (name.equals("chkpetculture")) {
								info.culturalInfo.chkpet = xpp.getText();
							} else if (name.equals("chkcreditcardculture")) {
							  info.culturalInfo.chkcreditcard = xpp.getText();
							}

						} else if (info.contentTypeId.equals("15") || info.contentTypeId.equals("85")) {
							//행사
							if (name.equals("sponsor1")) {
							  info.eventInfo.sponsor1 = xpp.getText();
						  } else if (name.equals("sponsor1tel")) {
								info.eventInfo.sponsor1tel = xpp.getText();
							} else if (name.equals("sponsor2")) {
								info.eventInfo.sponsor2 = xpp.getText();
							} else if (name.equals("sponsor2tel")) {
								info.eventInfo.sponsor2tel = xpp.getText();
							} else if (name.equals("eventstartdate")) {
								info.eventInfo.eventstartdate = xpp.getText();
							} else if (name.equals("eventenddate")) {
								info.eventInfo.eventenddate = xpp.getText();
							} else if (name.equals("playtime")) {
								info.eventInfo.playtime = xpp.getText();
							} else if (name.equals("eventplace")) {
								info.eventInfo.eventplace = xpp.getText();
							} else if (name.equals("eventhomepage")) {
								info.eventInfo.eventhomepage = xpp.getText();
							} else if (name.equals("usetimefestival")) {
								info.eventInfo.usetime = xpp.getText();
							} else if (name.equals("discountinfofestival")) {
								info.eventInfo.discountinfo = xpp.getText();
							} else if (name.equals("spendtimefestival")) {
								info.eventInfo.spendtime = xpp.getText();
							} else if (name.equals("agelimit")) {
								info.eventInfo.agelimit = xpp.getText();
							} else if (name.equals("bookingplace")) {
								info.eventInfo.bookingplace = xpp.getText();
							} else if (name.equals("placeinfo")) {
								info.eventInfo.placeinfo = xpp.getText();
							} else if (name.equals("subevent")) {
								info.eventInfo.subevent = xpp.getText();
							} else if (name.equals("program")) {
							  info.eventInfo.program = xpp.getText();
							}

						} else if (info.contentTypeId.equals("25")) {
							//여행코스
							if (name.equals("schedule")) {
							  info.contact.name = xpp.getText();
						  } else if (name.equals("theme")) {
								info.contact.phone = xpp.getText();
							} else if (name.equals("infocentertourcourse")) {
								info.contact.email = xpp.getText();
							} else if (name.equals("courseinfo")) {
							  info.contact.website = xpp.getText();
							}

						} else if (info.contentTypeId.equals("28") || info.contentTypeId.equals("75")) {
							//레포츠
							if (name.equals("infocenterleports")) {
							  info.leisureInfo.infocenter = xpp.getText();
						  } else if (name.equals("scaleleports")) {
								info.leisureInfo.scale = xpp.getText();
							} else if (name.equals("accomcountleports")) {
								info.leisureInfo.accomcount = xpp.getText();
							} else if (name.equals("openperiod")) {
								info.leisureInfo.openperiod = xpp.getText();
							} else if (name.equals("usetimeleports")) {
								info.leisureInfo.usetime = xpp.getText();
							} else if (name.equals("usefeeleports")) {
								info.leisureInfo.usefee = xpp.getText();
							} else if (name.equals("reservation")) {
								info.leisureInfo.reservation = xpp.getText();
							} else if (name.equals("expagerangeleports")) {
								info.leisureInfo.expagerange = xpp.getText();
							} else if (name.equals("parkingleports")) {
								info.leisureInfo.parking = xpp.getText();
							} else if (name.equals("parkingfeeleports")) {
								info.leisureInfo.parkingfee = xpp.getText();
							} else if (name.equals("chkbabycarriageleports")) {
								info.leisureInfo.chkbabycarriage = xpp.getText();
							} else if (name.equals("chkpetleports")) {
								info.leisureInfo.chkpet = xpp.getText();
							} else if (name.equals("chkcreditcardleports")) {
							  info.leisureInfo.chkcreditcard = xpp.getText();
							}

						} else if (info.contentTypeId.equals("32") || info.contentTypeId.equals("80")) {
							//숙박
							if(name.equals("goodstay")) {
							  // A flag is true only when the text is exactly "1". "0", "Y", "1 "
							  // or "true" all give false. getText is not null on a text event, so
							  // equals cannot throw here.
							  info.lodgingInfo.goodstay = xpp.getText().equals("1");
						  } else if(name.equals("benikia")) {
								info.lodgingInfo.benikia = xpp.getText().equals("1");
							} else if(name.equals("hanok")) {
								info.lodgingInfo.hanok = xpp.getText().equals("1");
							} else if(name.equals("infocenterlodging")) {
								info.lodgingInfo.infocenter = xpp.getText();
							} else if(name.equals("scalelodging")) {
								info.lodgingInfo.scale = xpp.getText();
							} else if(name.equals("accomcountlodging")) {
								info.lodgingInfo.accomcount = xpp.getText();
							} else if(name.equals("roomcount")) {
								info.lodgingInfo.roomcount = xpp.getText();
							} else if(name.equals("roomtype")) {
								info.lodgingInfo.roomtype = xpp.getText();
							} else if(name.equals("checkintime")) {
								info.lodgingInfo.checkintime = xpp.getText();
							} else if(name.equals("checkouttime")) {
								info.lodgingInfo.checkouttime = xpp.getText();
							} else if(name.equals("chkcooking")) {
								info.lodgingInfo.chkcooking = xpp.getText();
							} else if(name.equals("subfacility")) {
								info.lodgingInfo.subfacility = xpp.getText();
							} else if(name.equals("foodplace")) {
								info.lodgingInfo.foodplace = xpp.getText();
							} else if(name.equals("parkinglodging")) {
								info.lodgingInfo.parking = xpp.getText();
							} else if(name.equals("reservationlodging")) {
								info.lodgingInfo.reservation = xpp.getText();
							} else if(name.equals("reservationurl")) {
								// reservationurl is the one key here whose field name changes
								// case, becoming reservationUrl.
								info.lodgingInfo.reservationUrl = xpp.getText();
							} else if(name.equals("pickup")) {
								info.lodgingInfo.pickup = xpp.getText();
							} else if(name.equals("seminar")) {
								info.lodgingInfo.seminar = xpp.getText().equals("1");
							} else if(name.equals("sports")) {
								info.lodgingInfo.sports = xpp.getText().equals("1");
							} else if(name.equals("sauna")) {
								info.lodgingInfo.sauna = xpp.getText().equals("1");
							} else if(name.equals("beauty")) {
								info.lodgingInfo.beauty = xpp.getText().equals("1");
							} else if(name.equals("beverage")) {
								info.lodgingInfo.beverage = xpp.getText().equals("1");
							} else if(name.equals("karaoke")) {
								info.lodgingInfo.karaoke = xpp.getText().equals("1");
							} else if(name.equals("barbecue")) {
								info.lodgingInfo.barbecue = xpp.getText().equals("1");
							} else if(name.equals("campfire")) {
								info.lodgingInfo.campfire = xpp.getText().equals("1");
							} else if(name.equals("bicycle")) {
								info.lodgingInfo.bicycle = xpp.getText().equals("1");
							} else if(name.equals("fitness")) {
								info.lodgingInfo.fitness = xpp.getText().equals("1");
							} else if(name.equals("publicpc")) {
								info.lodgingInfo.publicpc = xpp.getText().equals("1");
							} else if(name.equals("publicbath")) {
								info.lodgingInfo.publicbath = xpp.getText().equals("1");
							}

						} else if (info.contentTypeId.equals("38") || info.contentTypeId.equals("79")) {
							//쇼핑
							if (name.equals("infocentershopping")) {
								info.shoppingInfo.infocenter  = xpp.getText();
							} else if (name.equals("scaleshopping")) {
								info.shoppingInfo.scale  = xpp.getText();
							} else if (name.equals("saleitem")) {
								info.shoppingInfo.saleitem  = xpp.getText();
							} else if (name.equals("saleitemcost")) {
								info.shoppingInfo.saleitemcost  = xpp.getText();
							} else if (name.equals("fairday")) {
								info.shoppingInfo.fairday  = xpp.getText();
							} else if (name.equals("opendateshopping")) {
								info.shoppingInfo.opendate  = xpp.getText();
							} else if (name.equals("opentime")) {
								info.shoppingInfo.opentime  = xpp.getText();
							} else if (name.equals("restdateshopping")) {
								info.shoppingInfo.restdate  = xpp.getText();
							} else if (name.equals("shopguide")) {
								info.shoppingInfo.shopguide  = xpp.getText();
							} else if (name.equals("parkingshopping")) {
								info.shoppingInfo.parking  = xpp.getText();
							} else if (name.equals("culturecenter")) {
								info.shoppingInfo.culturecenter  = xpp.getText();
							} else if (name.equals("chkbabycarriageshopping")) {
								info.shoppingInfo.chkbabycarriage  = xpp.getText();
							} else if (name.equals("chkpetshopping")) {
								info.shoppingInfo.chkpet  = xpp.getText();
							} else if (name.equals("chkcreditcardshopping")) {
								info.shoppingInfo.chkcreditcard  = xpp.getText();
							} else if (name.equals("restroom")) {
								info.shoppingInfo.restroom  = xpp.getText();
							}

						} else if (info.contentTypeId.equals("39") || info.contentTypeId.equals("82")) {
							//음식점
							if (name.equals("infocenterfood")) {
								info.restaurantInfo.infocenter  = xpp.getText();
							} else if (name.equals("scalefood")) {
								info.restaurantInfo.scale  = xpp.getText();
							} else if (name.equals("seat")) {
								info.restaurantInfo.seat  = xpp.getText();
							} else if (name.equals("parkingfood")) {
								info.restaurantInfo.parking  = xpp.getText();
							} else if (name.equals("kidsfacility")) {
								info.restaurantInfo.kidsfacility  = xpp.getText();
							} else if (name.equals("opendatefood")) {
								info.restaurantInfo.opendate  = xpp.getText();
							} else if (name.equals("opentimefood")) {
								info.restaurantInfo.opentime  = xpp.getText();
							} else if (name.equals("restdatefood")) {
								info.restaurantInfo.restdate  = xpp.getText();
							} else if (name.equals("firstmenu")) {
								info.restaurantInfo.firstmenu  = xpp.getText();
							} else if (name.equals("treatmenu")) {
								info.restaurantInfo.treatmenu  = xpp.getText();
							} else if (name.equals("discountinfofood")) {
								info.restaurantInfo.discountinfo  = xpp.getText();
							} else if (name.equals("smoking")) {
								info.restaurantInfo.smoking  = xpp.getText();
							} else if (name.equals("chkcreditcardfood")) {
							  info.restaurantInfo.chkcreditcard  = xpp.getText();
							} else if (name.equals("packing")) {
							  info.restaurantInfo.packing  = xpp.getText();
							} else if (name.equals("reservationfood")) {
							  info.restaurantInfo.reservation  = xpp.getText();
							}

						}
					}

					break;
				case XmlPullParser.END_TAG:
					// Clearing the name stops text after a closing tag from being credited to it.
					// Without this, the newline after </contentid> would overwrite contentId with
					// whitespace. An empty element such as <usefee></usefee> raises no text event,
					// so its field is left unassigned.
					name = "";
					if (xpp.getName().equals("item")) {
					}
					break;
				}
				// next() merges adjacent character data and entity text into one text event, so
				// each leaf normally gives one getText call.
				eventType = xpp.next();
			}
		} catch (Exception e) {
		}
		// The object returned is never null. Exactly one sub-object is non-null when a listed type
		// id was read, all eight are non-null when it was not.
		return info;
	}
}
