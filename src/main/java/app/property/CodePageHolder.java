/*
 * Wraps one CodePageString decoded from bytes at an offset.
 */
package app.property;

public final class CodePageHolder {
	public CodePageString codePageString;

	public CodePageHolder(byte[] src, int offSet) {
		codePageString = new CodePageString(src, offSet);
	}
}
