package com.torbetra.tourguide.korea.view;

/**
 * ****************************************
 * KoreaTGuide filter select 가 변경되었을때 호출되는 listener class. <br>
 *****************************************/
public interface KTGFilterSelectListener {

	/**
	 * on select change listener.
	 * @param selects the selects
	 */
	public void onSelectChangeListener(boolean[] selects);
}
