package app.wire.scheme;

import java.util.BitSet;

class PairTupleScheme extends StructScheme<PairStruct> {
    @Override
    public void write(final WireProtocol protocol, final PairStruct obj) {
        final TupleProtocol tupleProtocol = (TupleProtocol) protocol;
        tupleProtocol.writeString(obj.first);
        tupleProtocol.writeString(obj.second);
        final BitSet todayBitSet = new BitSet();
        if (obj.hasThird()) {
            todayBitSet.set(0);
        }
        // Only the optional third gets a presence bit, written after the two required strings;
        // read must consume the same order and bit width.
        tupleProtocol.writeBitSet(todayBitSet, 1);
        if (obj.hasThird()) {
            tupleProtocol.writeString(obj.third);
        }
    }

    @Override
    public void read(final WireProtocol protocol, final PairStruct obj) throws ProtocolException {
        final TupleProtocol tupleProtocol = (TupleProtocol) protocol;
        obj.first = tupleProtocol.readString();
        obj.setFirstIsSet(true);
        obj.second = tupleProtocol.readString();
        obj.setSecondIsSet(true);
        final BitSet todayBitSet = tupleProtocol.readBitSet(1);
        // If the bit is clear, no third string follows and obj.third is left unchanged.
        if (todayBitSet.get(0)) {
            obj.third = tupleProtocol.readString();
            obj.setThirdIsSet(true);
        }
    }
}
