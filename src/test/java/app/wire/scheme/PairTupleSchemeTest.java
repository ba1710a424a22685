package app.wire.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class PairTupleSchemeTest {

	static byte[] write(String first, String second, String third) {
		PairStruct pair = new PairStruct();
		pair.first = first;
		pair.second = second;
		pair.third = third;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new PairTupleScheme().write(new TupleProtocol(null, bytes), pair);
		return bytes.toByteArray();
	}

	static PairStruct read(byte[] bytes) throws ProtocolException {
		PairStruct pair = new PairStruct();
		new PairTupleScheme().read(new TupleProtocol(new ByteArrayInputStream(bytes), null), pair);
		return pair;
	}

	@Test
	public void aPairComesBackEqualWithAndWithoutItsThirdString() throws Exception {
		PairStruct full = read(write("宝宝", "first smile", "2015-01-01"));
		assertEquals(Arrays.asList("宝宝", "first smile", "2015-01-01"), Arrays.asList(full.first, full.second, full.third));

		byte[] two = write("a", "", null);
		// two length-prefixed strings and a one-byte presence vector with its bit clear
		assertEquals(4 + 1 + 4 + 0 + 1, two.length);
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
			read(Arrays.copyOf(bytes, bytes.length - 1));
			fail("read a cut third string");
		} catch (ProtocolException e) {
			assertEquals("Unexpected end of input", e.getMessage());
		}
	}
}
