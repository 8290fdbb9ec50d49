/*
 * Holds one "name = value;" entry; getValue returns only the value, so callers that need the name
 * cast to Parameter and call getName.
 */
package org.garsaro.parser.lang;

/**
 * A "name = value;" entry of a section.
 */
public class Parameter implements Element {
	
	private String name;
	private String value;
	
	public final String getName() { return name; }
	public final void setName( String name ) { this.name = name; }
	
	@Override
	public final String getValue() { return value; }
	public final void setValue( String value ) { this.value = value; }
	
}
