/*
 * Base response envelope with public msg and ret fields; ret starts at 1 unless something
 * overwrites it.
 */
package com.lannera.api.vo;

public class BaseJson {

    public String msg;
    public int ret = 1;

}
