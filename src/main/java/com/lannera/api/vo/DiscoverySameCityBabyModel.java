/*
 * Has the same public shape as the recommend-tag model: a tag, a count and an image URL string.
 */
package com.lannera.api.vo;

public class DiscoverySameCityBabyModel {
    public TagItem tag;
    public int count;
    public String imageUrls;
}
