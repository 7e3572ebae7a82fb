/*
 * Holds the posting service and the joined message text for a run on its handler.
 */
package com.torbetra.tourguide.korea.gcm;

class MessageRunnable implements Runnable {
	String message;
    final GcmIntentService service;

    public MessageRunnable(GcmIntentService service,String message){
    	this.service = service;
        this.message=message;
    }
    public void run() {
        
    }
}
