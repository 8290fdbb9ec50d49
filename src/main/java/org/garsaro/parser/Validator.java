/*
 * End-of-input check called by Machine.validate; throwing ParseException rejects the input.
 */
package org.garsaro.parser;

public interface Validator {

	public void finishCheck() throws ParseException;
	
}
