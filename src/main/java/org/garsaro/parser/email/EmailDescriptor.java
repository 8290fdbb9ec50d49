/*
 * Generates the table file email.par as plain text. The first row lists input symbols separated by
 * spaces. The rows after it hold space-separated cells, each pairing a number with a handler name
 * that EmailHandler recognizes. Symbols and cells are appended in the same order, so a cell's
 * position decides which symbol's column it fills. Each run overwrites the file.
 */
package org.garsaro.parser.email;

import java.io.FileWriter;

public class EmailDescriptor
{

	public static void main(final String[] args) throws Exception
	{
		String res = "";
		// letters
		for (char c = 'a'; c <= 'z'; ++c)
			res += c + " ";

		for (char c = 'A'; c <= 'Z'; ++c)
			res += c + " ";

		for (char c = '0'; c <= '9'; ++c)
			res += c + " ";

		// other
		int xCnt = 26 + 26 + 10;
		res += "_ ";
		res += ". ";
		res += "@ ";
		res += "- ";

		res += "#13 ";
		res += "#10";
		res += "\n";

		// lines A..
		for (int i = 0; i < xCnt; ++i)
			res += "1:startEmail ";
		res += "1:startEmail ";
		res += "5:error ";	
		res += "5:error "; 
		res += "5:error ";
		res += "5:error ";
		res += "0:skip ";
		res += "5:error ";
		res += "\n";
		
		// lines B..
		for (int i = 0; i < xCnt; ++i)
			res += "1:nextNameSymbol ";
		res += "1:nextNameSymbol ";
		res += "5:error ";	
		// In this row '@' maps to saveName, '_' to nextNameSymbol, and '.', '-' and both '#'
		// tokens to error.
		res += "2:saveName ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "\n";
		 
	
		// lines C
		for (int i = 0; i < xCnt; ++i)
			res += "3:nextDomainSymbol ";
		res += "5:error ";	
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "\n";
		
		// lines D
		for (int i = 0; i < xCnt; ++i)
			res += "3:nextDomainSymbol ";
		res += "5:error ";	
		// Here '.' saves a domain part, '-' continues the domain, and both '#' tokens call
		// saveEmail, which also stores the pending domain part.
		res += "2:saveDomainPart ";
		res += "5:error ";
		res += "4:nextDomainSymbol ";
		res += "0:saveEmail ";
		res += "0:saveEmail ";
		res += "5:error ";
		res += "\n";		
	
		// lines E
		for (int i = 0; i < xCnt; ++i)
			res += "3:nextDomainSymbol ";
		res += "5:error ";	
		res += "5:error ";
		res += "5:error ";
		res += "3:nextDomainSymbol ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "\n";		
	// end automat
		res += "5:error";		
		
		// FileWriter resolves the relative path against the working directory and uses the
		// platform default charset.
		final FileWriter fw = new FileWriter("email.par");
		fw.write(res);
		fw.close();
	}
}
