/*
 * Command-line demo that parses "lang.txt" with the "lang.par" machine. It then prints the section
 * tree that LangHandler collected, indenting nested sections two spaces per level.
 */
package org.garsaro.parser;

import java.io.File;

import org.garsaro.parser.lang.Comment;
import org.garsaro.parser.lang.Element;
import org.garsaro.parser.lang.LangHandler;
import org.garsaro.parser.lang.Parameter;
import org.garsaro.parser.lang.Section;

public class Starter {
	
	
	
	private static void logSection( Section s, String indent ) {
		System.out.println( indent + "---- section " + s.getName() + " ----" );
		// The type checks are independent, so a child of none of these three types prints nothing.
		for( Element e : s.getChildren()) {
			if( e instanceof Parameter ) {
				System.out.println( indent + ((Parameter)e).getName() );
				System.out.println( indent + "  -" + e.getValue() );
			}

			if( e instanceof Comment ) {
				System.out.println( indent + "<!-- " + e.getValue() + " -->" );
			}

			if( e instanceof Section ) {
				// Recursion depth follows the nesting of sections.
				logSection( (Section)e, indent + "  " );
			}
		}
		System.out.println( indent + "--------------------" );
	}
	
	public static void main( String[] args ) throws Exception {
		LangHandler handler = new LangHandler();
		Parser p = ParserFactory.newParser( "UTF-8", handler, "lang.par" );
		p.parse( new File( "lang.txt" ) );
		
		Section s = handler.getGlobalSection();
		
		logSection( s, "" );
	}

}
