/*
 * Plain holder of one lodging room, tied to its place by contentId and contentTypeId. Every field
 * is a String, including counts, sizes, fees and the yes/no facility fields.
 */
package com.torbetra.tourguide.korea.model;

/**
 * One room of a lodging (detailInfo).
 */
public class RoomInfo {
	public String contentId;
	public String contentTypeId;
	public String roomCode;
	public String roomTitle;
	public String roomSize1;
	public String roomCount;
	public String roomBaseCount;
	public String roomMaxCount;
	/**
	 * Minimum fees come in pairs for off-season and peak season, each with a 1 and a 2 variant.
	 */
	public String roomOffSeasonMinFee1;
	public String roomOffSeasonMinFee2;
	public String roomPeakSeasonMinFee1;
	public String roomPeakSeasonMinFee2;
	public String roomIntro;
	public String roomBathFacility;
	public String roomBath;
	public String roomHomeTheater;
	public String roomAirCondition;
	public String roomTv;
	public String roomPc;
	public String roomCable;
	public String roomInternet;
	public String roomRefrigerator;
	public String roomToiletries;
	public String roomSofa;
	public String roomCook;
	public String roomTable;
	public String roomHairDryer;
	public String roomSize2;
	/**
	 * The five image URLs pair by number with the five Alt fields below: roomImg1 goes with
	 * roomImg1Alt, and so on.
	 */
	public String roomImg1;
	public String roomImg2;
	public String roomImg3;
	public String roomImg4;
	public String roomImg5;
	public String roomImg1Alt;
	public String roomImg2Alt;
	public String roomImg3Alt;
	public String roomImg4Alt;
	public String roomImg5Alt;
}
