/*
 * Round-trips PairStruct through PairTupleScheme over Thrift's tuple protocol, using in-memory
 * streams. It checks that an unset third string comes back absent, and that input cut short fails
 * in the transport. write and read each build a fresh scheme, protocol and struct, so the tests
 * share no state.
 */
package app.wire.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TTransportException;
import org.junit.Test;

public class PairTupleSchemeTest {

	static byte[] write(String first, String second, String third) throws Exception {
		PairStruct pair = new PairStruct();
		pair.first = first;
		pair.second = second;
		pair.third = third;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new PairTupleScheme().write(new TTupleProtocol(new TIOStreamTransport(bytes)), pair);
		return bytes.toByteArray();
	}

	static PairStruct read(byte[] bytes) throws Exception {
		PairStruct pair = new PairStruct();
		new PairTupleScheme().read(new TTupleProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes))), pair);
		return pair;
	}

	@Test
	public void aPairComesBackEqualWithAndWithoutItsThirdString() throws Exception {
		PairStruct full = read(write("宝宝", "first smile", "2015-01-01"));
		assertEquals(Arrays.asList("宝宝", "first smile", "2015-01-01"), Arrays.asList(full.first, full.second, full.third));

		// A null third string is left unset, so only the presence vector records it and no bytes
		// of its own follow.
		byte[] two = write("a", "", null);
		// two strings, each a one-byte varint length and its bytes, and a one-byte presence vector with its bit clear
		assertEquals(1 + 1 + 1 + 0 + 1, two.length);
		PairStruct pair = read(two);
		assertEquals("a", pair.first);
		assertEquals("", pair.second);
		assertFalse(pair.hasThird());
		assertNull(pair.third);
	}

	@Test
	public void cutInputIsAProtocolException() throws Exception {
		byte[] bytes = write("a", "b", "c");
		try {
			// Dropping the last byte leaves the third string one byte short of its written length,
			// so the read runs out of input.
			read(Arrays.copyOf(bytes, bytes.length - 1));
			fail("read a cut third string");
		} catch (TTransportException e) {
			// END_OF_FILE shows that the stream ran out, as opposed to some other transport
			// failure.
			assertEquals(TTransportException.END_OF_FILE, e.getType());
		}
	}
}
