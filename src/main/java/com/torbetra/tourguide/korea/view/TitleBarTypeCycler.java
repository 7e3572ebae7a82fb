package com.torbetra.tourguide.korea.view;

import com.torbetra.platform.view.ToastListener;

/**
 * Steps the layout's title bar type on each toast click.
 */
class TitleBarTypeCycler implements ToastListener {
	final KTGSlidingLayout titleBar;
	
	TitleBarTypeCycler(KTGSlidingLayout titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onToastClick() {
		if (this.titleBar.titleBarType > 2) {
			this.titleBar.titleBarType = 0;
		}
		// The argument is the value before the increment, and the field is raised by one before
		// setTitleBarType runs; any value above 2 was reset to 0 first.
		this.titleBar.setTitleBarType(this.titleBar.titleBarType++);
	}
}
