/*
 * Public-field holder for a tag, a count and an image URL string, with no accessors.
 */
package com.lannera.api.vo;

public class DiscoveryRecommendTagModel {
    public int count;
    public String imageUrls;
    public TagItem tag;
}
