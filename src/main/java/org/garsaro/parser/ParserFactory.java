/*
 * Builds a Parser, giving the builder the parser before the root machine is built from conf and
 * pushed.
 */
package org.garsaro.parser;

import java.io.IOException;

public final class ParserFactory {

	private ParserFactory() {}
	
	public static Parser newParser( String charset, HandlersBuilder builder, String conf ) throws IOException {
		Parser p = new Parser( charset );
		
		builder.setParser( p );
		
		Machine m = new MachineFactory( conf, builder ).build();
				
		p.setMachine( m );
		
		return p;
	}
}
