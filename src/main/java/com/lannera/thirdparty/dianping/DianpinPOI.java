package com.lannera.thirdparty.dianping;

/**
 * 大众点评商户: one entry of "businesses" in the find_businesses reply. Only the name is read.
 */
public class DianpinPOI {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
