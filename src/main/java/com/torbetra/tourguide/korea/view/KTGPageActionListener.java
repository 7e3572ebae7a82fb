package com.torbetra.tourguide.korea.view;

/**
 *  ****************************************
 * KoreaTGuide page action을 처리할 때 발생하는 listener class. <br>
 *****************************************/
public interface KTGPageActionListener {

	/**
	 * on page action.
	 */
	public void onPageAction();
}
