package app.wire.scheme;

/**
 * Two required strings and an optional third. A field counts as set when it is not null.
 */
public class PairStruct {
    public String first;
    public String second;
    public String third;

    public boolean hasThird() {
        return third != null;
    }

    public void setFirstIsSet(boolean value) {
        if (!value) {
            first = null;
        }
    }

    public void setSecondIsSet(boolean value) {
        if (!value) {
            second = null;
        }
    }

    public void setThirdIsSet(boolean value) {
        if (!value) {
            third = null;
        }
    }
}
