/*
 * Action run when a transition fires: exec calls the subclass's run with the symbol and machine,
 * then the optional afterRun hook.
 */
package org.garsaro.parser;

public abstract class SymbolHandler {
	
	private Runnable afterRun = null;
	
	public void setAfterRun( Runnable work ) {
		afterRun = work;
	}
	
	public void exec( Character symbol, Machine machine ) {
		run( symbol, machine );
		
		if( afterRun != null ) {
			afterRun.run();
		}
	}
	
	protected abstract void run( Character symbol, Machine machine );

}
