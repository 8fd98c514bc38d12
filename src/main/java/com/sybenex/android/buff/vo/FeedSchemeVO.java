/*
 * Describes how a feed item is opened: an int type, a source kind and location, cover, banner,
 * thumbnail and badge images, neighbour ids, footer data and a minimum version. The class carries
 * this data as a Parcelable. The parcel layout is one int, twenty strings and then one int
 * standing for the nonCover flag, written and read in the same fixed order. getMinimumVersionCode
 * is the only member that computes anything: it turns the stored version text into an int.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedSchemeVO implements Parcelable {

	/**
	 * These are the values expected in the type field. Nothing in this class checks type against
	 * them, so any int is stored, parcelled and returned unchanged.
	 */
	public static final int FEED_TYPE_NORMAL = 1;
	public static final int FEED_TYPE_BOOK = 2;
	// 웹툰 리스트 (회차 리스트)
	public static final int FEED_TYPE_WEBTOON_LIST = 3;
	// 웹툰 뷰어
	public static final int FEED_TYPE_WEBTOON = 4;

	// 노벨 리스트 (회차 리스트)
	public static final int FEED_TYPE_NOVEL_LIST = 5;
	// 노벨 뷰어
	public static final int FEED_TYPE_NOVEL = 6;

	/**
	 * These are the expected values of srcType, compared as strings. The setter and the
	 * constructor accept any string, including null.
	 */
	public static final String SRC_TYPE_ONLINE = "online";
	public static final String SRC_TYPE_LOCAL = "local";

	private int type;
	private String srcType;
	private String src;
	private String coverImageUrl;
	/**
	 * Cover width and height are kept as text, so any numeric use must parse them and cope with
	 * null or non-numeric values.
	 */
	private String coverImageWidth;
	private String coverImageHeight;
	private String related;
	private String relatedTitle;
	private String minimumVersion;
	private String categoryId;
	private String toonListId;
	private String firstToonId;
	private String bannerImageUrl;
	private String prevId;
	private String nextId;
	private String thumbnailImageUrl;
	private String footerStyle;
	private String footerUrl;
	private String badgeImageUrl;
	private String authorMessage;
	private String schemeUrl;
	/**
	 * nonCover is set only by the constructor or a parcel, since there is no setter for it.
	 * getNonCover reads it back.
	 */
	private boolean nonCover;

	/**
	 * The parameters follow field order and parcel order. Twenty-one of the twenty-two are
	 * Strings, so swapping two neighbouring arguments still compiles and silently puts values in
	 * the wrong fields.
	 */
	public FeedSchemeVO(int type, String srcType, String src,
						String coverImageUrl, String coverImageWidth, String coverImageHeight,
						String related, String relatedTitle, String minimumVersion, String categoryId,
						String toonListId, String firstToonId, String bannerImageUrl, String prevId,
						String nextId, String thumbnailImageUrl, String footerStyle, String footerUrl,
						String badgeImageUrl, String authorMessage, String schemeUrl, boolean nonCover) {
		this.type = type;
		this.srcType = srcType;
		this.src = src;
		this.coverImageUrl = coverImageUrl;
		this.coverImageWidth = coverImageWidth;
		this.coverImageHeight = coverImageHeight;
		this.related = related;
		this.relatedTitle = relatedTitle;
		this.minimumVersion = minimumVersion;
		this.categoryId = categoryId;
		this.toonListId = toonListId;
		this.firstToonId = firstToonId;
		this.bannerImageUrl = bannerImageUrl;
		this.prevId = prevId;
		this.nextId = nextId;
		this.thumbnailImageUrl = thumbnailImageUrl;
		this.footerStyle = footerStyle;
		this.footerUrl = footerUrl;
		this.badgeImageUrl = badgeImageUrl;
		this.authorMessage = authorMessage;
		this.schemeUrl = schemeUrl;
		this.nonCover = nonCover;
	}

	public FeedSchemeVO(Parcel src) {
		readFromParcel(src);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The reads are positional and must mirror writeToParcel one for one. No class loader is
	 * needed here because only ints and strings are stored, with no nested objects.
	 */
	private void readFromParcel(Parcel in) {
		this.type = in.readInt();
		this.srcType = in.readString();
		this.src = in.readString();
		this.coverImageUrl = in.readString();
		this.coverImageWidth = in.readString();
		this.coverImageHeight = in.readString();
		this.related = in.readString();
		this.relatedTitle = in.readString();
		this.minimumVersion = in.readString();
		this.categoryId = in.readString();
		this.toonListId = in.readString();
		this.firstToonId = in.readString();
		this.bannerImageUrl = in.readString();
		this.prevId = in.readString();
		this.nextId = in.readString();
		this.thumbnailImageUrl = in.readString();
		this.footerStyle = in.readString();
		this.footerUrl = in.readString();
		this.badgeImageUrl = in.readString();
		this.authorMessage = in.readString();
		this.schemeUrl = in.readString();
		// Any nonzero int reads back as true, and writeToParcel only ever writes 1 or 0.
		this.nonCover = (in.readInt() != 0);
	}

	/**
	 * The flags argument is not used. This sequence is the wire layout, so a new field must be
	 * added at the same position both here and in readFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeString(this.srcType);
		dest.writeString(this.src);
		dest.writeString(this.coverImageUrl);
		dest.writeString(this.coverImageWidth);
		dest.writeString(this.coverImageHeight);
		dest.writeString(this.related);
		dest.writeString(this.relatedTitle);
		dest.writeString(this.minimumVersion);
		dest.writeString(this.categoryId);
		dest.writeString(this.toonListId);
		dest.writeString(this.firstToonId);
		dest.writeString(this.bannerImageUrl);
		dest.writeString(this.prevId);
		dest.writeString(this.nextId);
		dest.writeString(this.thumbnailImageUrl);
		dest.writeString(this.footerStyle);
		dest.writeString(this.footerUrl);
		dest.writeString(this.badgeImageUrl);
		dest.writeString(this.authorMessage);
		dest.writeString(this.schemeUrl);
		dest.writeInt(this.nonCover ? 1 : 0);
	}

	/**
	 * The Parcel framework calls this CREATOR to rebuild FeedSchemeVO instances, including when
	 * FeedMoreVO reads one back with readValue.
	 */
	public static final Creator<FeedSchemeVO> CREATOR = new Creator<FeedSchemeVO>() {
		@Override
		public FeedSchemeVO createFromParcel(Parcel source) {
			return new FeedSchemeVO(source);
		}

		@Override
		public FeedSchemeVO[] newArray(int size) {
			return new FeedSchemeVO[size];
		}
	};

	public int getType() {
		return type;
	}

	public String getSrcType() {
		return srcType;
	}

	public String getSrc() {
		return src;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public String getCoverImageWidth() {
		return coverImageWidth;
	}

	public String getCoverImageHeight() {
		return coverImageHeight;
	}

	public String getRelated() {
		return related;
	}

	public String getRelatedTitle() {
		return relatedTitle;
	}

	public String getMinimumVersion() {
		return minimumVersion;
	}

	/**
	 * With null the method returns 0 without trying to parse, and "15" gives 15. Text such as
	 * "1.2.0", or a number beyond int range such as "2147483648", throws and falls through to 0. A
	 * result of 0 therefore covers both a missing version and an unreadable one.
	 */
	public int getMinimumVersionCode() {
		try {
			return (minimumVersion != null) ? Integer.parseInt(minimumVersion) : 0;
		} catch (NumberFormatException e) {
			// a non-numeric version counts as 0
		}
		return 0;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getToonListId() {
		return toonListId;
	}

	public String getFirstToonId() {
		return firstToonId;
	}

	public String getBannerImageUrl() {
		return bannerImageUrl;
	}

	public String getPrevId() {
		return prevId;
	}

	public String getNextId() {
		return nextId;
	}

	public String getThumbnailImageUrl() {
		return thumbnailImageUrl;
	}

	public String getFooterStyle() {
		return footerStyle;
	}

	public String getFooterUrl() {
		return footerUrl;
	}

	public String getBadgeImageUrl() {
		return badgeImageUrl;
	}

	public String getAuthorMessage() {
		return authorMessage;
	}

	public String getSchemeUrl() {
		return schemeUrl;
	}

	public boolean getNonCover() {
		return nonCover;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSrcType(String srcType) {
		this.srcType = srcType;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public void setCoverImageWidth(String coverImageWidth) {
		this.coverImageWidth = coverImageWidth;
	}

	public void setCoverImageHeight(String coverImageHeight) {
		this.coverImageHeight = coverImageHeight;
	}

	public void setRelated(String related) {
		this.related = related;
	}

	public void setRelatedTitle(String relatedTitle) {
		this.relatedTitle = relatedTitle;
	}

	public void setMinimumVersion(String minimumVersion) {
		this.minimumVersion = minimumVersion;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setToonListId(String toonListId) {
		this.toonListId = toonListId;
	}

	public void setFirstToonId(String firstToonId) {
		this.firstToonId = firstToonId;
	}

	public void setBannerImageUrl(String bannerImageUrl) {
		this.bannerImageUrl = bannerImageUrl;
	}

	public void setPrevId(String prevId) {
		this.prevId = prevId;
	}

	public void setNextId(String nextId) {
		this.nextId = nextId;
	}

	public void setThumbnailImageUrl(String thumbnailImageUrl) {
		this.thumbnailImageUrl = thumbnailImageUrl;
	}

	public void setFooterStyle(String footerStyle) {
		this.footerStyle = footerStyle;
	}

	/**
	 * The value goes into footerUrl whatever the parameter name. footerStyle is changed only
	 * through setFooterStyle.
	 */
	public void setFooterUrl(String footerStyleUrl) {
		this.footerUrl = footerStyleUrl;
	}

	public void setBadgeImageUrl(String badgeImageUrl) {
		this.badgeImageUrl = badgeImageUrl;
	}

	public void setAuthorMessage(String authorMessage) {
		this.authorMessage = authorMessage;
	}

	public void setSchemeUrl(String schemeUrl) {
		this.schemeUrl = schemeUrl;
	}
}
