package com.lannera.thirdparty.dianping;

import java.util.List;

/**
 * 大众点评 find_businesses reply, parsed by fastjson: status "OK" on success, count of this page,
 * total_count of all matches and the businesses themselves.
 */
public class MapItem {
    private String status;
    private int count;
    private int total_count;
    private List<DianpinPOI> businesses;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<DianpinPOI> getBusinesses() {
        return businesses;
    }

    public void setBusinesses(List<DianpinPOI> businesses) {
        this.businesses = businesses;
    }
}
