/*
 * Declares a single accessor returning an element's string value.
 */
package org.garsaro.parser.lang;

public interface Element {
	public String getValue();
}
