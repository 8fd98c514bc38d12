/*
 * Holds one feed post and the content shown around it. It can be built from explicit values, from
 * a server JSON response through parseFromObject, or from an Android Parcel. parseFromObject reads
 * the top-level "post" object into the main fields and turns each "attributes" object into a
 * FeedSchemeVO with a numeric type code. It then reads the "more" object into the related,
 * recommended, previous and next entries, and finally the promotion flags and GA dimension
 * strings. writeToParcel and readFromParcel walk the same fields in the same order, because a
 * Parcel stores values by position, not by name.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.sybenex.android.buff.util.FeedSchemeParser;
import com.sybenex.android.buff.util.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.b.d.e;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Parcelable so a parsed post can be handed between Android components. JSON input goes
 * through the APIBaseVO constructor, and parsing is done in the parseFromObject override below.
 */
public class FeedVO extends APIBaseVO implements Parcelable {

    /**
     * The three promotion flags come from the top-level booleans isPromotion, isToyrunPromotion
     * and isSummerPromotion. They are not read from the "post" object, so they are set even when
     * "post" is absent.
     */
    private boolean mIsPromotion;
    private boolean mIsToyRunPromotion;
    private boolean mIsSummerPromotion;

    /**
     * Strings from the top-level "GADimension" array, kept in array order. A null element is
     * stored as the literal text "null". The list stays null when the array is missing from the
     * JSON.
     */
    private ArrayList<String> mGaDimensionList;
    // post id
    private String mId;
    // 제목
    private String mTitle;
    // 웹 url
    private String mUrl;
    // 본문
    private String mPostContent;
    // 카테고리 id
    private String mCategoryID;
    /**
     * Category title as sent by the server, stored without any HTML conversion.
     */
    private String mCategoryTitle;
    // post 작성일 (timestamp)
    private Date mDate;
    // post 작성일
    private String mDateStr;
    // 대표 이미지 url
    private String mThumbnailImageUrl;
    // 대표 이미지 width
    private int mThumbnailWidth;
    // 대표 이미지 height
    private int mThumbnailHeight;
    /**
     * Thumbnail height divided by width, computed once when the object is built. Example: width
     * 800 and height 600 give 0.75. Because this is double division, a width of 0 gives Infinity,
     * or NaN when the height is also 0, and nothing is thrown.
     */
    private double mThumbnailRatio;
    // 좋아요 수
    private String mLikeNum;
    // 답글 수
    private String mReplyNum;
    // 내꺼 좋아요 여부
    private String mMyLiked;
    /**
     * Average score kept as the raw string from the JSON; it is not parsed into a number.
     */
    private String mScoreAvg;
    private String mAuthorName;
    /**
     * Only assigned by setVisibility or read back from a Parcel; parseFromObject never sets it.
     */
    private String mVisibility;
    /**
     * Built from the "attributes" object of "post". It stays null when that object is absent,
     * unless setFeedSchemeVO or parserFeedScheme supplies one.
     */
    private FeedSchemeVO mFeedSchemeVO;
    /**
     * Entries from "more.others", in JSON order. The list is null if that array is missing, and an
     * empty list if it is present but empty.
     */
    private ArrayList<FeedMoreVO> mMoreFeedList;
    /**
     * Previous and next entries come from "more.prev" and "more.next". Each stays null when its
     * key is absent.
     */
    private FeedMoreVO mPrevFeed;
    private FeedMoreVO mNextFeed;
    /**
     * Entries from "more.recommends"; null when that array is missing.
     */
    private ArrayList<BuffListItemVO> mRecommendList;
    private ExtraInfoVO mExtraInfo;
    /**
     * Filled from the "registeredAt" array of "post", with one ToonCategoryVO per element.
     */
    private ArrayList<ToonCategoryVO> mRegisteredAt;
    private ToonLatestVO mToonLatest;
    private String mRegisteredAtText;

    /**
     * Leaves every field at its Java default: null references, 0 numbers and false flags.
     */
    public FeedVO() {
    }

    /**
     * Used by CREATOR. It only works on a Parcel written by writeToParcel, because the read order
     * must match the write order.
     */
    public FeedVO(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Builds a post without JSON. The feed scheme, the related lists, prev/next, the promotion
     * flags, the GA dimensions and visibility are all left unset. The date argument is unboxed by
     * new Date(date), so it must not be null.
     */
    public FeedVO(String id, String title, String url, String content,
                  String categoryId, String categoryTitle,
                  Long date, String dateStr, String thumbnail, int width, int height,
                  String likeNum, String replyNum, String myLiked, String scoreAvg,
                  String authorName, ExtraInfoVO extraInfo,
                  ArrayList<ToonCategoryVO> registeredAt, String registeredAtText, ToonLatestVO toonLatest) {
        this.mId = id;
        // Html.fromHtml(...).toString() removes markup and decodes entities, so "A &amp; <b>B</b>"
        // becomes "A & B". A null title stays null.
        this.mTitle = title != null ? Html.fromHtml(title).toString() : null;
        this.mUrl = url;
        // Unlike the title, content is converted with no null check.
        this.mPostContent = Html.fromHtml(content).toString();
        this.mCategoryID = categoryId;
        this.mCategoryTitle = categoryTitle;
        this.mDate = new Date(date);
        this.mDateStr = dateStr;
        this.mThumbnailImageUrl = thumbnail;
        this.mThumbnailWidth = width;
        this.mThumbnailHeight = height;
        // Same height/width ratio as in parseFromObject. For example, 400 by 300 gives 0.75.
        this.mThumbnailRatio = (double) mThumbnailHeight / (double) mThumbnailWidth;
        this.mLikeNum = likeNum;
        this.mReplyNum = replyNum;
        this.mMyLiked = myLiked;
        this.mScoreAvg = scoreAvg;
        this.mAuthorName = authorName;
        this.mExtraInfo = extraInfo;
        this.mRegisteredAt = registeredAt;
        this.mRegisteredAtText = registeredAtText;
        this.mToonLatest = toonLatest;
    }

    /**
     * Passes the object to APIBaseVO. The fields of this class are filled only when
     * parseFromObject runs.
     */
    public FeedVO(JSONObject obj) {
        super(obj);
    }

    /**
     * Returns one src value for each <img> tag found in htmlStr, in document order. Tags without a
     * src add nothing, so this list's indexes need not line up with the width or height lists.
     */
    private ArrayList<String> getImgSrc(String htmlStr) {
        // Trace on <img src="a.png" width="10">: "<img" matches, [^>]* runs up to "src=", the
        // optional quote is consumed, and the group takes "a.png", stopping at the closing quote.
        // [^>]* cannot cross '>', so the match never leaves one tag.
        Pattern p =
                Pattern.compile("<img[^>]*src=[\"']?([^>\"']+)[\"']?[^>]*>");
        ArrayList<String> listImgSrc = new ArrayList<String>();

        Matcher m = p.matcher(htmlStr);
        // Each find() resumes after the previous match, so one tag yields at most one value.
        while (m.find()) {
            listImgSrc.add(m.group(1));
        }
        return listImgSrc;
    }

    /**
     * Works like getImgSrc but captures the height attribute. For <img src="a.png" height="20"> it
     * collects "20" as a string; the value is not converted to a number.
     */
    private ArrayList<String> getImageHeight(String html) {
        Pattern p =
                Pattern.compile("<img[^>]*height=[\"']?([^>\"']+)[\"']?[^>]*>");
        ArrayList<String> listImgHeight = new ArrayList<String>();

        Matcher m = p.matcher(html);
        while (m.find()) {
            listImgHeight.add(m.group(1));
        }

        return listImgHeight;
    }

    /**
     * Works like getImageHeight for the width attribute. <img width='10'> yields "10", because
     * single or double quotes, or none, are accepted.
     */
    private ArrayList<String> getImageWidth(String html) {
        Pattern p =
                Pattern.compile("<img[^>]*width=[\"']?([^>\"']+)[\"']?[^>]*>");
        ArrayList<String> listImgWidth = new ArrayList<String>();

        Matcher m = p.matcher(html);
        while (m.find()) {
            listImgWidth.add(m.group(1));
        }

        return listImgWidth;
    }

    /**
     * Replaces mFeedSchemeVO with whatever FeedSchemeParser.parse() returns for path, including
     * any scheme set earlier from JSON.
     */
    private void parserFeedScheme(String path) {
        FeedSchemeParser parser = new FeedSchemeParser(path);
        setFeedSchemeVO(parser.parse());
    }

    public String getAuthorName() {
        return mAuthorName;
    }

    public String getCategoryID() {
        return mCategoryID;
    }

    public String getCategoryTitle() {
        return mCategoryTitle;
    }

    /**
     * Returns mPostContent. When the object was parsed from JSON, this text came from e.a rather
     * than Html.fromHtml.
     */
    public String getContent() {
        return mPostContent;
    }

    public Date getDate() {
        return mDate;
    }

    public String getDateStr() {
        return mDateStr;
    }

    public ExtraInfoVO getExtraInfo() {
        return mExtraInfo;
    }

    public FeedSchemeVO getFeedScheme() {
        return mFeedSchemeVO;
    }

    /**
     * May contain the string "null" in place of null array elements, and is null when no
     * GADimension array was parsed.
     */
    public ArrayList<String> getGaDimensionList() {
        return mGaDimensionList;
    }

    public String getId() {
        return mId;
    }

    public String getLikeNum() {
        return mLikeNum;
    }

    /**
     * Null after JSON parsing without "more.others", but never null after reading from a Parcel.
     */
    public ArrayList<FeedMoreVO> getMoreFeedList() {
        return mMoreFeedList;
    }

    public String getMyLiked() {
        return mMyLiked;
    }

    public FeedMoreVO getNextFeed() {
        return mNextFeed;
    }

    public FeedMoreVO getPrevFeed() {
        return mPrevFeed;
    }

    public ArrayList<BuffListItemVO> getRecommendList() {
        return mRecommendList;
    }

    public ArrayList<ToonCategoryVO> getRegisteredAt() {
        return mRegisteredAt;
    }

    public String getRegisteredAtText() {
        return mRegisteredAtText;
    }

    public String getReplyNum() {
        return mReplyNum;
    }

    public String getScoreAvg() {
        return mScoreAvg;
    }

    public int getThumbnailImageHeight() {
        return mThumbnailHeight;
    }

    public String getThumbnailImageUrl() {
        return mThumbnailImageUrl;
    }

    public int getThumbnailImageWidth() {
        return mThumbnailWidth;
    }

    /**
     * Returns the stored ratio. It is not recomputed from the current width and height.
     */
    public double getThumbnailRatio() {
        return mThumbnailRatio;
    }

    public String getTitle() {
        return mTitle;
    }

    public ToonLatestVO getToonLatest() {
        return mToonLatest;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Null for an object that was only parsed from JSON, since parsing never sets this field.
     */
    public String getVisibility() {
        return mVisibility;
    }

    public boolean isPromotion() {
        return mIsPromotion;
    }

    public boolean isSummerPromotion() {
        return mIsSummerPromotion;
    }

    public boolean isToyRunPromotion() {
        return mIsToyRunPromotion;
    }

    @Override
    protected void parseFromObject(JSONObject obj) {
        // The superclass parse runs first, so its fields are set before this class reads "post"
        // and "more".
        super.parseFromObject(obj);

        JSONArray otherJsonArray;
        JSONObject otherJsonObject;

        // A single try covers the whole parse. Any exception stops it at that point: fields
        // already assigned keep their new values, later fields keep their old values, and the
        // stack trace is printed.
        try {
            JSONObject more = null;

            // myLiked is read from the top-level object, not from "post", so it is set even when
            // "post" is missing.
            mMyLiked = JsonUtils.getString(obj, "myLiked");
            JSONObject post = JsonUtils.getJSONObject(obj, "post");
            // When "post" is absent, none of the post fields below are touched.
            if (post != null) {
                mId = JsonUtils.getString(post, "postId");
                // The title is fetched twice: once for the null test and once for the HTML
                // conversion.
                mTitle = JsonUtils.getString(post, "title") != null ?
                        Html.fromHtml(JsonUtils.getString(post, "title")).toString() : null;
                // Content from the main post is passed to e.a with false. Content in the others,
                // prev and next entries is passed to Html.fromHtml instead.
                mPostContent = JsonUtils.getString(post, "content") != null ?
                        e.a(JsonUtils.getString(post, "content"), false) : null;

                mUrl = JsonUtils.getString(post, "url");
                mCategoryID = JsonUtils.getString(post, "categoryId");
                mCategoryTitle = JsonUtils.getString(post, "categoryTitle");
                mDate = new Date(JsonUtils.getLong(post, "date"));
                mDateStr = JsonUtils.getString(post, "dateStr");
                mThumbnailImageUrl = JsonUtils.getString(post, "thumbnail");
                mThumbnailWidth = JsonUtils.getInt(post, "width");
                mThumbnailHeight = JsonUtils.getInt(post, "height");
                // Same ratio rule as the constructor: width 1080 and height 720 give about 0.667.
                mThumbnailRatio = (double) mThumbnailHeight / (double) mThumbnailWidth;
                mLikeNum = JsonUtils.getString(post, "likeNum");
                mReplyNum = JsonUtils.getString(post, "replyNum");
                mScoreAvg = JsonUtils.getString(post, "scoreAvg");
                mAuthorName = JsonUtils.getString(post, "authorName");;

                // ExtraInfoVO is created only when "extraInfo" is present; otherwise mExtraInfo
                // keeps its earlier value.
                JSONObject extraInfo = JsonUtils.getJSONObject(post, "extraInfo");
                if (extraInfo != null) {
                    String categoryId = JsonUtils.getString(extraInfo, "categoryId");
                    String feedId = JsonUtils.getString(extraInfo, "feedId");
                    String status = JsonUtils.getString(extraInfo, "status");
                    Long startAt = JsonUtils.getLong(extraInfo, "startAt");
                    Long endAt = JsonUtils.getLong(extraInfo, "endAt");
                    String description = JsonUtils.getString(extraInfo, "description");
                    String authorName = JsonUtils.getString(extraInfo, "authorName");
                    String startAtStr = JsonUtils.getString(extraInfo, "startAtStr");
                    String endAtStr = JsonUtils.getString(extraInfo, "endAtStr");

                    // The argument order must follow the ExtraInfoVO constructor exactly, because
                    // many of its values share the String and Long types and would be swapped
                    // silently.
                    mExtraInfo = new ExtraInfoVO(categoryId, feedId, status,
                            startAt, endAt, description,
                            authorName, startAtStr, endAtStr);
                }

                // A new list is created for each parse, so an earlier registeredAt list is
                // replaced, not appended to.
                JSONArray registeredAt = JsonUtils.getJSONArray(post, "registeredAt");
                if (registeredAt != null) {
                    mRegisteredAt = new ArrayList<>();
                    for (int i = 0; i < registeredAt.length(); i++) {
                        JSONObject station = JsonUtils.getJSONObject(registeredAt, i);
                        ToonCategoryVO toonCategoryVO = new ToonCategoryVO();

                        // The JSON key "seq" becomes the category id, and "regAt" is read as a
                        // long timestamp and wrapped in a Date.
                        toonCategoryVO.setId(JsonUtils.getInt(station, "seq"));
                        toonCategoryVO.setTitle(JsonUtils.getString(station, "title"));
                        toonCategoryVO.setOrder(JsonUtils.getInt(station, "order"));
                        toonCategoryVO.setVisible(JsonUtils.getInt(station, "visible"));
                        toonCategoryVO.setListType(JsonUtils.getInt(station, "listType"));
                        toonCategoryVO.setRegAt(new Date(JsonUtils.getLong(station, "regAt")));

                        mRegisteredAt.add(toonCategoryVO);
                    }
                }

                mRegisteredAtText = JsonUtils.getString(post, "registeredAtText");

                // ToonLatestVO is built only when a "latest" object exists.
                JSONObject latest = JsonUtils.getJSONObject(post, "latest");
                if (latest != null) {
                    String latestFeedId = JsonUtils.getString(latest, "feedId");
                    Long latestDate = JsonUtils.getLong(latest, "date");

                    mToonLatest = new ToonLatestVO(latestFeedId, latestDate);
                }

                // The type-mapping block below is repeated for others, prev and next. A change to
                // the mapping must be made in all four places.
                JSONObject attributes = JsonUtils.getJSONObject(post, "attributes");
                if (attributes != null) {
                    String typeValue = JsonUtils.getString(attributes, "type");
                    // 타입 구분
                    int type = 0;
                    // A missing type gives 1. "book", "toonlist", "toon", "novellist" and "novel"
                    // give 2 to 6 in that order. Any other string gives 0. For example, "toon"
                    // gives 4, while "video" falls through and leaves 0.
                    if (typeValue != null) {
                        if (typeValue.equals("book")) {
                            type = 2;
                        } else if (typeValue.equals("toonlist")) {
                            type = 3;
                        } else if (typeValue.equals("toon")) {
                            type = 4;
                        } else if (typeValue.equals("novellist")) {
                            type = 5;
                        } else if (typeValue.equals("novel")) {
                            type = 6;
                        }
                    } else {
                        type = 1;
                    }

                    String srcType = JsonUtils.getString(attributes, "srctype");
                    String src = JsonUtils.getString(attributes, "src");

                    String coverImageUrl = JsonUtils.getString(attributes, "coverimageurl");
                    String coverImageWidth = JsonUtils.getString(attributes, "coverimagewidth");
                    String coverImageHeight = JsonUtils.getString(attributes, "coverimageheight");
                    // The "related" and "relatedtitle" values are passed to FeedSchemeVO as s and
                    // t.
                    String s = JsonUtils.getString(attributes, "related");
                    String t = JsonUtils.getString(attributes, "relatedtitle");
                    String minVersion = JsonUtils.getString(attributes, "minimumversion");
                    String categoryid = JsonUtils.getString(attributes, "categoryid");
                    String toonlistid = JsonUtils.getString(attributes, "toonlistid");
                    String firsttoonid = JsonUtils.getString(attributes, "firsttoonid");
                    String bannerImageUrl = JsonUtils.getString(attributes, "bannerimageurl");
                    String preId = JsonUtils.getString(attributes, "previd");
                    String nextId = JsonUtils.getString(attributes, "nextid");
                    String thumbnailImageUrl = JsonUtils.getString(attributes, "thumbnailimageurl");
                    String footerStyle = JsonUtils.getString(attributes, "footerstyle");
                    String footerUrl = JsonUtils.getString(attributes, "footerurl");
                    String badgeImageUrl = JsonUtils.getString(attributes, "badgeimageurl");
                    String authorMessage = JsonUtils.getString(attributes, "authormessage");
                    String schemeUrl = JsonUtils.getString(attributes, "schemeurl");
                    // JsonUtils.getBoolean returns a primitive, so noncover is always true or
                    // false here.
                    boolean noncover = JsonUtils.getBoolean(attributes, "noncover");
                    // The 22 arguments are matched to the FeedSchemeVO constructor by position.
                    // Most are Strings, so reordering them compiles but swaps the values.
                    mFeedSchemeVO = new FeedSchemeVO(type, srcType, src, coverImageUrl, coverImageWidth, coverImageHeight, s,
                            t, minVersion, categoryid, toonlistid, firsttoonid, bannerImageUrl,
                            preId, nextId, thumbnailImageUrl, footerStyle, footerUrl,
                            badgeImageUrl, authorMessage, schemeUrl, noncover);
                }
            }

            // Everything inside "more" is optional. If the object is absent, the lists and
            // prev/next keep their earlier values.
            more = JsonUtils.getJSONObject(obj, "more");
            if (more != null) {
                otherJsonArray = JsonUtils.getJSONArray(more, "others");
                if (otherJsonArray != null) {
                    mMoreFeedList = new ArrayList<>();
                    for (int i = 0; i < otherJsonArray.length(); i++) {
                        // Unlike the other array reads, this uses a direct cast. A non-object
                        // element throws, and the catch below then skips all remaining fields,
                        // including the promotion flags and GA dimensions.
                        JSONObject station = (JSONObject) otherJsonArray.get(i);

                        String id = JsonUtils.getString(station, "postId");
                        // Titles and contents of related entries are converted with Html.fromHtml,
                        // and null stays null.
                        String title = JsonUtils.getString(station, "title") != null ?
                                Html.fromHtml(JsonUtils.getString(station, "title")).toString() : null;
                        String content = JsonUtils.getString(station, "content") != null ?
                                Html.fromHtml(JsonUtils.getString(station, "content")).toString() : null;

                        String url = JsonUtils.getString(station, "url");
                        String categoryID = JsonUtils.getString(station, "categoryId");
                        String categoryTitle = JsonUtils.getString(station, "categoryTitle");
                        Long date = JsonUtils.getLong(station, "date");
                        String dateStr = JsonUtils.getString(station, "dateStr");
                        String thumbnailImageUrl = JsonUtils.getString(station, "thumbnail");
                        int thumbnailWidth = JsonUtils.getInt(station, "width");
                        int thumbnailHeight = JsonUtils.getInt(station, "height");
                        double thumbnailRatio = (double) thumbnailHeight / (double) thumbnailWidth;
                        String likeNum = JsonUtils.getString(station, "likeNum");
                        String replyNum = JsonUtils.getString(station, "replyNum");
                        String scoreAvg = JsonUtils.getString(station, "scoreAvg");

                        JSONObject attributes = JsonUtils.getJSONObject(station, "attributes");
                        FeedSchemeVO feedSchemeVO = null;
                        if (attributes != null) {
                            // Same mapping as for the main post: missing gives 1, known names give
                            // 2 to 6, and anything else gives 0.
                            String typeValue = JsonUtils.getString(attributes, "type");
                            // 타입 구분
                            int type = 0;
                            if (typeValue != null) {
                                if (typeValue.equals("book")) {
                                    type = 2;
                                } else if (typeValue.equals("toonlist")) {
                                    type = 3;
                                } else if (typeValue.equals("toon")) {
                                    type = 4;
                                } else if (typeValue.equals("novellist")) {
                                    type = 5;
                                } else if (typeValue.equals("novel")) {
                                    type = 6;
                                }
                            } else {
                                type = 1;
                            }

                            String srcType = JsonUtils.getString(attributes, "srctype");
                            String src = JsonUtils.getString(attributes, "src");

                            String coverImageUrl = JsonUtils.getString(attributes, "coverimageurl");
                            String coverImageWidth = JsonUtils.getString(attributes, "coverimagewidth");
                            String coverImageHeight = JsonUtils.getString(attributes, "coverimageheight");
                            String s = JsonUtils.getString(attributes, "related");
                            String t = JsonUtils.getString(attributes, "relatedtitle");
                            String minVersion = JsonUtils.getString(attributes, "minimumversion");
                            String categoryid = JsonUtils.getString(attributes, "categoryid");
                            String toonlistid = JsonUtils.getString(attributes, "toonlistid");
                            String firsttoonid = JsonUtils.getString(attributes, "firsttoonid");
                            String bannerImageUrl = JsonUtils.getString(attributes, "bannerimageurl");
                            String preId = JsonUtils.getString(attributes, "previd");
                            String nextId = JsonUtils.getString(attributes, "nextid");
                            String schemeThumbnailImageUrl = JsonUtils.getString(attributes, "thumbnailimageurl");
                            String footerStyle = JsonUtils.getString(attributes, "footerstyle");
                            String footerUrl = JsonUtils.getString(attributes, "footerurl");
                            String badgeImageUrl = JsonUtils.getString(attributes, "badgeimageurl");
                            String authorMessage = JsonUtils.getString(attributes, "authormessage");
                            String schemeUrl = JsonUtils.getString(attributes, "schemeurl");
                            boolean noncover = JsonUtils.getBoolean(attributes, "noncover");
                            feedSchemeVO = new FeedSchemeVO(type, srcType, src, coverImageUrl, coverImageWidth, coverImageHeight, s,
                                    t, minVersion, categoryid, toonlistid, firsttoonid, bannerImageUrl,
                                    preId, nextId, schemeThumbnailImageUrl, footerStyle, footerUrl,
                                    badgeImageUrl, authorMessage, schemeUrl, noncover);
                        }

                        // FeedMoreVO is given the id, title, category, thumbnail url, counts,
                        // score and scheme. Its constructor arguments are positional, like
                        // FeedSchemeVO's.
                        FeedMoreVO feedMoreVO = new FeedMoreVO(id, title, categoryID, categoryTitle,
                                thumbnailImageUrl, likeNum, replyNum, scoreAvg, feedSchemeVO);

                        mMoreFeedList.add(feedMoreVO);
                    }
                }

                // Recommendations are read from the same "more" object, independently of whether
                // "others" exists.
                JSONArray recommendsJsonArray = JsonUtils.getJSONArray(more, "recommends");

                if (recommendsJsonArray != null) {
                    mRecommendList = new ArrayList<>();
                    for (int i = 0; i < recommendsJsonArray.length(); i++) {
                        int index;
                        String imageUrl;
                        String scheme;
                        String score;
                        int order;
                        String title;
                        String subTitle;
                        String text;
                        // The sticker list stays null when "stickers" is missing, and is an empty
                        // list when the array is present but empty.
                        ArrayList<BuffStickerVO> buffStickerList = null;
                        String toonId;
                        String toonCategoryId;
                        JSONObject recommendsJsonObject = JsonUtils.getJSONObject(recommendsJsonArray, i);
                        // index and order are read as ints; score stays a string.
                        index = JsonUtils.getInt(recommendsJsonObject, "index");
                        title = JsonUtils.getString(recommendsJsonObject, "title");
                        subTitle = JsonUtils.getString(recommendsJsonObject, "subTitle");
                        text = JsonUtils.getString(recommendsJsonObject, "text");
                        imageUrl = JsonUtils.getString(recommendsJsonObject, "imageUrl");
                        scheme = JsonUtils.getString(recommendsJsonObject, "scheme");
                        order = JsonUtils.getInt(recommendsJsonObject, "order");
                        score = JsonUtils.getString(recommendsJsonObject, "score");
                        toonId = JsonUtils.getString(recommendsJsonObject, "toonId");
                        toonCategoryId = JsonUtils.getString(recommendsJsonObject, "toonCategoryId");

                        JSONArray stickersJsonArray = JsonUtils.getJSONArray(recommendsJsonObject, "stickers");
                        if (stickersJsonArray != null) {
                            buffStickerList = new ArrayList<>();

                            for (int j = 0; j < stickersJsonArray.length(); j++) {
                                int category;
                                int id;
                                String stickerImageUrl;

                                JSONObject stickersJsonObject = JsonUtils.getJSONObject(stickersJsonArray, j);
                                category = JsonUtils.getInt(stickersJsonObject, "category");
                                id = JsonUtils.getInt(stickersJsonObject, "id");
                                stickerImageUrl = JsonUtils.getString(stickersJsonObject, "imageUrl");

                                // Each sticker keeps its category, id and image url, in JSON
                                // order.
                                buffStickerList.add(new BuffStickerVO(category, id, stickerImageUrl));
                            }
                        }

                        // BuffListItemVO takes score last, after toonId and toonCategoryId, not
                        // next to order. Keep this order when editing.
                        BuffListItemVO buffListItemVO = new BuffListItemVO(index, title, subTitle,
                                text, imageUrl, scheme, order, buffStickerList, toonId, toonCategoryId, score);

                        mRecommendList.add(buffListItemVO);
                    }
                }

                // 이전 글
                otherJsonObject = JsonUtils.getJSONObject(more, "prev");
                // The previous entry is built exactly like an element of "others"; only the source
                // object differs.
                if (otherJsonObject != null) {
                    String id = JsonUtils.getString(otherJsonObject, "postId");
                    String title = JsonUtils.getString(otherJsonObject, "title") != null ?
                            Html.fromHtml(JsonUtils.getString(otherJsonObject, "title")).toString() : null;
                    String content = JsonUtils.getString(otherJsonObject, "content") != null ?
                            Html.fromHtml(JsonUtils.getString(otherJsonObject, "content")).toString() : null;

                    String url = JsonUtils.getString(otherJsonObject, "url");
                    String categoryID = JsonUtils.getString(otherJsonObject, "categoryId");
                    String categoryTitle = JsonUtils.getString(otherJsonObject, "categoryTitle");
                    Long date = JsonUtils.getLong(otherJsonObject, "date");
                    String dateStr = JsonUtils.getString(otherJsonObject, "dateStr");
                    String thumbnailImageUrl = JsonUtils.getString(otherJsonObject, "thumbnail");
                    int thumbnailWidth = JsonUtils.getInt(otherJsonObject, "width");
                    int thumbnailHeight = JsonUtils.getInt(otherJsonObject, "height");
                    // The same ratio arithmetic is applied to the previous entry's width and
                    // height.
                    double thumbnailRatio = (double) thumbnailHeight / (double) thumbnailWidth;
                    String likeNum = JsonUtils.getString(otherJsonObject, "likeNum");
                    String replyNum = JsonUtils.getString(otherJsonObject, "replyNum");
                    String scoreAvg = JsonUtils.getString(otherJsonObject, "scoreAvg");

                    JSONObject attributes = JsonUtils.getJSONObject(otherJsonObject, "attributes");
                    FeedSchemeVO feedSchemeVO = null;
                    if (attributes != null) {
                        // Same four-way type mapping, repeated for the previous entry.
                        String typeValue = JsonUtils.getString(attributes, "type");
                        // 타입 구분
                        int type = 0;
                        if (typeValue != null) {
                            if (typeValue.equals("book")) {
                                type = 2;
                            } else if (typeValue.equals("toonlist")) {
                                type = 3;
                            } else if (typeValue.equals("toon")) {
                                type = 4;
                            } else if (typeValue.equals("novellist")) {
                                type = 5;
                            } else if (typeValue.equals("novel")) {
                                type = 6;
                            }
                        } else {
                            type = 1;
                        }

                        String srcType = JsonUtils.getString(attributes, "srctype");
                        String src = JsonUtils.getString(attributes, "src");

                        String coverImageUrl = JsonUtils.getString(attributes, "coverimageurl");
                        String coverImageWidth = JsonUtils.getString(attributes, "coverimagewidth");
                        String coverImageHeight = JsonUtils.getString(attributes, "coverimageheight");
                        String s = JsonUtils.getString(attributes, "related");
                        String t = JsonUtils.getString(attributes, "relatedtitle");
                        String minVersion = JsonUtils.getString(attributes, "minimumversion");
                        String categoryid = JsonUtils.getString(attributes, "categoryid");
                        String toonlistid = JsonUtils.getString(attributes, "toonlistid");
                        String firsttoonid = JsonUtils.getString(attributes, "firsttoonid");
                        String bannerImageUrl = JsonUtils.getString(attributes, "bannerimageurl");
                        String preId = JsonUtils.getString(attributes, "previd");
                        String nextId = JsonUtils.getString(attributes, "nextid");
                        String schemeThumbnailImageUrl = JsonUtils.getString(attributes, "thumbnailimageurl");
                        String footerStyle = JsonUtils.getString(attributes, "footerstyle");
                        String footerUrl = JsonUtils.getString(attributes, "footerurl");
                        String badgeImageUrl = JsonUtils.getString(attributes, "badgeimageurl");
                        String authorMessage = JsonUtils.getString(attributes, "authormessage");
                        String schemeUrl = JsonUtils.getString(attributes, "schemeurl");
                        boolean noncover = JsonUtils.getBoolean(attributes, "noncover");
                        feedSchemeVO = new FeedSchemeVO(type, srcType, src, coverImageUrl, coverImageWidth, coverImageHeight, s,
                                t, minVersion, categoryid, toonlistid, firsttoonid, bannerImageUrl,
                                preId, nextId, schemeThumbnailImageUrl, footerStyle, footerUrl,
                                badgeImageUrl, authorMessage, schemeUrl, noncover);
                    }

                    // mPrevFeed is replaced only when "prev" exists; otherwise its earlier value
                    // remains.
                    mPrevFeed = new FeedMoreVO(id, title, categoryID, categoryTitle,
                            thumbnailImageUrl, likeNum, replyNum, scoreAvg, feedSchemeVO);
                }
                // 다음 글
                otherJsonObject = JsonUtils.getJSONObject(more, "next");
                // The next entry repeats the previous-entry logic on "more.next".
                if (otherJsonObject != null) {
                    String id = JsonUtils.getString(otherJsonObject, "postId");
                    String title = JsonUtils.getString(otherJsonObject, "title") != null ?
                            Html.fromHtml(JsonUtils.getString(otherJsonObject, "title")).toString() : null;
                    String content = JsonUtils.getString(otherJsonObject, "content") != null ?
                            Html.fromHtml(JsonUtils.getString(otherJsonObject, "content")).toString() : null;

                    String url = JsonUtils.getString(otherJsonObject, "url");
                    String categoryID = JsonUtils.getString(otherJsonObject, "categoryId");
                    String categoryTitle = JsonUtils.getString(otherJsonObject, "categoryTitle");
                    Long date = JsonUtils.getLong(otherJsonObject, "date");
                    String dateStr = JsonUtils.getString(otherJsonObject, "dateStr");
                    String thumbnailImageUrl = JsonUtils.getString(otherJsonObject, "thumbnail");
                    int thumbnailWidth = JsonUtils.getInt(otherJsonObject, "width");
                    int thumbnailHeight = JsonUtils.getInt(otherJsonObject, "height");
                    double thumbnailRatio = (double) thumbnailHeight / (double) thumbnailWidth;
                    String likeNum = JsonUtils.getString(otherJsonObject, "likeNum");
                    String replyNum = JsonUtils.getString(otherJsonObject, "replyNum");
                    String scoreAvg = JsonUtils.getString(otherJsonObject, "scoreAvg");

                    JSONObject attributes = JsonUtils.getJSONObject(otherJsonObject, "attributes");
                    FeedSchemeVO feedSchemeVO = null;
                    if (attributes != null) {
                        // Same type mapping again, for the next entry.
                        String typeValue = JsonUtils.getString(attributes, "type");
                        // 타입 구분
                        int type = 0;
                        if (typeValue != null) {
                            if (typeValue.equals("book")) {
                                type = 2;
                            } else if (typeValue.equals("toonlist")) {
                                type = 3;
                            } else if (typeValue.equals("toon")) {
                                type = 4;
                            } else if (typeValue.equals("novellist")) {
                                type = 5;
                            } else if (typeValue.equals("novel")) {
                                type = 6;
                            }
                        } else {
                            type = 1;
                        }

                        String srcType = JsonUtils.getString(attributes, "srctype");
                        String src = JsonUtils.getString(attributes, "src");

                        String coverImageUrl = JsonUtils.getString(attributes, "coverimageurl");
                        String coverImageWidth = JsonUtils.getString(attributes, "coverimagewidth");
                        String coverImageHeight = JsonUtils.getString(attributes, "coverimageheight");
                        String s = JsonUtils.getString(attributes, "related");
                        String t = JsonUtils.getString(attributes, "relatedtitle");
                        String minVersion = JsonUtils.getString(attributes, "minimumversion");
                        String categoryid = JsonUtils.getString(attributes, "categoryid");
                        String toonlistid = JsonUtils.getString(attributes, "toonlistid");
                        String firsttoonid = JsonUtils.getString(attributes, "firsttoonid");
                        String bannerImageUrl = JsonUtils.getString(attributes, "bannerimageurl");
                        String preId = JsonUtils.getString(attributes, "previd");
                        String nextId = JsonUtils.getString(attributes, "nextid");
                        String schemeThumbnailImageUrl = JsonUtils.getString(attributes, "thumbnailimageurl");
                        String footerStyle = JsonUtils.getString(attributes, "footerstyle");
                        String footerUrl = JsonUtils.getString(attributes, "footerurl");
                        String badgeImageUrl = JsonUtils.getString(attributes, "badgeimageurl");
                        String authorMessage = JsonUtils.getString(attributes, "authormessage");
                        String schemeUrl = JsonUtils.getString(attributes, "schemeurl");
                        boolean noncover = JsonUtils.getBoolean(attributes, "noncover");
                        feedSchemeVO = new FeedSchemeVO(type, srcType, src, coverImageUrl, coverImageWidth, coverImageHeight, s,
                                t, minVersion, categoryid, toonlistid, firsttoonid, bannerImageUrl,
                                preId, nextId, schemeThumbnailImageUrl, footerStyle, footerUrl,
                                badgeImageUrl, authorMessage, schemeUrl, noncover);
                    }

                    // mNextFeed is replaced only when "next" exists.
                    mNextFeed = new FeedMoreVO(id, title, categoryID, categoryTitle,
                            thumbnailImageUrl, likeNum, replyNum, scoreAvg, feedSchemeVO);
                }
            }

            // These flags are read after "post" and "more", so an exception thrown earlier leaves
            // them unchanged. The JSON key for the toy-run flag is spelled "isToyrunPromotion"
            // with a lowercase r.
            mIsSummerPromotion = JsonUtils.getBoolean(obj, "isSummerPromotion");
            mIsToyRunPromotion = JsonUtils.getBoolean(obj, "isToyrunPromotion");
            mIsPromotion = JsonUtils.getBoolean(obj, "isPromotion");

            // Each array element is fetched by index as a string.
            JSONArray dimensionsJsonArray = JsonUtils.getJSONArray(obj, "GADimension");
            if (dimensionsJsonArray != null) {
                mGaDimensionList = new ArrayList<>();
                for (int i = 0; i < dimensionsJsonArray.length(); i++) {
                    String dimension = JsonUtils.getString(dimensionsJsonArray, i);
                    if (dimension != null) {
                        mGaDimensionList.add(dimension);
                    } else {
                        // A null element is stored as the four-letter text "null", so every entry
                        // keeps the same index as in the JSON array.
                        mGaDimensionList.add("null");
                    }

                }
            }
        } catch (Exception e) {
            // Errors are only printed. The caller gets back a partly filled object and no
            // exception.
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * one field on only one side makes every later read return the wrong data.
     */
    private void readFromParcel(Parcel in) {
        // readValue and readList need a class loader that can find the custom Parcelable types
        // being restored.
        ClassLoader feedSchemeVOLoader = FeedSchemeVO.class.getClassLoader();
        ClassLoader dateLoader = Date.class.getClassLoader();
        ClassLoader feedMoreVOLoader = FeedMoreVO.class.getClassLoader();
        ClassLoader buffListItemVOLoader = BuffListItemVO.class.getClassLoader();
        ClassLoader feedMoreVOLoader2 = FeedMoreVO.class.getClassLoader();
        ClassLoader extraInfoVOLoader = ExtraInfoVO.class.getClassLoader();
        ClassLoader toonCategoryVOLoader = ToonCategoryVO.class.getClassLoader();
        ClassLoader toonLatestVOLoader = ToonLatestVO.class.getClassLoader();

        mId = in.readString();
        mTitle = in.readString();
        mUrl = in.readString();
        mPostContent = in.readString();
        mCategoryID = in.readString();
        mCategoryTitle = in.readString();
        // The date comes back through readValue, matching the writeValue call in writeToParcel, so
        // a null date is restored as null.
        mDate = (Date) in.readValue(dateLoader);
        mDateStr = in.readString();
        mThumbnailImageUrl = in.readString();
        mThumbnailWidth = in.readInt();
        mThumbnailHeight = in.readInt();
        mThumbnailRatio = in.readDouble();
        mLikeNum = in.readString();
        mReplyNum = in.readString();
        mScoreAvg = in.readString();
        mAuthorName = in.readString();
        mFeedSchemeVO = (FeedSchemeVO) in.readValue(feedSchemeVOLoader);

        // The lists are always allocated before readList fills them, so after unparceling they are
        // non-null, even where JSON parsing would have left them null.
        mMoreFeedList = new ArrayList<>();
        in.readList(mMoreFeedList, feedMoreVOLoader);

        mRecommendList = new ArrayList<>();
        in.readList(mRecommendList, buffListItemVOLoader);

        mMyLiked = in.readString();
        // Prev and next are read one after the other, in the same order they are written.
        mPrevFeed = (FeedMoreVO) in.readValue(feedMoreVOLoader2);

        mNextFeed = (FeedMoreVO) in.readValue(feedMoreVOLoader2);

        mExtraInfo = (ExtraInfoVO) in.readValue(extraInfoVOLoader);

        mRegisteredAt = new ArrayList<>();
        in.readList(mRegisteredAt, toonCategoryVOLoader);
        mRegisteredAtText = in.readString();

        mToonLatest = (ToonLatestVO) in.readValue(toonLatestVOLoader);

        // The flags are stored as ints, and any non-zero value reads back as true.
        mIsSummerPromotion = in.readInt() != 0;
        mIsToyRunPromotion = in.readInt() != 0;
        mIsPromotion = in.readInt() != 0;

        mGaDimensionList = new ArrayList<>();
        // GA dimensions are read into a new list; "null" placeholders from parsing come back as
        // ordinary strings.
        in.readList(mGaDimensionList, String.class.getClassLoader());
        // Visibility is the last value in the Parcel, so any new field must be appended after it
        // on both sides.
        mVisibility = in.readString();

    }

    public void setAuthorName(String authorName) {
        this.mAuthorName = authorName;
    }

    public void setCategoryID(String categoryID) {
        this.mCategoryID = categoryID;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.mCategoryTitle = categoryTitle;
    }

    /**
     * Stores the content as given, with no HTML conversion, unlike the constructor and
     * parseFromObject.
     */
    public void setContent(String content) {
        this.mPostContent = content;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public void setDateStr(String dateStr) {
        this.mDateStr = dateStr;
    }

    public void setExtraInfo(ExtraInfoVO extraInfo) {
        this.mExtraInfo = extraInfo;
    }

    public void setFeedSchemeVO(FeedSchemeVO feedSchemeVO) {
        this.mFeedSchemeVO = feedSchemeVO;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLikeNum(String likeNum) {
        this.mLikeNum = likeNum;
    }

    public void setMyLiked(String myLiked) {
        this.mMyLiked = myLiked;
    }

    public void setReplyNum(String replyNum) {
        this.mReplyNum = replyNum;
    }

    public void setScoreAvg(String scoreAvg) {
        this.mScoreAvg = scoreAvg;
    }

    /**
     * Changing the width or height here does not update mThumbnailRatio; that needs a separate
     * setThumbnailRatio call.
     */
    public void setThumbnailImageHeight(int imageHeight) {
        this.mThumbnailHeight = imageHeight;
    }

    public void setThumbnailImageUrl(String imageUrl) {
        this.mThumbnailImageUrl = imageUrl;
    }

    public void setThumbnailImageWidth(int imageWidth) {
        this.mThumbnailWidth = imageWidth;
    }

    public void setThumbnailRatio(double ratio) {
        this.mThumbnailRatio = ratio;
    }

    /**
     * The title is stored as given, with no HTML conversion.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setToonLatest(ToonLatestVO toonLatest) {
        this.mToonLatest = toonLatest;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setVisibility(String visibility) {
        this.mVisibility = visibility;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract that readFromParcel follows. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mUrl);
        dest.writeString(mPostContent);
        dest.writeString(mCategoryID);
        dest.writeString(mCategoryTitle);
        // writeValue records a type tag before the value, which lets readValue restore nulls and
        // objects such as this Date and the nested VOs.
        dest.writeValue(mDate);
        dest.writeString(mDateStr);
        dest.writeString(mThumbnailImageUrl);
        dest.writeInt(mThumbnailWidth);
        dest.writeInt(mThumbnailHeight);
        // The ratio is written as stored, not recomputed, so it survives the round trip even when
        // it no longer matches the width and height.
        dest.writeDouble(mThumbnailRatio);
        dest.writeString(mLikeNum);
        dest.writeString(mReplyNum);
        dest.writeString(mScoreAvg);
        dest.writeString(mAuthorName);
        dest.writeValue(mFeedSchemeVO);

        // writeList writes each element with its type, so every element must be a type Parcel can
        // write.
        dest.writeList(mMoreFeedList);
        dest.writeList(mRecommendList);
        dest.writeString(mMyLiked);
        dest.writeValue(mPrevFeed);
        dest.writeValue(mNextFeed);
        dest.writeValue(mExtraInfo);
        dest.writeList(mRegisteredAt);
        dest.writeString(mRegisteredAtText);
        dest.writeValue(mToonLatest);

        // Each boolean is written as 1 or 0, because readFromParcel turns ints back into booleans.
        dest.writeInt(mIsSummerPromotion ? 1 : 0);
        dest.writeInt(mIsToyRunPromotion ? 1 : 0);
        dest.writeInt(mIsPromotion ? 1 : 0);
        dest.writeList(mGaDimensionList);
        dest.writeString(mVisibility);
    }

    /**
     * Android finds this public static field named CREATOR when it rebuilds a FeedVO from a
     * Parcel.
     */
    public static final Creator<FeedVO> CREATOR = new Creator<FeedVO>() {
        @Override
        public FeedVO createFromParcel(Parcel in) {
            return new FeedVO(in);
        }

        @Override
        public FeedVO[] newArray(int size) {
            return new FeedVO[size];
        }
    };
}
