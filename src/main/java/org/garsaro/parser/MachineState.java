/*
 * A machine state maps input characters to outgoing transitions, with the '\0' key serving as the
 * default for characters that have no entry of their own.
 */
package org.garsaro.parser;

import java.util.HashMap;
import java.util.Map;

public class MachineState {
	
	private int number;
	public final void setNumber(int number) { this.number = number; }
	public final int getNumber() { return number; }
	
	private Map<Character, MachineTransition> transitions = new HashMap<Character, MachineTransition>();

	public MachineTransition getTransition( char symbol ) { 
		MachineTransition mt = transitions.get( symbol );
		// A state without a '\0' entry returns null for an unknown character, which Machine then
		// rejects.
		if( mt == null ) {
			mt = transitions.get( '\0' );
		}
		return mt;
	} 
	public void addTransition( Character symbol, MachineTransition transition ) { 
		transitions.put( symbol, transition );
	}
	
}
