/*
 * Unchecked signal that the current state has no transition for the symbol it was given.
 */
package org.garsaro.parser;

public class MachineException extends RuntimeException {

	private static final long serialVersionUID = 1842050360920777758L;

}
