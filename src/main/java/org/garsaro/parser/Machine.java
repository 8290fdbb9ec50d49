/*
 * Runs one finite-state machine over input one character at a time. Each character selects a
 * transition from the current state, the transition's handler runs, and then the state advances.
 * reset returns to the initial state and also resets the builder, which may be shared with other
 * machines. validate passes the end-of-input check to the optional Validator.
 */
package org.garsaro.parser;

import java.util.LinkedList;
import java.util.List;

public class Machine {
	
	private String name;
	private HandlersBuilder builder;
	private MachineState currentState;
	private MachineState initialState;
	private Validator validator;
	
	public final HandlersBuilder getBuilder() { return builder; }
	public final void setBuilder( HandlersBuilder builder ) { this.builder = builder; }
	
	public final String getName() { return name; }
	
	private Machine parent = null;
	private List<Machine> submachines;
	
	public final Machine getParent() { return parent; }
	public final void setParent( Machine parent ) { this.parent = parent; }
	
	
	public Machine(MachineState initialState, String name, Validator validator) {
		this.currentState = this.initialState = initialState; this.name = name;
		
		submachines = new LinkedList<Machine>();
		
		this.validator = validator;
	}
	
	public void reset() { 
		currentState = initialState;
		builder.reset();
	}
	
	public void nextState( char symbol ) {
		System.out.println( name + " state: " + currentState.getNumber() + " next: " + symbol );
		// Null when the state has neither a matching nor a default transition: the symbol is rejected.
		MachineTransition t = currentState.getTransition( symbol );
		// MachineException carries no position here; Parser catches it and rethrows a
		// ParseException with row, column and offset.
		if( t == null ) { throw new MachineException(); }
		t.getHandler().exec( symbol, this );
		// The handler runs before the state changes, so it still sees the source state; the move
		// happens only after the handler returns normally.
		currentState = t.getNextState();
	}
	
	public void addSubMachine(Machine m) {
		submachines.add( m );
	}
	
	
	public void validate() throws ParseException {
		if( validator != null ) { validator.finishCheck(); }
	}
	
}
