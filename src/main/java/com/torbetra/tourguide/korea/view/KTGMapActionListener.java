package com.torbetra.tourguide.korea.view;

/**
 *  ****************************************
 * KoreaTGuide map action을 처리한뒤 호출되어지는 listener class. <br>
 *****************************************/
public interface KTGMapActionListener {

	/**
	 * on map action.
	 */
	public void onMapAction();
}
