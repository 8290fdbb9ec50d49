/*
 * Tests the email grammar from end to end by building a parser for "email.par" around an
 * EmailHandler and checking what it gathers or throws. One test feeds a string and checks that
 * each address is split into the name before '@' and the dot-separated domain parts, in input
 * order. The other parses a file with a bad second line and checks both the error position and
 * that no file descriptor stays open.
 */
package org.garsaro.parser.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import org.garsaro.parser.ParseException;
import org.garsaro.parser.Parser;
import org.garsaro.parser.ParserFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmailTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Parser newParser( EmailHandler handler ) throws Exception {
		// Every parser is built only after EmailDescriptor.main runs with no arguments, so each
		// test repeats that step first.
		EmailDescriptor.main( new String[0] );
		return ParserFactory.newParser( "UTF-8", handler, "email.par" );
	}
	
	@Test
	public void readsEachAddress() throws Exception {
		EmailHandler handler = new EmailHandler();
		newParser( handler ).parse( "john_doe@mail.example.com\nann7@my-host.org\n" );
		
		List<Email> emails = handler.getEmails();
		assertEquals( 2, emails.size() );
		assertEquals( "john_doe", emails.get( 0 ).getName() );
		assertEquals( Arrays.asList( "mail", "example", "com" ), emails.get( 0 ).getDomains() );
		assertEquals( "ann7", emails.get( 1 ).getName() );
		assertEquals( Arrays.asList( "my-host", "org" ), emails.get( 1 ).getDomains() );
	}
	
	@Test
	public void errorNamesLineAndColumnOfFileAndClosesIt() throws Exception {
		File file = folder.newFile( "emails.txt" );
		// The writer is closed before parsing, so the text is on disk and its descriptor is not
		// counted below.
		FileWriter fw = new FileWriter( file );
		fw.write( "a@b.com\nno..dots@x.com\n" );
		fw.close();
		Parser parser = newParser( new EmailHandler() );
		// Counts this process's open descriptors through the Linux /proc file system, after the
		// parser is built, so parse(File) alone must leave the count unchanged even when it
		// throws.
		File openFiles = new File( "/proc/self/fd" );
		int open = openFiles.list().length;
		try {
			parser.parse( file );
			fail( "no ParseException" );
		} catch( ParseException e ) {
			// Columns count from 1, so column 3 on "no..dots" is the first '.', which the name
			// part refuses.
			assertEquals( "Syntax error at line 2, column 3, character '.'", e.getMessage() );
		}
		// the file is closed again
		assertEquals( open, openFiles.list().length );
	}
	
}
