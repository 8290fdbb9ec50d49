/*
 * Feeds characters from a file or a string into the machine on top of a stack. Handlers can push a
 * submachine with setMachine and pop back with returnMachine while the input continues. A rejected
 * character becomes a ParseException carrying its position, and once the input ends the top
 * machine's validator runs.
 */
package org.garsaro.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.garsaro.parser.email.Email;
import org.garsaro.parser.email.EmailHandler;

public class Parser {

	private String charsetName = "UTF-8";
	private LinkedList<Machine> machines = new LinkedList<Machine>();
	
	public void setMachine( Machine m ) {
		// Each push restarts the machine at its initial state, so a submachine entered twice
		// starts fresh both times.
		m.reset();
		machines.push( m );
	}
	
	public void returnMachine() {
		machines.pop();
	}
	
	public Parser( String charsetName ) { 
		this.charsetName = charsetName;
	}
	
	
	public void parse( File file ) throws IOException, ParseException {
		InputStream in = new FileInputStream( file );
		InputStreamReader reader = new InputStreamReader( in, charsetName );
		
		// Only the top machine is reset; machines still stacked from an earlier parse stay in
		// place.
		machines.peek().reset();
		
		int bufSize = 1024;
		char[] buf = new char[ bufSize ];
		int count;
		int row = 1;
		int col = 1;
		char c = 1;
		int index = 0;
		try {
			while( ( count = reader.read( buf ) ) > 0 ) {
				for( int i=0; i<count; i++ ) {
					// The top is looked up for every character, so a push or pop by a handler
					// applies from the next character on.
					machines.peek().nextState( c = buf[i] );
					index++;
					// '\n' starts a new row, so "\n" and "\r\n" line endings give the same rows.
					if( buf[i] == '\n' ) {
						row++;
						col = 1;
					} else {
						col++;
					}
				}
			}
		} catch( MachineException e ) {
			// index has not yet counted the failing character, so it is that character's 0-based
			// offset; a failure on 'b' in "ab" gives row 1, column 2, offset 1.
			throw new ParseException( row, col, c, index );
		} finally {
			reader.close();
		}
		
		// Validation runs on whichever machine is on top at the end, which need not be the root.
		machines.peek().validate();
		
	}
	
	public void parse( String content ) throws IOException, ParseException {
		machines.peek().reset();
		
		int row = 1;
		int col = 1;
		char c = 1;
		int i = 0;
		try {
			for( i=0; i<content.length(); i++ ) {
				machines.peek().nextState( c = content.charAt( i ) );
				// Rows follow the same rule as the file version, advancing only on '\n'.
				if( c == '\n' ) {
					row++;
					col = 1;
				} else {
					col++;
				}
			}
		} catch( MachineException e ) {
			throw new ParseException( row, col, c, i );
		}
		
		machines.peek().validate();
	}
	
	public static void main( String[] args ) throws Exception {
		EmailHandler handler = new EmailHandler();
		// Both "email.par" and "emails.txt" are resolved against the working directory.
		Parser p = ParserFactory.newParser( "UTF-8", handler, "email.par" );
		p.parse( new File( "emails.txt" ) );
		
		for( Email email : handler.getEmails() ) {
			System.out.println( email.getName() + " -> " + email.getDomains() );
		}
	}
}
