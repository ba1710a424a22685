/*
 * Holds one account binding: an id, the platform it belongs to and whether it is the main one. The
 * no-argument constructor leaves the fields null or false for setter-based population; the
 * three-argument one sets all of them at once.
 */
package com.lannera.api.vo;

public class Binding {
    private String  bindingId;
    private boolean isMain;
    private String  platform;
    
    public Binding() {
    }
    
    public Binding(String bindingId,boolean isMain,String platform) {
        this.bindingId = bindingId;
        this.isMain = isMain;
        this.platform = platform;
    }

    public String getBindingId() {
        return bindingId;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    /**
     * Under JavaBean naming, the isMain/setMain pair exposes this property as "main", not
     * "isMain".
     */
    public void setMain(boolean isMain) {
        this.isMain = isMain;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
