/*
 * Builds request URLs for two back ends: codes 1001 to 4004 map to endpoints of the public tour
 * REST API under a per-language service path, and other codes map to PHP scripts on the app's own
 * server. Each public getter assembles its parameters as a string and appends them to the base URL
 * from buildDefaultUrl or buildUrl, which choose the endpoint by code through one switch per back
 * end. REST base URLs already end in a query string, so their parameters start with "&". Server
 * base URLs carry no query except the notice page, so those getters start with "?". The only state
 * is the context and service name given to the constructor, which calls read but never change.
 */
package com.torbetra.tourguide.korea;

import android.content.Context;
import com.torbetra.platform.util.AppUtils;

public class ApiUrlBuilder {
    
    
    /**
     * Used only as the argument to AppUtils.isDebuggable on the server-URL branch.
     */
    Context context = null;
    /**
     * Service path segment such as KorService or EngService. It is inserted after the REST base
     * and, for notice code 5011, selects the lang value; a null name throws NullPointerException
     * there.
     */
    String serviceName = null;
    
    /**
     * Both values are stored as given, without checks.
     */
    public ApiUrlBuilder(Context context, String serviceCode)
    {
        this.context = context;
        serviceName = serviceCode;
    }
    
    /**
     * Delegates with numOfRows 0, which buildUrl reads as "use the per-endpoint default". For
     * example, code 4003 then requests 20 rows and code 2001 requests 1000.
     */
    private String buildDefaultUrl(int urlCode, String pageNo)
    {
        return buildUrl(urlCode, pageNo, 0);
    }
    
	private String buildUrl(int urlCode, String pageNo, int numOfRows)
	{
		String returnUrl = null;
		
		// Row count and page are kept as strings because they go straight into the query. A null
		// pageNo means page 1.
		String p_numOfRows = String.valueOf(numOfRows);
		String p_pageNo     = "1";
		if (pageNo != null) p_pageNo = pageNo;
		// "-1" asks for the first page with the default row count
		if (p_pageNo.equals("-1"))
		{
			// Resetting the count to "0" lets the per-endpoint default below take over. For
			// example, a 2002 request built with 2000 rows and page "-1" ends up with 1000 rows.
			p_numOfRows = "0";
			p_pageNo = "1";
		}
		
		// Codes 1001 to 4004 go to the REST API and all other codes to server scripts. A code in
		// this range with no case below adds no endpoint segment, so the query follows the service
		// path directly.
		if ( (urlCode >= 1001) && (urlCode <= 4004) )
		{
			
			String service_url  = "http://api.visitkorea.or.kr/openapi/service/rest/";		
			service_url = service_url + serviceName +"/";
			
			switch (urlCode)
			{
				case 2001:		// 지역기반관광정보
					// List and detail endpoints default to 1000 rows and search endpoints to 20.
					// The default replaces the count only while it is still "0", so an explicit
					// count from the caller is kept.
					if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "areaBasedList"; break;
				case 2002:	// 위치기반관광정보
					if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "locationBasedList"; break;
				case 4003:		// 키워드로 검색
					if (p_numOfRows.equals("0")) p_numOfRows = "20";
					service_url = service_url + "searchKeyword"; break;
				case 4002:       // 행사정보조회
					if (p_numOfRows.equals("0")) p_numOfRows = "20";
					service_url = service_url + "searchFestival"; break;
				case 4004:       // 숙박정보조회
					if (p_numOfRows.equals("0")) p_numOfRows = "20";
					service_url = service_url + "searchStay"; break;
				case 4001:         // 코스정보조회
					if (p_numOfRows.equals("0")) p_numOfRows = "20";
					service_url = service_url + "searchCourse"; break;
				case 3001:     // 상세정보1(개요)
					if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "detailCommon"; break;
				case 3005:      // 상세정보2(인트로)
					if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "detailIntro"; break;
				case 3003:       // 상세정보3(반복정보)
                // Codes 3003 and 3004 share the detailInfo endpoint.
                case 3004:
                    if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "detailInfo"; break;
				case 3002:      // 이미지정보
					if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "detailImage"; break;
				case 1001:		// 지역코드
					if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "areaCode"; break;
				case 1002:		// 서비스분류코드
					if (p_numOfRows.equals("0")) p_numOfRows = "1000";
					service_url = service_url + "categoryCode"; break;
			}
			
			// The query starts with the service key, which is why every parameter appended later
			// by the getters begins with "&". Only the key needs AppUtils.urlEncode here; the
			// other values are fixed plain text or digits.
			returnUrl = service_url + "?" +"ServiceKey" + "=" + AppUtils.urlEncode("zB/aQkdKkW99Z18R6m2DNishpnbzxMatpa5dwkJ2c4sBqx142F8e9e51tFwMp6mggXsAZgttcxOU7CVhp1B1pg==") +
					"&" +"numOfRows" + "=" + p_numOfRows + 
					"&" +"pageNo" + "=" + p_pageNo + 
					"&" +"MobileOS" + "=" + "AND" +
					"&" +"MobileApp" + "=" + "KoreaTravelGuide";
		}
		else
		{
			if (AppUtils.isDebuggable(context)) {
			    // debug server
			    returnUrl = "http://api-server.example/KTG/releaseV3/";
			} else {
			    // release server
                returnUrl = "http://api-server.example/KTG/releaseV3/";
			}
			
			// A code with no case leaves only the server base, with no script name.
			switch (urlCode)
			{
			    case 5051:
			        returnUrl = returnUrl + "stats_insert.php"; break;
			    case 5052:
			        returnUrl = returnUrl + "stats_max.php"; break;
				case 5011:
					returnUrl = returnUrl + "notice.php";
					// Maps the service name to the notice page's lang value. Any name not listed
					// falls back to English.
					if (serviceName.equals("KorService")) {
						returnUrl = returnUrl + "?lang=kor"; 
					} else if (serviceName.equals("EngService")) {
						returnUrl = returnUrl + "?lang=eng"; 
					} else if (serviceName.equals("JpnService")) {
						returnUrl = returnUrl + "?lang=jpn"; 
					} else if (serviceName.equals("ChsService")) {
						returnUrl = returnUrl + "?lang=chs"; 
					} else if (serviceName.equals("ChtService")) {
						returnUrl = returnUrl + "?lang=cht"; 
					} else if (serviceName.equals("GerService")) {
						returnUrl = returnUrl + "?lang=ger"; 
					} else if (serviceName.equals("FreService")) {
						returnUrl = returnUrl + "?lang=fre"; 
					} else if (serviceName.equals("SpnService")) {
						returnUrl = returnUrl + "?lang=spn"; 
					} else if (serviceName.equals("RusService")) {
						returnUrl = returnUrl + "?lang=rus"; 
					} else {
						returnUrl = returnUrl + "?lang=eng";
					}
					break;
                case 5000:
                    returnUrl = returnUrl + "version.php"; break;
                case 5075:
                    returnUrl = returnUrl + "detailIntro.php"; break;
                case 5071:
                    returnUrl = returnUrl + "detailCommon.php"; break;
                case 5031:
                    returnUrl = returnUrl + "course_insert.php"; break;
                case 5032:
                    returnUrl = returnUrl + "course_delete.php"; break;
                case 5033:
                    returnUrl = returnUrl + "course_select.php"; break;
                case 5034:
                    returnUrl = returnUrl + "course_select_max.php"; break;
                case 5035:
                    returnUrl = returnUrl + "courseitem_insert.php"; break;
                case 5036:
                    returnUrl = returnUrl + "courseitem_delete.php"; break;
                case 5037:
                    returnUrl = returnUrl + "courseitem_select.php"; break;
                case 5041:
                    returnUrl = returnUrl + "grade_insert.php"; break;
                case 5042:
                    returnUrl = returnUrl + "grade_select.php"; break;
                case 5003:
                    returnUrl = returnUrl + "addgcm.php"; break;
                case 5062:
                // Both codes share one script; the getters tell them apart with the t parameter,
                // cnt or favorite.
                case 5063:
                    returnUrl = returnUrl + "itemstats.php"; break;
                case 5064:
                    returnUrl = returnUrl + "getarealist.php"; break;
                case 5005:
                    returnUrl = returnUrl + "get_tutuitem.php"; break;
                case 5023:
                    returnUrl = returnUrl + "getitemstats.php"; break;
                case 5013:
                    returnUrl = returnUrl + "adcount.php"; break;
                case 5065:
                    returnUrl = returnUrl + "addareaitemcounter.php"; break;
                case 5012:
                    returnUrl = returnUrl + "ad.php"; break;
                case 5001:
                    returnUrl = returnUrl + "getServiceCode.php"; break;
			}
		}
		
		// Both branches end here, so the base URL of either back end passes through
		// AppUtils.toLocalServer before a getter appends its parameters.
		return AppUtils.toLocalServer(returnUrl);
	}
	
//  --- URL GENERATOR ---

    public String getServiceCodeUrl(String lang) {
        // The 5001 URL has no query yet, so lang starts it. A service name outside the nine listed
        // leaves the value empty, giving a trailing "?lang=", and a null lang throws
        // NullPointerException.
        String url = buildDefaultUrl(5001,null) + "?lang=";
        if (lang.equals("KorService")) {
            url = url + "codekor";
        } else if (lang.equals("EngService")) {
            url = url + "codeeng";
        } else if (lang.equals("JpnService")) {
            url = url + "codejpn";
        } else if (lang.equals("ChsService")) {
            url = url + "codechs";
        } else if (lang.equals("ChtService")) {
            url = url + "codecht";
        } else if (lang.equals("GerService")) {
            url = url + "codeger";
        } else if (lang.equals("FreService")) {
            url = url + "codefre";
        } else if (lang.equals("SpnService")) {
            url = url + "codespn";
        } else if (lang.equals("RusService")) {
            url = url + "coderus";
        }
        return url;
    }
	
    /**
     * The category list narrowed to one third-level category.
     */
    public String getCategoryUrl(String lang, String cat3) {
        // cat3 is URL-encoded here, while lang goes on unchanged to getServiceCodeUrl.
        return getServiceCodeUrl(lang) + "&cat3=" + AppUtils.urlEncode(cat3);
    }

    public String getStatsInsertUrl(String contentid, String contenttype, String tit, String category, String image, String addr, String tel, String mapx, String mapy, String lang) {
        // contentid, contenttype and tit are always sent, each passed to AppUtils.urlEncode as
        // given. The remaining fields are left out when null.
        String getValues = "";
        getValues += "?contentid=" + AppUtils.urlEncode(contentid);
        getValues += "&contenttype=" + AppUtils.urlEncode(contenttype);
        getValues += "&tit=" + AppUtils.urlEncode(tit);
        if (category != null) { getValues += "&category=" + AppUtils.urlEncode(category); }
        if (image != null) { getValues += "&image=" + AppUtils.urlEncode(image); }
        if (addr != null) { getValues += "&addr=" + AppUtils.urlEncode(addr); }
        if (tel != null) { getValues += "&tel=" + AppUtils.urlEncode(tel); }
        if (mapx != null) { getValues += "&mapx=" + AppUtils.urlEncode(mapx); }
        if (mapy != null) { getValues += "&mapy=" + AppUtils.urlEncode(mapy); }
        if (lang != null) { getValues += "&lang=" + AppUtils.urlEncode(lang); }
        
        // Each stats insert reports a counter of 1.
        getValues += "&counter=1";

        return buildDefaultUrl(5051,null) + getValues;
    }

    public String getVersionUrl() {
        return buildDefaultUrl(5000,null);
    }
    
    public String getGradeSelectUrl(String contentId) {
        String params = "";
        params = params + "?contentid=" + AppUtils.urlEncode(contentId);
        return buildDefaultUrl(5042,null) + params;
    }
    
    public String getGradeInsertUrl(String uuid, String contentId, float point, String txt) {
        String params = "";
        params = params + "?uuid=" + AppUtils.urlEncode(uuid);
        params = params + "&contentid=" + AppUtils.urlEncode(contentId);
        // The float becomes text through String.valueOf, so 4.5f is sent as 4.5 and 4f as 4.0.
        if (String.valueOf(point) != null) { params = params + "&point=" + AppUtils.urlEncode(String.valueOf(point)); }
        if (txt != null) { params = params + "&txt=" + AppUtils.urlEncode(txt); }
        return buildDefaultUrl(5041,null) + params;
    }
    
    public String getGcmRegisterUrl(String regid, String lang) {
        // regid and lang go into the query as given, without AppUtils.urlEncode.
        String url = buildDefaultUrl(5003,null) + "?gid=" + regid + "&lang=" + lang;
        return url;
    }

    public String getAreaListUrl(String lang) {
        String url = "";
        url += "?lang=" + AppUtils.urlEncode(lang);
        // lang is URL-encoded and starts the query, since the 5064 URL has none.
        return buildDefaultUrl(5064,null) + url;
    }
    
    public String getFavoriteUrl(String contentid) {
        String fullUrl = buildDefaultUrl(5063,null);
        String parameters = "";
        // t=favorite selects one view of the script shared with getContentCountUrl.
        parameters += "?t=favorite";
        parameters += "&contentid=" + contentid;
        return fullUrl + parameters;
    }
    
    public String getContentCountUrl(String contentid) {
        String fullUrl = buildDefaultUrl(5062,null);
        String parameters = "";
        // t=cnt selects the count view of the same script as getFavoriteUrl. The contentid goes in
        // unencoded.
        parameters += "?t=cnt";
        parameters += "&contentid=" + contentid;
        return fullUrl + parameters;
    }

    public String getItemStatsUrl(String lang, String t) {
        String fullUrl = buildDefaultUrl(5023,null);
        String parameters = "";
        // lang and t are appended as given.
        parameters += "?lang=" + lang;
        parameters += "&t=" + t;
        return fullUrl + parameters;
    }
    
    public String getNoticeUrl() {
        // The lang query for this URL is already added inside buildUrl, from the service name set
        // at construction.
        return buildDefaultUrl(5011,null);
    }
    
    public String getDetailImageUrl(String p_contentId, String p_contentTypeId, String p_imageYN)
    {
        String returnUrl = null;
        String parameters = "";
        
        // contentId and contentTypeId are required. An empty value returns null instead of a URL,
        // and a null argument throws NullPointerException at equals; imageYN is optional.
        if(!p_contentId.equals(""))
        {
            parameters = parameters + "&" + "contentId" + "=" + p_contentId;
        } else return null;
        
        if(!p_contentTypeId.equals(""))
        {
            parameters = parameters + "&" + "contentTypeId" + "=" + p_contentTypeId;
        } else return null;
        
        if(!p_imageYN.equals(""))
        {
            parameters = parameters + "&" + "imageYN" + "=" + p_imageYN;
        }
        
        returnUrl = buildDefaultUrl(3002,null);
        returnUrl +=parameters;
        return returnUrl;
    }
    
    public String getAreaCodeUrl()
    {	
    	return buildDefaultUrl(1001,null);
    }
    
    public String getAreaCodeFilteredUrl(String p_areaCodeId)
    {	
    	String returnUrl = null;
    	// "0" means no area filter and yields the plain area-code URL. Any other value, for
    	// example "1", adds &areaCode=1. A null argument throws NullPointerException.
    	if (!p_areaCodeId.equals("0"))
    	{
    		returnUrl = buildDefaultUrl(1001,null);
    		returnUrl = returnUrl + "&" + "areaCode" + "=" + p_areaCodeId;
    		return returnUrl;
    	} 
    	else 
    	{
    		return buildDefaultUrl(1001,null); 
    	}
    }

    public String getAreaBasedListUrl(String pageNo, String p_contentTypeId, String p_areaCode, String p_sigunguCode, String p_cat1,
                                      String p_cat2, String p_cat3)
    {	
    	String returnUrl = null;
    	String parameters = "";
    	
    	if (!p_contentTypeId.equals(""))
    	{
    		parameters = parameters + "&" + "contentTypeId" + "=" + p_contentTypeId;
    	}
    	// areaCode and sigunguCode are appended even when empty, so the query can carry
    	// "&sigunguCode=" with no value. The type and category filters are dropped when empty.
    	parameters = parameters + "&" + "areaCode" + "=" + p_areaCode;
    	parameters = parameters + "&" + "sigunguCode" + "=" + p_sigunguCode;
    	if (!p_cat1.equals(""))
    	{
    		parameters = parameters + "&" + "cat1" + "=" + p_cat1;
    	}
		if (!p_cat2.equals(""))
		{
			parameters = parameters + "&" + "cat2" + "=" + p_cat2;
		}
    	if (!p_cat3.equals(""))
    	{
    		parameters = parameters + "&" + "cat3" + "=" + p_cat3;
    	}
    	
    	// pageNo passes through unchanged; null or "-1" gives page 1 with the 1000-row default.
    	returnUrl = buildDefaultUrl(2001,pageNo);
    	returnUrl +=parameters;
    	return returnUrl;
    }
    
    public String getLocationBasedListUrl(String pageNo, String p_mapX, String p_mapY, String p_radius, String p_contentTypeId)
    {	
    	String returnUrl = null;
    	String parameters = "";
    	
    	// mapX, mapY and radius are all required, and an empty one returns null. Only
    	// contentTypeId is optional.
    	if(!p_mapX.equals(""))
    	{
    		parameters = parameters + "&" + "mapX" + "=" + p_mapX;
    	}else return null;
    	
    	if(!p_mapY.equals(""))
    	{
    		parameters = parameters + "&" + "mapY" + "=" + p_mapY;
    	}else return null;
    	
    	if(!p_radius.equals(""))
    	{
    		parameters = parameters + "&" + "radius" + "=" + p_radius;
    	}else return null;
    	
    	if(!p_contentTypeId.equals(""))
    	{
    		parameters = parameters + "&" + "contentTypeId" + "=" + p_contentTypeId;
    	}
    	
    	// arrange=E is always appended, after any optional filter.
    	parameters = parameters + "&" + "arrange" + "=" + "E";
    	
    	// An explicit 2000 rows replaces the usual 1000 default. It survives unless pageNo is
    	// "-1", which makes buildUrl reset the count to 0 and apply 1000.
    	returnUrl = buildUrl(2002,pageNo,2000);
    	returnUrl += parameters;
    	return returnUrl;
    }
    
    public String getKeywordSearchUrl(String pageNo, String p_contentTypeId, String p_keyword, String areaCode, String sigunguCode, String cat1, String cat2, String cat3)
    {	
    	String returnUrl = null;
    	String parameters = "";
    	
    	// This getter checks each argument for null before comparing it, so null filters are
    	// simply omitted instead of throwing.
    	if ( (p_contentTypeId != null) && (!p_contentTypeId.equals("")) )
    	{
    		parameters += "&contentTypeId=" + p_contentTypeId;
    	}
    	
    	// The keyword is the only required value and the only one URL-encoded. A null or empty
    	// keyword returns null.
    	if ( (p_keyword != null) && (!p_keyword.equals("")) )
    	{
    		parameters += "&keyword=" + AppUtils.urlEncode(p_keyword);
    	} else return null;
    	
    	// areaCode "0" counts as no area, the same convention as getAreaCodeFilteredUrl.
    	if (areaCode != null && !areaCode.equals("0")) parameters += "&" + "areaCode=" + areaCode;
    	if (sigunguCode != null && !sigunguCode.equals("")) parameters += "&sigunguCode=" + sigunguCode;
    	if (cat1 != null && !cat1.equals("")) parameters += "&cat1=" + cat1;
    	if (cat2 != null && !cat2.equals("")) parameters += "&cat2=" + cat2;
    	if (cat3 != null && !cat3.equals("")) parameters += "&cat3=" + cat3;
    	
    	parameters = parameters + "&" + "arrange" + "=" + "B";
    	
    	returnUrl = buildDefaultUrl(4003,pageNo);
    	returnUrl +=parameters;
    	
    	return returnUrl;
    }
    
    public String getFestivalByDateUrl(String pageNo, String eventStartDate, String eventEndDate)
    {	
    	// Passing empty strings for every filter makes getFestivalSearchUrl drop them all, leaving
    	// only the date range, sort order and paging.
    	return getFestivalSearchUrl(pageNo, eventStartDate, eventEndDate, "", "", "", "", "");
    }
    
    public String getFestivalSearchUrl(String pageNo, String eventStartDate, String eventEndDate, String areaCode, String sigunguCode, String cat1, String cat2, String cat3)
    {	
    	String returnUrl = null;
    	String parameters = "";
    	
    	// Only the start date is required: an empty start returns null, while an empty end date is
    	// just left out. Each argument must be non-null because equals is called on it.
    	if(!eventStartDate.equals(""))
    	{
    		parameters = parameters + "&" + "eventStartDate" + "=" + eventStartDate;
    	} else return null;
    	
    	if(!eventEndDate.equals(""))
    	{
    		parameters = parameters + "&" + "eventEndDate" + "=" + eventEndDate;
    	}
    	
    	// areaCode is dropped when it is empty or "0".
    	if (!areaCode.equals("") && !areaCode.equals("0")) parameters = parameters + "&" + "areaCode=" + areaCode;
    	if (!sigunguCode.equals("")) parameters += "&sigunguCode=" + sigunguCode;
    	if (!cat1.equals("")) parameters += "&cat1=" + cat1;
    	if (!cat2.equals("")) parameters += "&cat2=" + cat2;
    	if (!cat3.equals("")) parameters += "&cat3=" + cat3;
    	
    	
    	parameters = parameters + "&" + "arrange" + "=" + "B";
    	
    	returnUrl = buildDefaultUrl(4002,pageNo);
    	returnUrl +=parameters;
    	return returnUrl;
    }
    
    public String getDetailCommonUrl(String p_contentId, String p_contentTypeId, String p_defaultYN, String p_firstImageYN, String p_areacodeYN, String p_catcodeYN, String p_addrinfoYN, String p_mapinfoYN, String p_overviewYN)
    {	
    	String returnUrl = null;
    	String parameters = "";
    	
    	// Only contentId is required. Every other flag is sent as given when non-empty and left
    	// out otherwise.
    	if(!p_contentId.equals(""))
    	{
    		parameters = parameters + "&" + "contentId" + "=" + p_contentId;
    	} else return null;
    	
    	if (!p_contentTypeId.equals(""))
    	{
    		parameters = parameters + "&" + "contentTypeId" + "=" + p_contentTypeId;
    	}
    	
    	if (!p_defaultYN.equals(""))
    	{
    		parameters = parameters + "&" + "defaultYN" + "=" + p_defaultYN;
    	}
    	
    	if (!p_firstImageYN.equals(""))
    	{
    		parameters = parameters + "&" + "firstImageYN" + "=" + p_firstImageYN;
    	}
    	
    	if (!p_areacodeYN.equals(""))
    	{	
    		parameters = parameters + "&" + "areacodeYN" + "=" + p_areacodeYN;
    	}
    	
    	if (!p_catcodeYN.equals(""))
    	{	
    		parameters = parameters + "&" + "catcodeYN" + "=" + p_catcodeYN;
    	}
    	
    	if (!p_addrinfoYN.equals(""))
    	{
    		parameters = parameters + "&" + "addrinfoYN" + "=" + p_addrinfoYN;
    	}
    	
    	if (!p_mapinfoYN.equals(""))
    	{
    		parameters = parameters + "&" + "mapinfoYN" + "=" + p_mapinfoYN;
    	}
    	
    	if (!p_overviewYN.equals(""))
    	{
    		parameters = parameters + "&" + "overviewYN" + "=" + p_overviewYN;
    	}
    	
    	returnUrl = buildDefaultUrl(3001,null);
    	returnUrl = returnUrl + parameters;
    	return returnUrl;
    }
    
    public String getDetailCommonPageUrl(String eventId)
    {
        // The id is sent as the cid parameter, appended without encoding.
        String returnUrl = buildDefaultUrl(5071,null) + "?cid=" + eventId;
        return returnUrl;
    }
    
    public String getDetailIntroPageUrl(String contentId)
    {
        String returnUrl = buildDefaultUrl(5075,null) + "?cid=" + contentId;
        return returnUrl;
    }
	    
    public String getDetailIntroUrl(String p_contentId, String p_contentTypeId, String p_introYN)
    {
    	String returnUrl = null;
    	String parameters = "";
    	
    	// Both ids are required here, unlike getDetailCommonUrl, where contentTypeId is optional.
    	if(!p_contentId.equals(""))
    	{
    		parameters = parameters + "&" + "contentId" + "=" + p_contentId;
    	} else return null;
    	
    	if (!p_contentTypeId.equals(""))
    	{
    		parameters = parameters + "&" + "contentTypeId" + "=" + p_contentTypeId;
    	} else return null;
    	
    	if (!p_introYN.equals(""))
    	{
    		parameters = parameters + "&" + "introYN" + "=" + p_introYN;
    	}
    	
    	
    	returnUrl = buildDefaultUrl(3005,null);
    	returnUrl +=parameters;
    	return returnUrl;
    }
    
    public String getDetailInfoUrl(String p_contentId, String p_contentTypeId, String p_infoYN)
    {	
    	String returnUrl = null;
    	String parameters = "";
    	
    	if(!p_contentId.equals(""))
    	{
    		parameters = parameters + "&" + "contentId" + "=" + p_contentId;
    	} else return null;
    	
    	if (!p_contentTypeId.equals(""))
    	{
    		parameters = parameters + "&" + "contentTypeId" + "=" + p_contentTypeId;
    	} else return null;
    	
    	if (!p_infoYN.equals(""))
    	{
    		// The flag argument is sent under the name detailYN.
    		parameters = parameters + "&" + "detailYN" + "=" + p_infoYN;
    	}
    	

    	// Uses code 3003, which buildUrl maps to detailInfo together with 3004, with the 1000-row
    	// default.
    	returnUrl = buildDefaultUrl(3003, null);
    	returnUrl +=parameters;
    	return returnUrl;
    }
}
