/*
 * Builds a Machine from a text description. The first line lists the symbol alphabet. Each
 * following line describes one state, with the line's position giving the state number, and holds
 * space-separated entries such as "3:h" or "3:h->sub" in the same order as the symbols.
 * Submachines named after "->" are loaded recursively from "sub.par" through a map shared by all
 * nested factories. The handlers come from the builder.
 */
package org.garsaro.parser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class MachineFactory {
	
	private static final String ROOT = "root";
	
	private MachineState[] states;
	private File file;
	private HandlersBuilder builder;
	/**
	 * This map is shared with every nested factory, so a submachine name is built once and then
	 * reused wherever it is referenced.
	 */
	private Map<String, Machine> machines;
	private File workDir;
	
	public MachineFactory( String fileName, HandlersBuilder builder ) { 
		this( null, fileName, builder, new HashMap<String, Machine>() ); 
	}
	
	private MachineFactory( String workDir, String fileName, HandlersBuilder builder, Map<String, Machine> machines ) { 
		this.workDir = workDir != null ? new File( workDir ) : null;
		
		if( fileName != null ) {
			String fn = ( workDir != null ? workDir + File.separator : "" ) + fileName; 
			this.file = new File( fn );	
		}
		
		this.builder = builder;
		
		this.machines = machines;
	}
	
	private Machine getMachine( String name ) throws IOException {
		Machine res = machines.get( name );
		if( res == null ) {
			// The nested factory gets no work directory, so "name.par" is resolved against the
			// current directory.
			res = new MachineFactory( null, name + ".par", builder, machines ).build();
			machines.put( name, res );
		}
		System.out.println( name + ":" + res );
		return res;
	}
	
	private File getMachineFile( String name ) {
		if( workDir != null ) {
			return new File( workDir, name );
		}
		
		return new File( name );
	}
	
	private static boolean nl(char c) { 
		return c == '\r' || c == '\n'; 
	}
	
	/**
	 * Splits on spaces and collapses runs of them, for example "a  b" gives ["a", "b"]. A trailing
	 * space adds nothing, but a leading space yields an empty first token.
	 */
	private static List<String> split( String line ) {
		List<String> res = new LinkedList<String>();
		int prevIndex = 0;
		boolean seq = false;
		for( int i=0; i<line.length(); i++ ) {
			char c = line.charAt(i);
			if( c == ' ' ) {
				if( seq ) {
					prevIndex++;
				} else {
					res.add( line.substring( prevIndex, i ) );
					prevIndex = i + 1;
					seq = true;
				}
			} else {
				seq = false;
			}
		}
		
		if( prevIndex < line.length() ) {
			res.add( line.substring( prevIndex, line.length() ) );
		}
		
		return res;
	}
	
	/**
	 * Returns the file's non-empty lines without their terminators. A line cut by a buffer
	 * boundary stays in sb until its line break or the end of the file arrives.
	 */
	private static List<String> read( File file ) throws IOException {
		FileReader reader = new FileReader( file );
		List<String> content = new LinkedList<String>();
		
		int bufSize = 4096;
		char[] buf = new char[ bufSize ];
		
		StringBuilder sb = new StringBuilder();
		int count, index;
		while( ( count = reader.read( buf ) ) > 0 ) {
			sb.append( buf, 0, count );

			for( ; ; ) {
				// remove nl symbols at the beginning
				if( sb.length() > 0 && nl( sb.charAt( 0 ) ) ) {
					sb.delete( 0, 1 );
					continue;
				}
				
				index = 0;
				// The search starts at 1 because the loop above has already removed any line break
				// at position 0.
				for( int i=1; i<sb.length(); i++ ) {
					if( nl( sb.charAt( i ) ) ) {
						index = i;
						break;
					}
				}
				if( index > 0 ) {
					content.add( sb.substring( 0, index ) );
					// The line break itself is left in sb and is stripped by the check at the top
					// of the next pass.
					sb.delete( 0, index );
				}
				
				// When no complete line remains in the buffer, the rest waits for the next chunk.
				if( index <= 0 ) {
					break;
				}
			}
		}
		// Keeps a last line that has no terminator.
		if( sb.length() > 0 ) {
			content.add( sb.toString() );
		}
		reader.close();
		
		return content;
	}
	
	
	/**
	 * Creates states lazily, so a transition can target a state whose line has not been read yet.
	 * A number past the last state line throws ArrayIndexOutOfBoundsException.
	 */
	private MachineState getState( int number ) {
		MachineState res = states[ number ];
		if( res == null ) {
			res = new MachineState();
			res.setNumber( number );
			states[ number ] = res;
		}
		return res;
	}
	
	public Machine build() throws IOException {
		if( file == null ) {
			throw new NullPointerException( "File is null." );
		}
		
		List<String> content = new ArrayList<String>( read( file ) );
		
		List<String> syms = split( content.get( 0 ) );
		char[] symbols = new char[ syms.size() ];
		int index = 0;
		for( String str : syms ) {
			// "#32" yields the char with code 32 (a space), which cannot be written literally
			// because spaces separate tokens. "##" yields '#', and any other token contributes
			// only its first character.
			if( str.charAt( 0 ) == '#' ) {
				if( str.charAt( 1 ) == '#' ) {
					symbols[ index ] = '#';
				} else {
					symbols[ index ] = (char)Integer.parseInt( str.substring( 1 ) );
					System.out.println( (int)symbols[ index ] + " : " + symbols[ index ] );
				}
			} else {
				symbols[ index ] = str.charAt( 0 );
			}
			index++;
		}
		
		// Dropping the symbol line makes each list index equal its state number.
		content.remove( 0 );
		
		states = new MachineState[ content.size() ];
		
		for( int i=0; i<states.length; i++ ) {
			
			MachineState ms = getState( i );
			
			index = 0;
			for( String desc : split( content.get( i ) ) ) {
				MachineTransition mt = new MachineTransition();
				int sepIndex = desc.indexOf( ':' );
				
				// For "3:h->sub" the next state is 3, the handler name is "h" and the submachine
				// is "sub"; "3:h" has no submachine.
				int nextIndex = Integer.parseInt( desc.substring( 0, sepIndex ) );
				mt.setNextState( getState( nextIndex ) );
				mt.setName( i + " -> " + nextIndex );
				
				int moveIndex = desc.indexOf( "->" );
				
				if( moveIndex > 0 ) {
					// sub machine
					Machine sm = getMachine( desc.substring( moveIndex + 2 ) );
					mt.setHandler( builder.getHandler( desc.substring( sepIndex + 1, moveIndex ), sm ) );
				} else {
					mt.setHandler( builder.getHandler( desc.substring( sepIndex + 1 ) ) );
				}
				
				// Entries beyond the symbol count are keyed '\0', the fallback MachineState uses.
				// If several entries overflow, only the last one is kept.
				Character c = index < symbols.length ? symbols[ index ] : '\0';
				ms.addTransition( c, mt );
				
				index++;
			}
		}
		
		int pos = file.getName().lastIndexOf( '.' );
		// "email.par" gives the name "email"; a name whose only dot is at position 0 is kept
		// whole.
		String name = pos > 0 ? file.getName().substring( 0, pos ) : file.getName();
		
		Validator validator = null;
		// A builder that also implements Validator becomes the end-of-input check.
		if( builder instanceof Validator ) {
			validator = (Validator)builder;
		}
		
		// State 0 is always the initial state.
		Machine res = new Machine( states[ 0 ], name, validator );
		res.setBuilder( builder );
		
		return res;
	}
	
}
