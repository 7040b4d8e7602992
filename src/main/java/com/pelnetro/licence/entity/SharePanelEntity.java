/*
 * Holds one channel entry with two int image values, a name and an int isFav flag. The
 * two-argument constructor sets only the first image and the name.
 */
package com.pelnetro.licence.entity;

public class SharePanelEntity extends BaseEntity {

    public int channelImage;
    public String channelName;
    public int channelImageCheck;

    public int isFav;

    public SharePanelEntity() {

    }
    public SharePanelEntity(int channelImage, String channelName) {
        this.channelImage = channelImage;
        this.channelName = channelName;
    }
}
