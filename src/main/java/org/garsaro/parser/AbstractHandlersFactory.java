/*
 * Base HandlersBuilder whose single-name lookup asks the subclass's createHandler for a handler on
 * every call. It keeps the parser passed to setParser so that subclasses can reach it through
 * getParser.
 */
package org.garsaro.parser;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHandlersFactory implements HandlersBuilder {

	private Map<String, SymbolHandler> handlers = new HashMap<String, SymbolHandler>();
	private Parser parser;
	
	@Override
	public SymbolHandler getHandler(String name) {
		// Nothing is cached here, so each call returns whatever createHandler produces for that
		// name.
		return createHandler( name );
	}

	protected abstract SymbolHandler createHandler( String name );
	
	protected Parser getParser() { return parser; } 
	
	@Override
	public SymbolHandler getHandler(String name, Machine nextMachine) {
		return null;
	}

	@Override
	public final void setParser( Parser parser ) { this.parser = parser; }
}
