/*
 * Checked parse error that takes one of two forms. It is either a syntax error carrying the
 * 1-based line and column, the offending character and its offset, or a plain message from
 * end-of-input validation.
 */
package org.garsaro.parser;

public class ParseException extends Exception {

	private static final long serialVersionUID = -5183553804602036459L;
	
	private int index;
	private char character;

	public ParseException( int line, int column, char c, int index ) {
		super( "Syntax error at line " + line + ", column " + column + ", character '" + c + "'" );
		this.index = index;
		character = c;
	}
	
	public final int getOffset() { return index; }
	
	/**
	 * This form leaves the offset and character at their defaults.
	 */
	public ParseException(String msg) {
		super( msg );
	}
	
	public final char getCharacter() { return character; }


}
