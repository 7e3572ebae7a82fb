/*
 * Saves items into four on-device stores under Robolectric and checks what reads back: favourites
 * looked up and deleted by id, viewed places, searched areas and starting points. Each test saves
 * one key twice, then checks how many rows remain and which row leads the list. Short sleeps
 * between saves keep the saves apart in time, so the expected order can't rest on a tie.
 */
package com.torbetra.tourguide.korea.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbetra.tourguide.korea.model.AreaItem;
import com.torbetra.tourguide.korea.model.PointItem;
import com.torbetra.tourguide.korea.model.TourItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	Context context = RuntimeEnvironment.getApplication();

	static TourItem item(int id, String title) {
		return new TourItem(id, 12, title, "A01010100", "http://img/" + id, "Seoul", "02-1", 126.9, 37.5, "EngService", "");
	}

	@Test
	public void favouritesAreAddedFoundAndRemovedById() {
		FavoriteStore store = new FavoriteStore(context);
		store.insertItem(item(1, "Palace"));
		store.insertItem(item(2, "Museum"));
		// Id 1 again with another title: the lookup still finds "Palace" first, and deleting id 1
		// leaves only item 2, so no row with id 1 outlives the delete.
		store.insertItem(item(1, "Palace again"));
		TourItem palace = store.queryItems("1").get(0);
		assertEquals("Palace", palace.title);
		assertEquals(12, palace.contentTypeId);
		assertEquals("http://img/1", palace.imageUrl);
		assertEquals("Seoul", palace.address);
		assertEquals(37.5, palace.mapY, 0);
		store.deleteItem("1");
		assertEquals(0, store.queryItems("1").size());
		assertEquals(1, store.queryAll().size());
	}

	@Test
	public void historyListsTheLastViewedFirstAndKeepsOneRowAPlace() throws Exception {
		HistoryStore store = new HistoryStore(context);
		store.saveHistory(item(1, "Palace"));
		Thread.sleep(5);
		store.saveHistory(item(2, "Museum"));
		Thread.sleep(5);
		store.saveHistory(item(1, "Palace"));
		// Palace, viewed again last, leads the false list and counts once, while the true list
		// starts with Museum, now the oldest view, so the repeat moved Palace's time forward.
		ArrayList<TourItem> recent = store.queryAllHistory(false);
		assertEquals(2, recent.size());
		assertEquals("Palace", recent.get(0).title);
		assertEquals("Museum", store.queryAllHistory(true).get(0).title);
	}

	@Test
	public void areaSearchesKeepTheirCountsNewestFirst() throws Exception {
		AreaStore areas = new AreaStore(context);
		areas.saveArea(new AreaItem(1, 23, "Seoul", "Jongno-gu", "EngService", "", 1, 2, 3, 4, 5, 6, 7));
		Thread.sleep(5);
		areas.saveArea(new AreaItem(6, 16, "Busan", "Haeundae-gu", "EngService", "", 1, 0, 0, 0, 0, 0, 0));
		Thread.sleep(5);
		// Jongno-gu again with its first count raised from 1 to 9: two rows remain and the newest
		// carries 9 and the last count 7, so the repeat replaced the earlier values.
		areas.saveArea(new AreaItem(1, 23, "Seoul", "Jongno-gu", "EngService", "", 9, 2, 3, 4, 5, 6, 7));
		ArrayList<AreaItem> list = areas.queryAllAreas(false);
		assertEquals(2, list.size());
		assertEquals("Jongno-gu", list.get(0).sigunguName);
		assertEquals(9, list.get(0).tourist);
		assertEquals(7, list.get(0).dining);

		LocationHistoryDb origins = new LocationHistoryDb(context);
		origins.saveLocation(new PointItem(126.978, 37.5665, "Seoul", "City Hall", "EngService", "", 1, 1, 2, 1, 1, 1, 1));
		Thread.sleep(5);
		origins.saveLocation(new PointItem(129.16, 35.1587, "Busan", "Haeundae", "EngService", "", 1, 0, 0, 0, 0, 0, 0));
		Thread.sleep(5);
		// City Hall again with its first count now 3; the row left behind it is Busan, the only
		// point with longitude above 129.
		origins.saveLocation(new PointItem(126.978, 37.5665, "Seoul", "City Hall", "EngService", "", 3, 1, 2, 1, 1, 1, 1));
		ArrayList<PointItem> visited = origins.queryAllHistory(false);
		assertEquals(2, visited.size());
		assertEquals("City Hall", visited.get(0).area2Name);
		assertEquals(3, visited.get(0).tourist);
		assertTrue(visited.get(1).mapX > 129);
	}
}
