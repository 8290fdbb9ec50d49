/*
 * One edge of a machine, holding the state to move to, the handler run on the symbol, and a label
 * such as "0 -> 3".
 */
package org.garsaro.parser;

import org.garsaro.parser.utils.StateCounter;

public class MachineTransition {
	
	private final int number;
	{
		// An instance initializer takes a number from StateCounter when each transition is
		// created.
		number = StateCounter.nextIndex();
	}
	
	private String name;
	
	private MachineState nextState;
	
	private SymbolHandler handler;
	
	public final String getName() { return name; }
	public final MachineState getNextState() { return nextState; }
	public final SymbolHandler getHandler() { return handler; }
	
	public final void setName( String name ) { this.name = name; }
	public final void setNextState( MachineState nextState ) { this.nextState = nextState; }
	public final void setHandler( SymbolHandler handler ) { this.handler = handler; }
	
	/**
	 * equals is not overridden, so identity equality is paired with this counter-based hash.
	 */
	@Override
	public final int hashCode() { return number; }
	
}
