/*
 * Maps fifteen raw resource names to fixed int identifiers, one public static final int each. The
 * names are in alphabetical order, with values one apart from 0x7f050000 to 0x7f05000e.
 */
package com.lannera.app;

public final class R$raw {
    public static final int aimei = 0x7f050000;
    public static final int danhuang = 0x7f050001;
    public static final int danlan = 0x7f050002;
    public static final int fugu = 0x7f050003;
    public static final int gaoleng = 0x7f050004;
    public static final int huaijiu = 0x7f050005;
    public static final int jiaopian = 0x7f050006;
    public static final int keai = 0x7f050007;
    public static final int lomo = 0x7f050008;
    public static final int morenjiaqiang = 0x7f050009;
    public static final int nuanxin = 0x7f05000a;
    public static final int qingxin = 0x7f05000b;
    public static final int rixi = 0x7f05000c;
    public static final int tone_cuver_sample = 0x7f05000d;
    /**
     * Last of the fifteen: 0x7f050000 + 14.
     */
    public static final int wennuan = 0x7f05000e;
}
