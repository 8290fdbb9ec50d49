/*
 * Tests the section language by parsing text through a parser for "lang.par" and inspecting the
 * tree LangHandler builds under its global section. The helpers run LangDescriptor.main before
 * every parse, return the handler or the thrown ParseException, and compare each element's exact
 * class and getValue. One test walks a three-level tree mixing comments, parameters and nested
 * sections; the others check the message text for a stray brace, an unclosed section and a bad
 * escape.
 */
package org.garsaro.parser.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.garsaro.parser.ParseException;
import org.garsaro.parser.ParserFactory;
import org.junit.Test;

public class LangTest {
	
	private LangHandler parse( String text ) throws Exception {
		LangDescriptor.main( new String[0] );
		LangHandler handler = new LangHandler();
		ParserFactory.newParser( "UTF-8", handler, "lang.par" ).parse( text );
		return handler;
	}
	
	private ParseException parseError( String text ) throws Exception {
		try {
			parse( text );
		} catch( ParseException e ) {
			return e;
		}
		// fail throws, so the null return only satisfies the compiler.
		fail( "no ParseException" );
		return null;
	}
	
	private static void assertElement( Class<?> type, String value, Element e ) {
		// Compares classes exactly, so a subclass of the expected element type fails.
		assertEquals( type, e.getClass() );
		assertEquals( value, e.getValue() );
	}
	
	@Test
	public void buildsSectionTree() throws Exception {
		// The first line ends in "\r\n" while the rest end in "\n", and the '#' comment keeps its
		// leading space as " top".
		Section root = parse( "# top\r\nname = demo;\nsrv {\n  path = /var/www;\n  /* a ** b */\n"
				+ "  inner {\n    title = \"say \\\"hi\\\"\";\n  }\n}\n" ).getGlobalSection();
		
		List<Element> top = root.getChildren();
		assertEquals( 3, top.size() );
		assertElement( Comment.class, " top", top.get( 0 ) );
		assertElement( Parameter.class, "demo", top.get( 1 ) );
		assertEquals( "name", ((Parameter)top.get( 1 )).getName() );
		assertElement( Section.class, "srv", top.get( 2 ) );
		
		List<Element> srv = ((Section)top.get( 2 )).getChildren();
		assertEquals( 3, srv.size() );
		assertElement( Parameter.class, "/var/www", srv.get( 0 ) );
		// The block comment keeps its inner spaces, and "**" inside it does not end it.
		assertElement( Comment.class, " a ** b ", srv.get( 1 ) );
		assertElement( Section.class, "inner", srv.get( 2 ) );
		
		List<Element> inner = ((Section)srv.get( 2 )).getChildren();
		assertEquals( 1, inner.size() );
		// The escaped quotes come back as plain '"' characters, with the surrounding quotes
		// dropped.
		assertElement( Parameter.class, "say \"hi\"", inner.get( 0 ) );
		assertEquals( "title", ((Parameter)inner.get( 0 )).getName() );
	}
	
	@Test
	public void extraClosingBraceGivesItsPosition() throws Exception {
		// The two leading spaces put '}' in column 3, counting from 1.
		assertEquals( "Syntax error at line 2, column 3, character '}'",
				parseError( "a = 1;\n  }\n" ).getMessage() );
	}
	
	@Test
	public void unclosedSectionIsNamed() throws Exception {
		// Only part of the message is checked, so it may carry more text.
		assertTrue( parseError( "s {\n  a = 1;\n" ).getMessage().contains( "Section s is not finished" ) );
	}
	
	@Test
	public void unknownEscapeIsRefused() throws Exception {
		// In a = "x\q"; the 'q' after the backslash is character 8, where the error is reported.
		assertEquals( "Syntax error at line 1, column 8, character 'q'",
				parseError( "a = \"x\\q\";\n" ).getMessage() );
	}
	
}
