package org.garsaro.parser.lang;

import java.util.LinkedList;
import java.util.List;

/**
 * A named block of parameters, comments and nested sections, kept in the order they were read.
 */
public class Section implements Element {
	
	private String name;
	/**
	 * A LinkedList keeps children in the order they were read.
	 */
	private List<Element> children = new LinkedList<Element>();
	
	public final String getName() { return name; }
	public final void setName( String name ) { this.name = name; }
	
	/**
	 * Returns the list itself, so changes made through it change the section.
	 */
	public final List<Element> getChildren() { return children; }
	
	/**
	 * A section has no value of its own, so its name stands for it.
	 */
	@Override
	public String getValue() { return name; }
	
}
