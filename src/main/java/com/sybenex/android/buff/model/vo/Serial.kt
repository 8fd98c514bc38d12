/*
 * Holds a list of content groups that Gson fills from JSON, and carries the whole object tree
 * through an Android Parcel. Each group has an optional today flag, an optional serialize info and
 * an optional list of series items. Every class writes its fields in a fixed order, and its
 * CREATOR reads them back in exactly that order, so the writer and reader must always be changed
 * together. Nullable numbers, booleans, nested objects and lists are preceded by an int flag (0
 * for null, 1 for present), while strings rely on Parcel's own null handling. Writing recurses
 * from Serial into Contents, then into SerializeInfo and Items, and from Items into its nested
 * code, talent, badge, genre and contract objects.
 */
package com.sybenex.android.buff.model.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.model.vo.common.Genre

/**
 * Top-level result whose contents property is non-null, so it is parceled with only a count and no
 * presence flag.
 */
data class Serial(
    @SerializedName("contents") var contents: List<Contents>
): Parcelable {

    /**
     * Writes the element count and then each Contents in list order; for two groups the parcel
     * holds the int 2 followed by two Contents blocks.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contents.size)
        for(i in this.contents){
            i.writeToParcel(parcel,flags)
        }
    }

    /**
     * No file descriptors or other special objects are written by any class here, so the contents
     * bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Declared as a companion named CREATOR so that Android can find the static CREATOR field it
     * needs when recreating a Serial from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Serial> {
        override fun createFromParcel(parcel: Parcel): Serial {
            // The count must be read first because writeToParcel wrote it before the elements;
            // reading has to begin at the exact position where that write started.
            val size = parcel.readInt()
            val contents = ArrayList<Contents>(size)
            for(i in 0 until size){
                // Each element is rebuilt by Contents.CREATOR, which consumes exactly the ints and
                // nested blocks that Contents.writeToParcel produced, leaving the parcel
                // positioned at the next element.
                contents.add(Contents.CREATOR.createFromParcel(parcel))
            }
            return Serial(contents)
        }

        override fun newArray(size: Int): Array<Serial?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One group of series in which every field may be null, so each field carries its own presence
     * flag in the parcel.
     */
    data class Contents(
        @SerializedName("isToday") var isToday: Boolean?,
        @SerializedName("serializeInfo") var serializeInfo: SerializeInfo?,
        @SerializedName("items") var items: List<Items>?
    ): Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A present Boolean takes two ints (flag 1, then 1 for true or 0 for false), while
            // null takes a single 0; for example, true is written as 1,1 and false as 1,0.
            if(isToday == null){
                parcel.writeInt(0)
            }
            else{
                parcel.writeInt(1)
                parcel.writeInt(if(isToday == true) 1 else 0)
            }

            if(serializeInfo == null){
                parcel.writeInt(0)
            }
            else{
                parcel.writeInt(1)
                // The !! is needed because serializeInfo is a public var, which the null check
                // above cannot smart-cast; the same applies to every later !! on a var in this
                // file.
                serializeInfo!!.writeToParcel(parcel,flags)
            }

            // A present list writes flag, size and then its elements, so an empty list gives 1,0
            // and stays distinct from null, which gives a single 0.
            if(items == null){
                parcel.writeInt(0)
            }
            else{
                parcel.writeInt(1)
                parcel.writeInt(items!!.size)
                for(i in items!!){
                    i.writeToParcel(parcel,flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Contents> {
            override fun createFromParcel(parcel: Parcel): Contents {
                // The flag is read first, and the value int is read only when the flag is nonzero;
                // the ints 1,0 yield false, and a lone 0 yields null without consuming anything
                // more.
                val isToday = if(parcel.readInt() == 0) null else parcel.readInt() != 0
                val serializeInfo = if(parcel.readInt() == 0) null else SerializeInfo.CREATOR.createFromParcel(parcel)
                // Reads in the same layout that writeToParcel used for items: flag, then size,
                // then that many Items; a flag of 0 skips the size entirely.
                val items = if(parcel.readInt() == 0) null else{
                    val size = parcel.readInt()
                    val temp = ArrayList<Items>(size)
                    for(i in 0 until size){
                        temp.add(Items.CREATOR.createFromParcel(parcel))
                    }
                    temp
                }

                // Argument order follows the constructor, not the parcel, although here the two
                // happen to match.
                return Contents(isToday,serializeInfo,items)
            }

            override fun newArray(size: Int): Array<Contents?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Serialize info made of a flagged numeric code followed by a name.
         */
        data class SerializeInfo(
            @SerializedName("code") var code: Int?,
            @SerializedName("name") var name: String?
        ): Parcelable{

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if(code == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(code!!)
                }
                // The name is written with no flag because writeString records null itself and
                // readString returns it; it therefore needs no extra int, unlike Int? values.
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SerializeInfo> {
                override fun createFromParcel(parcel: Parcel): SerializeInfo {
                    // Reads code before name to mirror the writer; for code 3 and a null name,
                    // this reads 1,3 and then the null string.
                    val code = if(parcel.readInt() == 0) null else parcel.readInt()
                    return SerializeInfo(code, parcel.readString())
                }

                override fun newArray(size: Int): Array<SerializeInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A single series entry with sixteen fields, all nullable except genres; that one field is
         * parceled without a presence flag.
         */
        data class Items(
            @SerializedName("seriesIdx") var seriesIdx: Int?,
            @SerializedName("title") var title: String?,
            @SerializedName("listImageUrl") var listImageUrl: String?,
            @SerializedName("coverImageUrl") var coverImageUrl: String?,
            @SerializedName("serialStatusCode") var serialStatusCode: SerialStatusCode?,
            @SerializedName("saleTypeCode") var saleTypeCode: SaleTypeCode?,
            @SerializedName("badgeCode") var badgeCode: List<BadgeCode>?,
            @SerializedName("isTodayUpdate") var isTodayUpdate: Boolean?,
            @SerializedName("talents") var talents: List<Talent>?,
            @SerializedName("pageViewCount") var pageViewCount: Int?,
            @SerializedName("genres") var genres: List<Genre>,
            @SerializedName("isSubscribe") var isSubscribe: Boolean?,
            @SerializedName("freeEpisodeCount") var freeEpisodeCount: Int?,
            @SerializedName("seriesType") var seriesType: Int?,
            @SerializedName("contractType") var contractType: ContractType?,
            @SerializedName("episodeTotalCount") var episodeTotalCount: Int?
        ): Parcelable{

            /**
             * The write order below is the parcel layout that createFromParcel walks in the same
             * sequence; inserting, removing or reordering a field on one side only shifts every
             * later read.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if(seriesIdx == null)
                    parcel.writeInt(0)
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(seriesIdx!!)
                }

                // These three strings go straight to writeString, with no flags, relying on its
                // built-in null support.
                parcel.writeString(title)
                parcel.writeString(listImageUrl)
                parcel.writeString(coverImageUrl)

                if(serialStatusCode == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    // The nested status code writes its own flagged code and name right after this
                    // presence flag.
                    serialStatusCode!!.writeToParcel(parcel,flags)
                }

                if(saleTypeCode == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    // SaleTypeCode always writes a plain int code, so its block after this flag is
                    // one int plus a string.
                    saleTypeCode!!.writeToParcel(parcel,flags)
                }

                if(badgeCode == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    // Each badge is written with BadgeCode's own writeToParcel and later read back
                    // through BadgeCode.CREATOR, so its layout is defined by that class.
                    parcel.writeInt(badgeCode!!.size)
                    for(i in badgeCode!!){
                        i.writeToParcel(parcel,flags)
                    }
                }

                if(isTodayUpdate == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    // Uses the same two-int Boolean encoding as isToday in Contents.
                    parcel.writeInt(if(isTodayUpdate == true) 1 else 0)
                }

                if(talents == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(talents!!.size)
                    for(i in talents!!){
                        // Each talent contributes its two flagged ints followed by a name string.
                        i.writeToParcel(parcel,flags)
                    }
                }

                if(pageViewCount == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(pageViewCount!!)
                }

                // Only the size precedes the genres, since this field is non-null; an empty list
                // writes just 0.
                parcel.writeInt(genres.size)
                for(i in genres){
                    i.writeToParcel(parcel,flags)
                }

                if(isSubscribe == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(if(isSubscribe == true) 1 else 0)
                }

                if(freeEpisodeCount == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(freeEpisodeCount!!)
                }

                if(seriesType == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(seriesType!!)
                }

                if(contractType == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    // A present contract type writes its flagged type int and its name right after
                    // this flag.
                    contractType!!.writeToParcel(parcel,flags)
                }

                // This is the last field, so a reader that stops early or reads one field too many
                // misaligns only whatever follows this Items in the parcel.
                if(episodeTotalCount == null){
                    parcel.writeInt(0)
                }
                else{
                    parcel.writeInt(1)
                    parcel.writeInt(episodeTotalCount!!)
                }


            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Items> {
                override fun createFromParcel(parcel: Parcel): Items {
                    // Reads every field in the order writeToParcel wrote them; each nullable value
                    // checks its flag before touching its payload.
                    val seriesIdx = if(parcel.readInt() == 0) null else parcel.readInt()
                    val title = parcel.readString()
                    val listImageUrl = parcel.readString()
                    val coverImageUrl = parcel.readString()

                    val serialStatusCode = if(parcel.readInt() == 0) null else SerialStatusCode.CREATOR.createFromParcel(parcel)
                    val saleTypeCode = if(parcel.readInt() == 0) null else SaleTypeCode.CREATOR.createFromParcel(parcel)
                    // A badge list is rebuilt only when its flag is nonzero, with its capacity
                    // taken from the size read next.
                    val badgeCode = if(parcel.readInt() == 0) null else
                        {
                            val size = parcel.readInt()
                            val temp = ArrayList<BadgeCode>(size)
                            for(i in 0 until size){
                                temp.add(BadgeCode.CREATOR.createFromParcel(parcel))
                            }
                            temp
                        }

                    val isTodayUpdate = if(parcel.readInt() == 0) null else parcel.readInt() != 0
                    val talents = if(parcel.readInt() == 0) null else{
                        val size = parcel.readInt()
                        val temp = ArrayList<Talent>(size)
                        for(i in 0 until size){
                            temp.add(Talent.CREATOR.createFromParcel(parcel))
                        }
                        temp
                    }

                    val pageViewCount = if(parcel.readInt() == 0) null else parcel.readInt()
                    // Unlike the other lists, the genre count is read with no preceding flag,
                    // matching the unflagged write of the non-null genres field.
                    val genres = run{
                        val size = parcel.readInt()
                        val temp = ArrayList<Genre>(size)
                        for(i in 0 until size){
                            temp.add(Genre.CREATOR.createFromParcel(parcel))
                        }
                        temp
                    }

                    val isSubscribe = if(parcel.readInt() == 0) null else parcel.readInt() != 0
                    val freeEpisodeCount = if(parcel.readInt() == 0) null else parcel.readInt()
                    val seriesType = if(parcel.readInt() == 0) null else parcel.readInt()
                    val contractType = if(parcel.readInt() == 0) null else ContractType.CREATOR.createFromParcel(parcel)
                    val episodeTotalCount = if(parcel.readInt() == 0) null else parcel.readInt()

                    // Sixteen arguments passed positionally in declaration order, so a field added
                    // to the class also has to be inserted at the right place here.
                    return Items(seriesIdx,title,listImageUrl,coverImageUrl,serialStatusCode,saleTypeCode,badgeCode,isTodayUpdate,talents,pageViewCount,genres,isSubscribe,freeEpisodeCount,seriesType,contractType,episodeTotalCount)
                }

                override fun newArray(size: Int): Array<Items?> {
                    return arrayOfNulls(size)
                }
            }


            /**
             * Status code with the same parcel layout as SerializeInfo: a flagged code followed by
             * the name.
             */
            data class SerialStatusCode(
                @SerializedName("code") var code: Int?,
                @SerializedName("name") var name: String?
            ): Parcelable{

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if(code == null){
                        parcel.writeInt(0)
                    }
                    else{
                        parcel.writeInt(1)
                        parcel.writeInt(code!!)
                    }

                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<SerialStatusCode> {
                    override fun createFromParcel(parcel: Parcel): SerialStatusCode {
                        val code = if(parcel.readInt() == 0) null else parcel.readInt()
                        return SerialStatusCode(code, parcel.readString())
                    }

                    override fun newArray(size: Int): Array<SerialStatusCode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The code here is a non-null Int, so it is written and read as a single plain int
             * with no flag, followed by the name.
             */
            data class SaleTypeCode(
                @SerializedName("code") var code: Int,
                @SerializedName("name") var name: String?
            ): Parcelable{

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(code)
                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<SaleTypeCode> {
                    override fun createFromParcel(parcel: Parcel): SaleTypeCode {
                        return SaleTypeCode(parcel.readInt(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<SaleTypeCode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * A talent entry with two flagged ints and a name; for example, type 2, idx null and
             * name A are written as 1,2,0 followed by the string.
             */
            data class Talent(
                @SerializedName("type") var type: Int?,
                @SerializedName("idx") var idx: Int?,
                @SerializedName("name") var name: String?
            ): Parcelable{

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if(type == null){
                        parcel.writeInt(0)
                    }
                    else{
                        parcel.writeInt(1)
                        parcel.writeInt(type!!)
                    }

                    if(idx == null){
                        parcel.writeInt(0)
                    }
                    else{
                        parcel.writeInt(1)
                        parcel.writeInt(idx!!)
                    }

                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Talent> {
                    override fun createFromParcel(parcel: Parcel): Talent {
                        // Reads the type and idx flags in that same order, since swapping them
                        // would assign one field's value to the other.
                        val type = if(parcel.readInt() == 0) null else parcel.readInt()
                        val idx = if(parcel.readInt() == 0) null else parcel.readInt()
                        return Talent(type, idx, parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Talent?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The JSON key code is stored in a property named type, and the parcel carries it as a
             * flagged int before the name.
             */
            data class ContractType(
                @SerializedName("code") var type: Int?,
                @SerializedName("name") var name: String?
            ): Parcelable{

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if(type == null)
                        parcel.writeInt(0)
                    else{
                        parcel.writeInt(1)
                        parcel.writeInt(type!!)
                    }

                    parcel.writeString(name)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<ContractType> {
                    override fun createFromParcel(parcel: Parcel): ContractType {
                        // Mirrors the writer's layout: a flag, the optional type, then the name
                        // string.
                        val type = if(parcel.readInt() == 0) null else parcel.readInt()
                        return ContractType(type, parcel.readString())
                    }

                    override fun newArray(size: Int): Array<ContractType?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }
    }
}
