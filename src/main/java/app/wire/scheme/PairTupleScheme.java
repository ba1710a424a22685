/*
 * Serializes and deserializes a PairStruct in Thrift's tuple form, where the first and second
 * strings are always written, then a one-bit set flags whether the optional third string follows;
 * read consumes this exact sequence in the same order.
 */
package app.wire.scheme;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PairTupleScheme extends TupleScheme<PairStruct> {
    @Override
    public void write(final TProtocol protocol, final PairStruct obj) throws TException {
        final TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        tupleProtocol.writeString(obj.first);
        tupleProtocol.writeString(obj.second);
        final BitSet presentFields = new BitSet();
        if (obj.hasThird()) {
            presentFields.set(0);
        }
        // The width of 1 must match readBitSet(1) in read, or the reader would consume the wrong
        // number of bits.
        tupleProtocol.writeBitSet(presentFields, 1);
        if (obj.hasThird()) {
            tupleProtocol.writeString(obj.third);
        }
    }

    @Override
    public void read(final TProtocol protocol, final PairStruct obj) throws TException {
        final TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        obj.first = tupleProtocol.readString();
        // There are no presence flags for the first two fields on the wire, so both are marked set
        // after reading.
        obj.setFirstIsSet(true);
        obj.second = tupleProtocol.readString();
        obj.setSecondIsSet(true);
        final BitSet presentFields = tupleProtocol.readBitSet(1);
        // When bit 0 is clear, third is left as it was and is not marked set.
        if (presentFields.get(0)) {
            obj.third = tupleProtocol.readString();
            obj.setThirdIsSet(true);
        }
    }
}
