/*
 * Deferred task that scrolls the detail screen's scroll view to the left and top offsets that were
 * fixed when the task was created.
 */
package com.torbetra.tourguide.korea.activity;

class ScrollToRunnable implements Runnable {
    final ScrollTouchListener owner;
    private final int left;
    private final int top;

    ScrollToRunnable(final ScrollTouchListener owner, final int left, final int top) {
        this.owner = owner;
        this.left = left;
        this.top = top;
    }

    @Override
    public void run() {
        owner.activity.scrollView.scrollTo(left, top);
    }
}
