/*
 * Gathers the sections of a discovery result: two ActivityItem references, a same-city summary and
 * a list of recommended tag summaries. All four start null and are returned as stored, so each
 * section may be absent. The list is not copied when it is set or read.
 */
package com.lannera.api.vo;

import java.util.List;

public class DiscoveryModel {
    /**
     * lastActivity and latestActivity are independent fields of the same type; nothing in this
     * class relates or orders them.
     */
    private ActivityItem       lastActivity;
    private ActivityItem       latestActivity;
    private DiscoverySameCityBabyModel sameCityFeeds;
    private List<DiscoveryRecommendTagModel> recommendTagFeeds;
    
    public ActivityItem getLastActivity() {
        return lastActivity;
    }
    public ActivityItem getLatestActivity() {
        return latestActivity;
    }
    public List<DiscoveryRecommendTagModel> getRecommendTagFeeds() {
        return recommendTagFeeds;
    }
    public DiscoverySameCityBabyModel getSameCityFeeds() {
        return sameCityFeeds;
    }
    public void setLastActivity(ActivityItem lastActivity) {
        this.lastActivity = lastActivity;
    }
    public void setLatestActivity(ActivityItem latestActivity) {
        this.latestActivity = latestActivity;
    }
    public void setRecommendTagFeeds(List<DiscoveryRecommendTagModel> recommendTagFeeds) {
        this.recommendTagFeeds = recommendTagFeeds;
    }
    public void setSameCityFeeds(DiscoverySameCityBabyModel sameCityFeeds) {
        this.sameCityFeeds = sameCityFeeds;
    }
}
