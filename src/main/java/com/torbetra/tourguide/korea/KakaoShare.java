/*
 * Hands content off to other apps from a Context: a KakaoLink message with text, an image and an
 * app button, a plain-text send to a chat app found by its package id, and a geo: map view. The
 * constructor creates the KakaoLink instance and the single message builder that sendKakaoLink
 * later fills and sends, so construction has to succeed before any send. A missing target app in
 * the map or chat path is reported with a short toast.
 */
package com.torbetra.tourguide.korea;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;
import com.torbetra.platform.util.AppUtils;
import com.torbetra.platform.util.Logger;
import com.torbetra.platform.view.CustomToast;
import com.torbetra.tourguide.korea.model.ContentDetail;

import java.util.List;


public class KakaoShare {

	Context context;
	KakaoLink kakaoLink;
	KakaoTalkLinkMessageBuilder messageBuilder;
	
	public KakaoShare(Context context)
	{
		this.context = context;		
		
        try {
			// The link and the builder are created together; if getKakaoLink throws, the stack
			// trace is printed and both fields stay null.
			kakaoLink = KakaoLink.getKakaoLink(this.context);
	        messageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
		} catch (KakaoParameterException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks the installed applications and stops at the first package name that equals the chat
	 * app's id; flags 0 asks for no extra metadata.
	 */
	private boolean isLineInstalled()
	{
		boolean installed = false;
		
    	List<ApplicationInfo> packages;
    	PackageManager pm;
    	pm = context.getPackageManager();
    	//get a list of installed apps.
    	packages = pm.getInstalledApplications(0);

    	for (ApplicationInfo packageInfo : packages) {
    	    if(packageInfo.packageName.equals("jp.naver.line.android"))
    	    {
    	        installed = true;
    	        break;
    	    }
    	}
    	
	    return installed;
	}	
	
	public void openMap(ContentDetail item)
	{		
		try
		{
			if(item.mapX != null && item.mapY != null)
			{
		
				// Latitude (mapY) comes before longitude (mapX), and is repeated in q with the
				// title in parentheses as the marker label, e.g. mapY 37.5, mapX 127.0, title
				// Palace gives geo:37.5,127.0?q=37.5,127.0(Palace).
				Uri uri = Uri.parse("geo:"+item.mapY+","+item.mapX+"?q="+item.mapY+","+item.mapX+"("+item.title+")"); 
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		        // Naming the class makes this an explicit intent, so startActivity throws
		        // ActivityNotFoundException when that activity is absent, which the catch below
		        // turns into a toast.
		        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		        context.startActivity(intent);
			}
			else
			{
				if(AppUtils.isDebuggable(context))
				{
					CustomToast.makeText(context, "Gps data is null", Toast.LENGTH_SHORT).show();
				}
			}
		}
		catch(ActivityNotFoundException ex)
		{
			CustomToast.makeText(context, "지도 정보가 없습니다.", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void shareToLine(String text)
	{
		if(isLineInstalled() == true)
	    {
	        Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setClassName("jp.naver.line.android", "jp.naver.line.android.activity.selectchat.SelectChatActivity");
	        intent.setType("text/plain");
	        intent.putExtra(Intent.EXTRA_TEXT, text);
	        context.startActivity(intent);
	    }
	    else
	    {
	    	CustomToast.makeText(context, "라인 어플리케이션이 없습니다.", Toast.LENGTH_SHORT).show();
	    }
	}
	
/**
 * Adds the text, a 300 by 200 image and one app button carrying executeParam and marketParam to
 * the shared builder, then sends the built message with the given context; a
 * KakaoParameterException is logged and not rethrown.
 */
public void sendKakaoLink(String info, String imgUrl, String executeParam, String marketParam){
    
   

    try {
        messageBuilder.addText(info)
                      .addImage(imgUrl, 300, 200)
                      .addAppButton("앱으로 이동", 
                                    new AppActionBuilder()
                                            .addActionInfo(AppActionInfoBuilder
                                                            .createAndroidActionInfoBuilder()
                                                            .setExecuteParam(executeParam)
                                                            .setMarketParam(marketParam)
                                                            .build())
                                            .build())
                      .build();
        
        kakaoLink.sendMessage(messageBuilder.build(), context);
    } catch (KakaoParameterException e) {
        Logger.error(e.toString());
    }
}

}
