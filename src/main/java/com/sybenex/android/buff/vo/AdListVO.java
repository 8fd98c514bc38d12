/*
 * Mutable holder pairing a game type with a list of image URLs and a list of links. Nothing here
 * requires the two lists to have the same length or order.
 */
package com.sybenex.android.buff.vo;

import java.util.ArrayList;

public final class AdListVO {
    private String gameType;
    private ArrayList<String> imageUrlList;
    private ArrayList<String> linkList;

    public AdListVO( String gameType, ArrayList<String> imageUrlList, ArrayList<String> linkList ) {
        super();
        this.gameType = gameType;
        // The lists are stored as passed, not copied, so later changes made by the caller show
        // through the getters. Null values are accepted for all three fields.
        this.imageUrlList = imageUrlList;
        this.linkList = linkList;
    }

    public final String getGameType() {
        return this.gameType;
    }

    public final ArrayList<String> getImageUrlList() {
        return this.imageUrlList;
    }

    public final ArrayList<String> getLinkList() {
        return this.linkList;
    }

    public final void setGameType( String dataSet ) {
        this.gameType = dataSet;
    }

    public final void setImageUrlList( ArrayList<String> dataSet ) {
        this.imageUrlList = dataSet;
    }

    public final void setLinkList( ArrayList<String> dataSet ) {
        this.linkList = dataSet;
    }
}
