package com.torbetra.tourguide.korea.model;

/**
 * One list row; order and score are stored as given, with no range checks.
 */
public class ListRow {
	public int order;
	public float score;
	public String title;
	public String iconUrl;
	public String label;

	public ListRow(String label, int order, float score, String title, String iconUrl) {
		super();
		this.order = order;
		this.score = score;
		this.title = title;
		this.iconUrl = iconUrl;
		this.label = label;
	}
}
