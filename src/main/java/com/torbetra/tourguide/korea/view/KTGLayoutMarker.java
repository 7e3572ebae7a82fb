/*
 * Declares no members, so any class can implement it as a plain marker type.
 */
package com.torbetra.tourguide.korea.view;

public interface KTGLayoutMarker {

}
