package app.property;

import bytes.ByteArrays;

import java.io.UnsupportedEncodingException;

import io.Charsets;
import io.StringCodec;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Null-terminated string held as bytes in a code page.
 */
public final class CodePageString {
	public static final Logger log = LoggerFactory.getLogger(CodePageString.class);

	public byte[] bytes;

	public CodePageString(String s, int codePage) throws UnsupportedEncodingException {
		String st = s + "\u0000";
		if (codePage == -1)
			bytes = st.getBytes(Charsets.DEFAULT);
		else
			bytes = StringCodec.encode(st, codePage);
	}


	public CodePageString(byte[] src, int offSet) {
		int size = ByteArrays.readInt(src, offSet);
		offSet += 4;

		if (size < 0 || size > src.length - offSet)
		{
			throw new PropertyWrapException("CodePageString at offset #" + offSet + " has invalid size " + size);
		}

		bytes = ByteArrays.readBytes(src, offSet, size);

		if (size != 0 && bytes[size - 1] != 0)
		{
			log.log(5, "CodePageString started at offset #" + offSet + " is not NULL-terminated");
		}
	}

}
