/*
 * Holds one feed entry's summary (ids, titles, thumbnail, counts and score, all kept as strings)
 * plus a nested FeedSchemeVO, and moves it between Android components as a Parcelable. The sender
 * calls writeToParcel. The receiver goes through CREATOR, the Parcel constructor and
 * readFromParcel, which must read the fields in the order they were written. The nested scheme is
 * set only by a constructor or a parcel, because it has no setter.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedMoreVO implements Parcelable{

	private String id;
	private String title;
	private String categoryId;
	private String categoryTitle;
	private String thumbnailUrl;
	private String likeNum;
	private String replayNum;
	private String scoreAvg;
	private FeedSchemeVO feedSchemeVO;

	/**
	 * The category argument fills categoryId, the same field that setCategory writes.
	 */
	public FeedMoreVO(String id, String title, String category,String categoryTitle,
					  String thumbnailUrl, String likeNum, String replayNum, String scoreAvg, FeedSchemeVO feedSchemeVO) {
		this.id = id;
		this.title = title;
		this.categoryId = category;
		this.categoryTitle = categoryTitle;
		this.thumbnailUrl = thumbnailUrl;
		this.likeNum = likeNum;
		this.replayNum = replayNum;
		this.scoreAvg = scoreAvg;
		this.feedSchemeVO = feedSchemeVO;
	}

	public FeedMoreVO(Parcel src) {
		readFromParcel(src);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel values carry no names, so these reads must follow writeToParcel exactly. Moving one
	 * line on either side shifts every later value into the wrong field.
	 */
	private void readFromParcel(Parcel in) {
		// readValue needs a loader that can see FeedSchemeVO so it can find that class's CREATOR.
		// A null scheme comes back as null, because writeValue records a null tag instead of an
		// object.
		ClassLoader classLoader = FeedSchemeVO.class.getClassLoader();

		id = in.readString();
		title = in.readString();
		categoryId = in.readString();
		categoryTitle = in.readString();
		thumbnailUrl = in.readString();
		likeNum = in.readString();
		replayNum = in.readString();
		scoreAvg = in.readString();
		feedSchemeVO = (FeedSchemeVO) in.readValue(classLoader);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(categoryId);
		dest.writeString(categoryTitle);
		dest.writeString(thumbnailUrl);
		dest.writeString(likeNum);
		dest.writeString(replayNum);
		dest.writeString(scoreAvg);
		// writeValue writes a type tag before the object, which is why the matching read must be
		// readValue rather than readString.
		dest.writeValue(feedSchemeVO);
	}

	/**
	 * Android's Parcel machinery uses this CREATOR to rebuild single objects and to size arrays
	 * when a FeedMoreVO is unparcelled.
	 */
	public static final Creator<FeedMoreVO> CREATOR = new Creator<FeedMoreVO>() {
		@Override
		public FeedMoreVO createFromParcel(Parcel source) {
			return new FeedMoreVO(source);
		}

		@Override
		public FeedMoreVO[] newArray(int size) {
			return new FeedMoreVO[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getLikeNum() {
		return likeNum;
	}

	public String getReplayNum() {
		return replayNum;
	}

	public String getScoreAvg() {
		return scoreAvg;
	}

	public FeedSchemeVO getFeedSchemeVO() {
		return feedSchemeVO;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCategory(String category) {
		this.categoryId = category;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setLikeNum(String likeNum) {
		this.likeNum = likeNum;
	}

	public void setReplayNum(String replayNum) {
		this.replayNum = replayNum;
	}

	public void setScoreAvg(String scoreAvg) {
		this.scoreAvg = scoreAvg;
	}
}
