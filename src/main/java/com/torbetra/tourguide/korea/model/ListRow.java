package com.torbetra.tourguide.korea.model;

/**
 * One review of a place: the reviewer's uuid, the place's contentId, the score, the text and the
 * edit date, stored as given, with no range checks.
 */
public class ListRow {
	public int contentId;
	public float score;
	public String title;
	public String editDate;
	public String uuid;

	public ListRow(String uuid, int contentId, float score, String title, String editDate) {
		super();
		this.contentId = contentId;
		this.score = score;
		this.title = title;
		this.editDate = editDate;
		this.uuid = uuid;
	}
}
