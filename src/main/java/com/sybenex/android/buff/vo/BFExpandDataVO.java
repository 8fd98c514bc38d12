/*
 * Parcelable value carrying a position (px, py), a size, an image URL and a data string, so it can
 * travel in an Intent or Bundle. writeToParcel and readFromParcel must use the same field order,
 * four ints and then two strings, because a Parcel is read back by position. CREATOR rebuilds
 * instances through the Parcel constructor. The public constructor rejects null strings, but the
 * Parcel path and the setters do not check for null.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BFExpandDataVO implements Parcelable {
    public static final Companion Companion;
    public static final Creator<BFExpandDataVO> CREATOR;
    private String data;
    private int height;
    private String imageUrl;
    private int px;
    private int py;
    private int width;

    static {
        Companion = new Companion( null );
        CREATOR = new Creator<BFExpandDataVO>() {
            @Override
            public BFExpandDataVO createFromParcel( Parcel source ) {
                Intrinsics.checkParameterIsNotNull( source, "source" );
                // Delegates to the Parcel constructor, which reads the fields back in the order
                // writeToParcel wrote them.
                return new BFExpandDataVO( source );
            }

            @Override
            public BFExpandDataVO[] newArray( int size ) {
                // Returns an array of the requested size with every slot null.
                return new BFExpandDataVO[size];
            }
        };
    }

    public BFExpandDataVO( int px, int py, int width, int height, String imageUrl, String data ) {
        Intrinsics.checkParameterIsNotNull( imageUrl, "imageUrl" );
        Intrinsics.checkParameterIsNotNull( data, "data" );
        this.px = px;
        this.py = py;
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
        this.data = data;
    }

    public BFExpandDataVO( Parcel source ) {
        Intrinsics.checkParameterIsNotNull( source, "source" );
        this.readFromParcel( source );
    }

    /**
     * Reads four ints and then two strings. A new field needs its read and its write at the same
     * position in both methods, or every later field shifts.
     */
    private final void readFromParcel( Parcel parcel ) {
        this.px = parcel.readInt();
        this.py = parcel.readInt();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.imageUrl = parcel.readString();
        this.data = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public final String getData() {
        return this.data;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getPx() {
        return this.px;
    }

    public final int getPy() {
        return this.py;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setData( String dataSet ) {
        this.data = dataSet;
    }

    public final void setHeight( int dataSet ) {
        this.height = dataSet;
    }

    public final void setImageUrl( String dataSet ) {
        this.imageUrl = dataSet;
    }

    public final void setPx( int dataSet ) {
        this.px = dataSet;
    }

    public final void setPy( int dataSet ) {
        this.py = dataSet;
    }

    public final void setWidth( int dataSet ) {
        this.width = dataSet;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        Intrinsics.checkParameterIsNotNull( dest, "dest" );
        // The write order px, py, width, height, imageUrl, data is what readFromParcel depends on.
        dest.writeInt( this.px );
        dest.writeInt( this.py );
        dest.writeInt( this.width );
        dest.writeInt( this.height );
        dest.writeString( this.imageUrl );
        dest.writeString( this.data );
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion( DefaultConstructorMarker marker ) {
            this();
        }
    }
}
