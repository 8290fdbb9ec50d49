/*
 * Supplies the named symbol handlers for transitions, optionally tied to a submachine, and
 * receives the parser.
 */
package org.garsaro.parser;

public interface HandlersBuilder {
	
	public void setParser( Parser parser ); 
	
	public SymbolHandler getHandler( String name );
	
	public SymbolHandler getHandler( String name, Machine nextMachine );
	
	public void reset();
	
	
}
