package org.garsaro.parser.lang;

/**
 * The text of a line or block comment.
 */
public class Comment implements Element {
	
	/**
	 * Text between the comment markers, spaces kept, so "# top" stores " top".
	 */
	private String value;
	
	@Override
	public final String getValue() { return value; }
	public final void setValue( String value ) { this.value = value; }
	
}
