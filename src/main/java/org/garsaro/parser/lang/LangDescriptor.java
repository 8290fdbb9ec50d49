/*
 * Generates lang.par, the table for the input that LangHandler turns into sections, parameters and
 * comments. It writes a header row of input symbols, then rows of space-separated cells, each a
 * number and a handler name, some followed by a -> suffix. Cells are appended in header order, so
 * column position decides which symbol a cell covers. digitIndex and otherIndex mark where the
 * digit and punctuation columns start, so each row fills the letter and digit ranges with one loop
 * each.
 */
package org.garsaro.parser.lang;

import java.io.FileWriter;
import java.io.IOException;

public class LangDescriptor
{

	public static void main(final String[] args) throws IOException
	{
		String res = "";
		// letters
		for (char c = 'a'; c <= 'z'; ++c)
			res += c + " ";

		for (char c = 'A'; c <= 'Z'; ++c)
			res += c + " ";
		// Letters occupy columns 0 to 51, so digits start at 52.
		int digitIndex = 52;
		
		for (char c = '0'; c <= '9'; ++c)
			res += c + " ";
		// 57 - 48 + 1 is the number of digits (ASCII '9' minus '0', plus one), so otherIndex is
		// 62, the first column after the digits.
		int otherIndex = digitIndex + 57 - 48 + 1;
		
		// other
		res += "_ ";
		res += "## ";
		res += "#32 ";
		res += "= ";
		res += "; ";

		res += "#13 ";
		res += "#10 ";
		res += "{ ";
		res += "} ";
		res += "/ ";
		res += "* ";
		res += "\" ";
		res += "\n";

		
		// lines 1
		for (int i = 0; i < digitIndex; ++i)
			res += "1:nextSymbol ";
		for (int i = digitIndex; i < otherIndex; ++i)
			res += "5:error ";
		res += "5:error ";
		res += "0:startComment->lcom ";
		
		res += "0:skip ";
		res += "5:error ";
		res += "5:error ";
		res += "0:skip ";
		res += "0:skip ";
		

		res += "5:error ";		
		// '}' ends the current section, and LangHandler throws if only the root is open.
		res += "0:endSection ";
		// '/' maps to skip, while '*' and '"' map to error.
		res += "6:skip ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "\n";
		
		// lines 2
		for (int i = 0; i < digitIndex; ++i)
			res += "1:nextSymbol ";
		for (int i = digitIndex; i < otherIndex; ++i)
			res += "1:nextSymbol ";		
		res += "1:nextSymbol ";
		res += "2:startComment->lcom ";
		
		res += "2:skip ";
		// '=' turns the collected token into a parameter name, and '{' further on makes it a
		// section name.
		res += "3:startParam ";

		res += "5:error ";			
		res += "2:skip ";
		res += "2:skip ";

		res += "0:startSection ";
		res += "5:error ";	
		res += "6:skip ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "\n";			

		// lines 3
		for (int i = 0; i < digitIndex; ++i)
			res += "5:error ";
		for (int i = digitIndex; i < otherIndex; ++i)
			res += "5:error ";		
		res += "5:error ";
		res += "2:startComment->lcom ";
	
		res += "2:skip ";
		res += "3:startParam ";

		res += "5:error ";	
		res += "2:skip ";
		res += "2:skip ";

		res += "0:startSection ";
		res += "5:error ";
		res += "6:skip ";
		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		res += "\n";
	
		// lines 4
		for (int i = 0; i < digitIndex; ++i)
			res += "4:nextSymbol ";
		for (int i = digitIndex; i < otherIndex; ++i)
			res += "4:nextSymbol ";		
		res += "4:nextSymbol ";
		res += "3:startComment->lcom ";
	
		res += "3:skip ";
		res += "4:nextSymbol ";

		// ';' ends the parameter, storing the collected text as its value.
		res += "0:endParam ";	
		res += "3:skip ";
		res += "3:skip ";

		res += "4:nextSymbol ";
		res += "4:nextSymbol ";
		// '/' only remembers the character through saveChar; a later useSavedChar cell appends it
		// together with the next character.
		res += "7:saveChar ";
		res += "4:nextSymbol ";
		res += "4:skip->str ";
		res += "4:nextSymbol ";
		res += "\n";
		
		// lines 5
		for (int i = 0; i < digitIndex; ++i)
			res += "4:nextSymbol ";
		for (int i = digitIndex; i < otherIndex; ++i)
			res += "4:nextSymbol ";		
		res += "4:nextSymbol ";
		res += "4:startComment->lcom ";

		// Unlike the row above, '#32', '#13' and '#10' are appended with nextSymbol instead of
		// being skipped.
		res += "4:nextSymbol ";
		res += "4:nextSymbol ";

		res += "0:endParam ";		
		res += "4:nextSymbol ";
		res += "4:nextSymbol ";

		res += "4:nextSymbol ";
		res += "4:nextSymbol ";
		res += "7:saveChar ";
		res += "4:nextSymbol ";
		res += "4:skip->str ";
		res += "4:nextSymbol ";
		res += "\n";
		
		// line 6
		res += "5:error\n";
		for (int i = 0; i < digitIndex; ++i)
			res += "5:error ";
		for (int i = digitIndex; i < otherIndex; ++i)
			res += "5:error ";		
		res += "5:error ";

		res += "5:error ";	
		res += "5:error ";
		res += "5:error ";

		res += "5:error ";
		res += "5:error ";
		res += "5:error ";

		res += "5:error ";
		res += "5:error ";
		res += "5:error ";
		// Only '*' escapes error in this row, starting a block comment.
		res += "0:startComment->bcom ";
		res += "5:error ";
		res += "5:error ";
		res += "\n";
		
		// line 7
		for (int i = 0; i < digitIndex; ++i)
			res += "4:useSavedChar ";
		for (int i = digitIndex; i < otherIndex; ++i)
			res += "4:useSavedChar ";		
		res += "4:useSavedChar ";

		res += "4:startComment->lcom ";
		res += "4:useSavedChar ";
		res += "4:useSavedChar ";

		res += "0:endParam  ";
		res += "4:useSavedChar ";
		res += "4:useSavedChar ";

		res += "4:useSavedChar ";
		res += "4:useSavedChar ";
		res += "4:useSavedChar ";

		res += "3:startComment->bcom ";
		res += "4:skip->str ";
		res += "4:useSavedChar ";
		
		// Written without a trailing newline; the path is relative to the working directory.
		final FileWriter fw = new FileWriter("lang.par");
		fw.write(res);
		fw.close();
	}
}
