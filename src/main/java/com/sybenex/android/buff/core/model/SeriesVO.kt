/*
 * Models a series payload whose fields map to JSON keys through @SerializedName, and lets the
 * whole object graph be flattened into an Android Parcel and rebuilt. Each class writes its fields
 * in writeToParcel and reads them back in its CREATOR.createFromParcel in exactly the same
 * sequence, because a Parcel carries no field names and each read consumes the next value.
 * SeriesVO delegates its series to Series. Series in turn delegates to the nested episode, pin,
 * ticket and notice types and to the EnumType, Talent, Genre and Tag creators. Nullable values
 * carry a leading presence int and lists a leading size, so a reader knows how much data follows.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only series and GADimension are required; popup and banner may be absent, so they are parcelled
 * behind a flag, while series is written with no flag.
 */
data class SeriesVO(
	@SerializedName("series") var series: Series,
	@SerializedName("GADimension") var GADimension: String,
	@SerializedName("popup") var popup: PopupData?,
	@SerializedName("banner") var banner: BFBanner?
) : Parcelable {
	/**
	 * The companion is named CREATOR, the name the Parcelable contract looks up. Code in this file
	 * also reaches it through the class name, as in Series.createFromParcel.
	 */
	companion object CREATOR : Parcelable.Creator<SeriesVO> {
		override fun createFromParcel(parcel: Parcel): SeriesVO {
			// Kotlin evaluates arguments left to right, so the reads follow writeToParcel: the
			// nested series first, then the GA string, then a flag and an optional object for
			// popup and for banner. Any flag other than 0 means an object follows. readString()!!
			// expects the non-null string that writeToParcel stores for GADimension.
			return SeriesVO(
				Series.createFromParcel(parcel),
				parcel.readString()!!,
				if (parcel.readInt() == 0) null else PopupData.CREATOR.createFromParcel(parcel),
				if (parcel.readInt() == 0) null else BFBanner.CREATOR.createFromParcel(parcel)
			)
		}

		/**
		 * Supplies typed arrays to the Parcelable machinery; every slot starts as null.
		 */
		override fun newArray(size: Int): Array<SeriesVO?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * series is non-null and goes first with no flag, so a reader must begin with
	 * Series.createFromParcel, as createFromParcel does.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		series.writeToParcel(parcel, flags)
		parcel.writeString(GADimension)
		// Nullable values are preceded by a 0/1 presence flag
		popup.run {
			if (this == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				writeToParcel(parcel, flags)
			}
		}

		// A null banner adds a single int 0 and nothing more, which is what the reader's readInt()
		// == 0 check expects.
		banner.run {
			if (this == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				writeToParcel(parcel, flags)
			}
		}
	}

	/**
	 * 0 declares no file descriptors in the contents; every nested type here returns the same.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The order of these constructor properties is the order both parcel methods rely on. Adding
	 * or moving a property means changing createFromParcel and writeToParcel at the same position,
	 * or every later read shifts.
	 */
	data class Series(
		@SerializedName("idx") var idx: Int,
		@SerializedName("title") var title: String,
		@SerializedName("coverImgPath") var coverImgPath: String?,
		@SerializedName("mainImgPath") var mainImgPath: String?,
		@SerializedName("talents") var talents: List<Talent>,
		@SerializedName("description") var description: String,
		@SerializedName("seriesType") var seriesType: EnumType,
		@SerializedName("serialStatus") var serialStatus: EnumType,
		@SerializedName("saleType") var saleType: EnumType,
		@SerializedName("genres") var genres: List<Genre>,
		@SerializedName("tags") var tags: List<Tag>,
		@SerializedName("ageGrade") var ageGrade: EnumType,
		@SerializedName("viewType") var viewType: EnumType,
		@SerializedName("contractType") var contractType: EnumType,
		@SerializedName("first") var first: SimpleEpisode?,
		@SerializedName("next") var next: SimpleEpisode?,
		@SerializedName("continue") var continueItem: SimpleEpisode?,
		@SerializedName("saleBuyStatus") var saleBuyStatus: Int,
		@SerializedName("saleBuyCoin") var saleBuyCoin: Int?,
		@SerializedName("saleBuyOriginalCoin") var saleBuyOriginalCoin: Int?,
		@SerializedName("saleRentalStatus") var saleRentalStatus: Int,
		@SerializedName("saleRentalCoin") var saleRentalCoin: Int?,
		@SerializedName("saleRentalOriginalCoin") var saleRentalOriginalCoin: Int,
		@SerializedName("saleRentalDays") var saleRentalDays: Int?,
		@SerializedName("isFirstReadSeries") var isFirstReadSeries: Boolean,
		@SerializedName("isTermDiscountUse") var isTermDiscountUse: Boolean? = false,
		@SerializedName("freeEpisodeCount") var freeEpisodeCount: Int? = 0,
		@SerializedName("pin") var pin: Pin?,
		@SerializedName("pageViewCount") var pageViewCount: Int,
		@SerializedName("saleRentalDiscountRate") var saleRentalDiscountRate: Int?,
		@SerializedName("saleBuyDiscountRate") var saleBuyDiscountRate: Int?,
		@SerializedName("saleRentalCoinMax") var saleRentalCoinMax: Int?,
		@SerializedName("saleRentalCoinMin") var saleRentalCoinMin: Int?,
		@SerializedName("saleBuyCoinMax") var saleBuyCoinMax: Int?,
		@SerializedName("saleBuyCoinMin") var saleBuyCoinMin: Int?,
		@SerializedName("multipleOrderDiscountCoinMax") var multipleOrderDiscountCoinMax: Int?,
		@SerializedName("saleWaitFreePeriodHour") var saleWaitFreePeriodHour: Int?,
		@SerializedName("saleWaitFreePeriodTicketCount") var saleWaitFreePeriodTicketCount: Int?,
		@SerializedName("saleWaitFreeBlockRecentCount") var saleWaitFreeBlockRecentCount: Int?,
		@SerializedName("serialDays") var serialDays: List<EnumType>,
		@SerializedName("saleStatus") var saleStatus: EnumType,
		@SerializedName("commentCount") var commentCount: Int,
		@SerializedName("isOriginal") var isOriginal: Boolean,
		@SerializedName("subscribeTicket") var subscribeTicket: SubscribeTicket?,
		@SerializedName("notice") var notice: Notice?
	) : Parcelable {
		companion object CREATOR : Parcelable.Creator<Series> {
			override fun createFromParcel(parcel: Parcel): Series {
				// Each argument consumes parcel data in declaration order. MutableList(n) { } runs
				// its lambda n times in index order, and each call reads one element, so a size of
				// 0 reads nothing and yields an empty list. A nullable Int reads two ints when
				// present (flag, value) and one when absent. saleRentalOriginalCoin is read with a
				// bare readInt() because it is non-null.
				return Series(
					parcel.readInt(),
					parcel.readString()!!,
					parcel.readString(),
					parcel.readString(),
					MutableList(parcel.readInt()) { Talent.CREATOR.createFromParcel(parcel) },
					parcel.readString()!!,
					EnumType.CREATOR.createFromParcel(parcel),
					EnumType.CREATOR.createFromParcel(parcel),
					EnumType.CREATOR.createFromParcel(parcel),
					MutableList(parcel.readInt()) { Genre.CREATOR.createFromParcel(parcel) },
					MutableList(parcel.readInt()) { Tag.CREATOR.createFromParcel(parcel) },
					EnumType.CREATOR.createFromParcel(parcel),
					EnumType.CREATOR.createFromParcel(parcel),
					EnumType.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else SimpleEpisode.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else SimpleEpisode.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else SimpleEpisode.createFromParcel(parcel),
					parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else Pin.createFromParcel(parcel),
					parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					MutableList(parcel.readInt()) { EnumType.CREATOR.createFromParcel(parcel) },
					EnumType.CREATOR.createFromParcel(parcel),
					parcel.readInt(),
					parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else SubscribeTicket.createFromParcel(parcel),
					if (parcel.readInt() == 0) null else Notice.createFromParcel(parcel)
				)
			}

			override fun newArray(size: Int): Array<out Series?> {
				return arrayOfNulls(size)
			}
		}

		// Mirrors createFromParcel step by step. For example, with two talents the stream holds 2,
		// then both Talent records, and only then description.
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(idx)
			parcel.writeString(title)
			// writeString accepts null and readString returns it, so the nullable image paths need
			// no separate flag.
			parcel.writeString(coverImgPath)
			parcel.writeString(mainImgPath)
			// The size goes first so the reader knows how many Talent records to read before
			// description.
			parcel.writeInt(talents.size)
			talents.forEach {
				it.writeToParcel(parcel, flags)
			}
			parcel.writeString(description)
			seriesType.writeToParcel(parcel, flags)
			serialStatus.writeToParcel(parcel, flags)
			saleType.writeToParcel(parcel, flags)

			// genres and tags follow the same size-then-elements layout, one list after the other.
			parcel.writeInt(genres.size)
			genres.forEach {
				it.writeToParcel(parcel, flags)
			}
			parcel.writeInt(tags.size)
			tags.forEach {
				it.writeToParcel(parcel, flags)
			}

			ageGrade.writeToParcel(parcel, flags)
			viewType.writeToParcel(parcel, flags)
			contractType.writeToParcel(parcel, flags)

			// first, next and continueItem are each a flag followed, when set, by a full
			// SimpleEpisode record.
			first.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					writeToParcel(parcel, flags)
				}
			}
			next.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					writeToParcel(parcel, flags)
				}
			}
			continueItem.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					writeToParcel(parcel, flags)
				}
			}

			parcel.writeInt(saleBuyStatus)
			// A nullable Int costs two ints when set and one when null. For example, saleBuyCoin =
			// 300 writes 1 then 300, and null writes just 0.
			saleBuyCoin.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleBuyOriginalCoin.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			parcel.writeInt(saleRentalStatus)
			saleRentalCoin.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}

			// saleRentalOriginalCoin is a non-null Int, so unlike the coin fields around it no
			// flag is written.
			parcel.writeInt(saleRentalOriginalCoin)

			saleRentalDays.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}

			parcel.writeInt(if (isFirstReadSeries) 1 else 0)

			// A nullable Boolean keeps three states: null writes 0, false writes 1 then 0, and
			// true writes 1 then 1. The reader rebuilds them with the flag check followed by != 0.
			isTermDiscountUse.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(if (this) 1 else 0)
				}
			}
			freeEpisodeCount.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			// pin is a nested object behind a flag; when set, Pin writes its own four values.
			pin.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					writeToParcel(parcel, flags)
				}
			}

			parcel.writeInt(pageViewCount)
			saleRentalDiscountRate.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleBuyDiscountRate.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleRentalCoinMax.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleRentalCoinMin.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleBuyCoinMax.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleBuyCoinMin.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			multipleOrderDiscountCoinMax.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleWaitFreePeriodHour.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleWaitFreePeriodTicketCount.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}
			saleWaitFreeBlockRecentCount.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					parcel.writeInt(this)
				}
			}

			// serialDays is a list of EnumType, parcelled as its size and then each element.
			parcel.writeInt(serialDays.size)
			serialDays.forEach {
				it.writeToParcel(parcel, flags)
			}

			saleStatus.writeToParcel(parcel, flags)

			parcel.writeInt(commentCount)
			parcel.writeInt(if (isOriginal) 1 else 0)

			// subscribeTicket and notice close the stream, each behind its own flag, matching the
			// last two reads in createFromParcel.
			subscribeTicket.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					writeToParcel(parcel, flags)
				}
			}

			notice.run {
				if (this == null) {
					parcel.writeInt(0)
				} else {
					parcel.writeInt(1)
					writeToParcel(parcel, flags)
				}
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		// Fills the first, next and continue slots of Series. Only listImgPath and
		// isEpisodeOrdered may be null, and only the Boolean one needs a flag.
		data class SimpleEpisode(
			@SerializedName("episodeIdx") var episodeIdx: Int,
			@SerializedName("episodeTitle") var episodeTitle: String,
			@SerializedName("coverImgPath") var coverImgPath: String,
			@SerializedName("listImgPath") var listImgPath: String?,
			@SerializedName("isPreview") var isPreview: Boolean,
			@SerializedName("isPaymentEpisode") var isPaymentEpisode: Boolean,
			@SerializedName("isEpisodeOrdered") var isEpisodeOrdered: Boolean?,
			@SerializedName("isWaitFree") var isWaitFree: Boolean
		) : Parcelable {
			companion object CREATOR : Parcelable.Creator<SimpleEpisode> {
				override fun createFromParcel(parcel: Parcel): SimpleEpisode {
					// listImgPath relies on readString returning null. isEpisodeOrdered reads a
					// flag and then, if the flag is set, the value.
					return SimpleEpisode(
						parcel.readInt(),
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString(),
						parcel.readInt() != 0,
						parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						parcel.readInt() != 0
					)
				}

				override fun newArray(size: Int): Array<out SimpleEpisode?> {
					return arrayOfNulls(size)
				}
			}

			/**
			 * The write order must match the reads in createFromParcel: index, title, cover, list
			 * image, preview, payment, the flagged ordered value, then isWaitFree.
			 */
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(episodeIdx)
				parcel.writeString(episodeTitle)
				parcel.writeString(coverImgPath)
				parcel.writeString(listImgPath)
				parcel.writeInt(if (isPreview) 1 else 0)
				parcel.writeInt(if (isPaymentEpisode) 1 else 0)
				isEpisodeOrdered.run {
					if (this == null) {
						parcel.writeInt(0)
					} else {
						parcel.writeInt(1)
						parcel.writeInt(if (this) 1 else 0)
					}
				}
				parcel.writeInt(if (isWaitFree) 1 else 0)
			}

			override fun describeContents(): Int {
				return 0
			}
		}

		// No field is nullable, so the parcel form is three ints and one string in declaration
		// order.
		data class Pin(
			@SerializedName("idx") var idx: Int,
			@SerializedName("score") var score: Int,
			@SerializedName("needPush") var needPush: Int,
			@SerializedName("registerDt") var registerDt: String
		) : Parcelable {
			companion object CREATOR : Parcelable.Creator<Pin> {
				override fun createFromParcel(parcel: Parcel): Pin {
					// registerDt is read with !!, which matches the non-null string writeToParcel
					// stores.
					return Pin(
						parcel.readInt(),
						parcel.readInt(),
						parcel.readInt(),
						parcel.readString()!!
					)
				}

				override fun newArray(size: Int): Array<out Pin?> {
					return arrayOfNulls(size)
				}
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(idx)
				parcel.writeInt(score)
				parcel.writeInt(needPush)
				parcel.writeString(registerDt)
			}

			override fun describeContents(): Int {
				return 0
			}
		}

		// A single Boolean parcelled as 1 or 0 and read back with != 0.
		data class PostPin(@SerializedName("isPin") var isPin: Boolean) : Parcelable {
			companion object CREATOR : Parcelable.Creator<PostPin> {
				override fun createFromParcel(parcel: Parcel): PostPin {
					return PostPin(parcel.readInt() != 0)
				}

				override fun newArray(size: Int): Array<out PostPin?> {
					return arrayOfNulls(size)
				}
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(if (isPin) 1 else 0)
			}

			override fun describeContents(): Int {
				return 0
			}
		}

		// Same one-int layout as PostPin, here for isNeedPush.
		data class PostNotification(@SerializedName("isNeedPush") var isNeedPush: Boolean) : Parcelable {
			companion object CREATOR : Parcelable.Creator<PostNotification> {
				override fun createFromParcel(parcel: Parcel): PostNotification {
					return PostNotification(parcel.readInt() != 0)
				}

				override fun newArray(size: Int): Array<out PostNotification?> {
					return arrayOfNulls(size)
				}
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(if (isNeedPush) 1 else 0)
			}

			override fun describeContents(): Int {
				return 0
			}
		}

		// All three fields are nullable, so each one has its own flag. For example, with
		// isAcceptable and issueLimitType null and subscribeTicketIdx = 5, the ticket is written
		// as 0, 0, 1, 5.
		data class SubscribeTicket(
			@SerializedName("isAcceptable") var isAcceptable: Boolean? = false,
			@SerializedName("issueLimitType") var issueLimitType: EnumType?,
			@SerializedName("subscribeTicketIdx") var subscribeTicketIdx: Int?
		) : Parcelable {
			companion object CREATOR : Parcelable.Creator<SubscribeTicket> {
				override fun createFromParcel(parcel: Parcel): SubscribeTicket {
					// The reads follow writeToParcel's order: the flagged Boolean, the flagged
					// EnumType record, then the flagged index.
					return SubscribeTicket(
						if (parcel.readInt() == 0) null else parcel.readInt() != 0,
						if (parcel.readInt() == 0) null else EnumType.CREATOR.createFromParcel(parcel),
						if (parcel.readInt() == 0) null else parcel.readInt()
					)
				}

				override fun newArray(size: Int): Array<out SubscribeTicket?> {
					return arrayOfNulls(size)
				}
			}

			override fun writeToParcel(parcel: Parcel, flags: Int) {
				isAcceptable.run {
					if (this == null) {
						parcel.writeInt(0)
					} else {
						parcel.writeInt(1)
						parcel.writeInt(if (this) 1 else 0)
					}
				}
				// A present issueLimitType is written by EnumType itself, so EnumType's creator
				// must consume exactly what its writeToParcel produces.
				issueLimitType.run {
					if (this == null) {
						parcel.writeInt(0)
					} else {
						parcel.writeInt(1)
						writeToParcel(parcel, flags)
					}
				}
				subscribeTicketIdx.run {
					if (this == null) {
						parcel.writeInt(0)
					} else {
						parcel.writeInt(1)
						parcel.writeInt(this)
					}
				}
			}

			override fun describeContents(): Int {
				return 0
			}
		}

		// All five fields are required, so every string is written bare, with no flag.
		data class Notice(
			@SerializedName("idx") var idx: Int,
			@SerializedName("title") var title: String,
			@SerializedName("contents") var contents: String,
			@SerializedName("displayStartDt") var displayStartDt: String,
			@SerializedName("displayEndDt") var displayEndDt: String
		) : Parcelable {
			companion object CREATOR : Parcelable.Creator<Notice> {
				override fun createFromParcel(parcel: Parcel): Notice {
					// readString()!! expects the non-null strings that writeToParcel stores for
					// each text field.
					return Notice(
						parcel.readInt(),
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!,
						parcel.readString()!!
					)
				}

				override fun newArray(size: Int): Array<out Notice?> {
					return arrayOfNulls(size)
				}
			}

			override fun describeContents(): Int {
				return 0
			}

			/**
			 * This method sits after describeContents, which has no effect. What matters is that
			 * the writes follow the reader's order: idx, title, contents, display start, display
			 * end.
			 */
			override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeInt(idx)
				parcel.writeString(title)
				parcel.writeString(contents)
				parcel.writeString(displayStartDt)
				parcel.writeString(displayEndDt)
			}
		}
	}

	/**
	 * code is nullable and carries a flag; name is nullable too but relies on writeString and
	 * readString to carry null.
	 */
	data class PlatformTypes(@SerializedName("code") var code: Int?, @SerializedName("name") var name: String?) : Parcelable {
		companion object CREATOR : Parcelable.Creator<PlatformTypes> {
			override fun createFromParcel(parcel: Parcel): PlatformTypes {
				// A flag of 0 gives a null code without reading a value. Otherwise the next int is
				// the code, followed by the name string.
				return PlatformTypes(
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<out PlatformTypes?> {
				return arrayOfNulls(size)
			}
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			// The argument is computed before the outer writeInt runs. For a null code it is 0.
			// Otherwise the block first writes the flag 1 and then yields code, so the outer call
			// writes the value. For example, code = 7 produces 1 then 7, and null produces just 0,
			// matching createFromParcel.
			parcel.writeInt(if (code == null) 0 else {
				parcel.writeInt(1)
				code!!
			})
			parcel.writeString(name)
		}

		override fun describeContents(): Int {
			return 0
		}
	}
}
