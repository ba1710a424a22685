/*
 * Pairs a RelationItem with a BabyBasicItem as one serializable result. Both start null, are set
 * only through setters, and are returned exactly as stored.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class CodeAccept implements Serializable {
    private static final long serialVersionUID = -2889946677191056508L;
    private RelationItem relation;
    private BabyBasicItem      baby;

    public BabyBasicItem getBaby() {
        return baby;
    }

    public RelationItem getRelation() {
        return relation;
    }

    public void setBaby(BabyBasicItem baby) {
        this.baby = baby;
    }

    public void setRelation(RelationItem relation) {
        this.relation = relation;
    }
}
