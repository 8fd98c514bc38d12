/*
 * Parcelable banner record with an id, a visibility flag, a title, an image URL, a data string and
 * a background colour. It is created empty and filled through setters, or rebuilt from a Parcel by
 * CREATOR. The visibility flag travels as an int because the Parcel calls here write only ints and
 * strings, and the fields are read back in exactly the order they were written.
 */
package com.sybenex.android.buff.vo;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerVO implements Parcelable {
    public static final Companion Companion;
    public static final Creator<BannerVO> CREATOR;
    private String backgroundColor;
    private String data;
    private int id;
    private String imageUrl;
    private boolean isVisible;
    private String title;

    static {
        Companion = new Companion( null );
        CREATOR = new Creator<BannerVO>() {
            @Override
            public BannerVO createFromParcel( Parcel source ) {
                Intrinsics.checkParameterIsNotNull( source, "source" );
                return new BannerVO( source );
            }

            @Override
            public BannerVO[] newArray( int size ) {
                return new BannerVO[size];
            }
        };
    }

    /**
     * Leaves every string null, the id 0 and the banner hidden until the setters run.
     */
    public BannerVO() {
        super();
    }

    public BannerVO( Parcel source ) {
        Intrinsics.checkParameterIsNotNull( source, "source" );
        this.readFromParcel( source );
    }

    private final void readFromParcel( Parcel parcel ) {
        this.id = parcel.readInt();
        // Any non-zero int reads as visible: 1 gives true, 0 gives false, and 5 would also give
        // true.
        int flag = parcel.readInt();
        boolean visible = true;
        if(flag == 0) {
            visible = false;
        }

        this.isVisible = visible;
        // The four strings follow in the order title, imageUrl, data, backgroundColor, matching
        // writeToParcel.
        this.title = parcel.readString();
        this.imageUrl = parcel.readString();
        this.data = parcel.readString();
        this.backgroundColor = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getData() {
        return this.data;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public final void setBackgroundColor( String dataSet ) {
        this.backgroundColor = dataSet;
    }

    public final void setData( String dataSet ) {
        this.data = dataSet;
    }

    public final void setId( int dataSet ) {
        this.id = dataSet;
    }

    public final void setImageUrl( String dataSet ) {
        this.imageUrl = dataSet;
    }

    public final void setTitle( String dataSet ) {
        this.title = dataSet;
    }

    public final void setVisible( boolean dataSet ) {
        this.isVisible = dataSet;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        Intrinsics.checkParameterIsNotNull( dest, "dest" );
        // id is written first because readFromParcel reads it before the visibility int.
        dest.writeInt( this.id );
        // The flags argument is reused to hold 1 for visible or 0 for hidden; its incoming value
        // is never read.
        flags = this.isVisible ? 1 : 0;
        dest.writeInt( flags );
        dest.writeString( this.title );
        dest.writeString( this.imageUrl );
        dest.writeString( this.data );
        dest.writeString( this.backgroundColor );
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
