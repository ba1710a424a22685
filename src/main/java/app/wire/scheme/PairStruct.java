/*
 * Holds three string fields behind the Thrift TBase interface, so generic Thrift code reaches them
 * by Field through getFieldValue, setFieldValue, isSet and fieldForId, while read and write hand
 * the whole struct to a new PairTupleScheme on each call. Field ids come from enum order, and the
 * isSet setters can only clear a field. compareTo walks the fields in id order and stops at the
 * first difference.
 */
package app.wire.scheme;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TProtocol;

/**
 * Two required strings and an optional third. A field counts as set when it is not null. It is
 * read and written only in the tuple protocol, through PairTupleScheme.
 */
public class PairStruct implements TBase<PairStruct, PairStruct.Field> {
    public String first;
    public String second;
    public String third;

    public enum Field implements TFieldIdEnum {
        FIRST("first"), SECOND("second"), THIRD("third");

        private final String fieldName;

        Field(String fieldName) {
            this.fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            // The id is the constant's position plus one, so FIRST is 1, SECOND 2 and THIRD 3;
            // reordering the constants changes the ids.
            return (short) (ordinal() + 1);
        }

        @Override
        public String getFieldName() {
            return fieldName;
        }
    }

    public boolean hasThird() {
        return third != null;
    }

    /**
     * Passing true does nothing; a field only becomes set by assigning a non-null value.
     */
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

    @Override
    public Field fieldForId(int fieldId) {
        // Maps 1 to 3 back through values()[fieldId - 1], for example 2 gives SECOND; any other
        // id, including 0, gives null.
        return fieldId >= 1 && fieldId <= 3 ? Field.values()[fieldId - 1] : null;
    }

    @Override
    public boolean isSet(Field field) {
        return getFieldValue(field) != null;
    }

    @Override
    public Object getFieldValue(Field field) {
        switch (field) {
        case FIRST:
            return first;
        case SECOND:
            return second;
        // The default branch serves THIRD; a null field makes the switch throw
        // NullPointerException.
        default:
            return third;
        }
    }

    @Override
    public void setFieldValue(Field field, Object value) {
        switch (field) {
        case FIRST:
            first = (String) value;
            break;
        case SECOND:
            second = (String) value;
            break;
        // A value that is not a String throws ClassCastException here.
        default:
            third = (String) value;
        }
    }

    @Override
    public PairStruct deepCopy() {
        // The copy shares the same String objects, which cannot change, so later edits to either
        // struct do not affect the other.
        PairStruct copy = new PairStruct();
        copy.first = first;
        copy.second = second;
        copy.third = third;
        return copy;
    }

    @Override
    public void clear() {
        first = null;
        second = null;
        third = null;
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        new PairTupleScheme().read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        new PairTupleScheme().write(protocol, this);
    }

    @Override
    public int compareTo(PairStruct other) {
        for (Field field : Field.values()) {
            String mine = (String) getFieldValue(field);
            String theirs = (String) other.getFieldValue(field);
            // Null sorts before non-null: a null first against "a" returns -1. When both are null,
            // mine equals theirs and the loop goes on to the next field.
            if (mine == null || theirs == null) {
                if (mine != theirs) {
                    return mine == null ? -1 : 1;
                }
            } else if (mine.compareTo(theirs) != 0) {
                return mine.compareTo(theirs);
            }
        }
        // Reached only when every field is equal or null on both sides.
        return 0;
    }
}
