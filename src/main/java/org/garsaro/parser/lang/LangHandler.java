/*
 * Turns per-character callbacks into a tree rooted at a section named root. A stack of open
 * sections receives parameters, nested sections and comments as children of its top. Characters
 * collect in currentStr until a handler consumes them as a parameter name, parameter value,
 * section name or comment text. Comment handlers save and restore currentStr, and endComment and
 * return hand control back through getParser().returnMachine(). getHandler with a machine adds a
 * switch to that machine, and finishCheck reports anything left open when input ends.
 */
package org.garsaro.parser.lang;

import java.util.LinkedList;

import org.garsaro.parser.AbstractHandlersFactory;
import org.garsaro.parser.Machine;
import org.garsaro.parser.MachineException;
import org.garsaro.parser.ParseException;
import org.garsaro.parser.SymbolHandler;
import org.garsaro.parser.Validator;

public class LangHandler extends AbstractHandlersFactory implements Validator
{

	/**
	 * Open sections with the innermost at the front, since push and peek work on the front. The
	 * root pushed by the constructor stays last, because END_SECTION never pops it.
	 */
	private LinkedList<Section> sections = new LinkedList<Section>();
	private Parameter currentParameter = null;
	private Comment currentComment = null;

	/**
	 * Characters gathered since the last consuming handler; savedStr parks them while a comment is
	 * collected.
	 */
	private String currentStr = "";
	private String savedStr = "";
	/**
	 * Last character stored by SAVE_CHAR, emitted later by USE_SAVED_CHAR.
	 */
	char saveChar;

	public LangHandler()
	{
		Section s = new Section();
		s.setName("root");
		this.sections.push(s);
	}

	@Override
	protected SymbolHandler createHandler(final String name)
	{
		FunctionName fn = FunctionName.byString(name);
		// Unknown names print a message and yield no handler.
		if (fn == null)
		{
			System.out.println("!UNKNOWN! " + name);
			return null;
		}
		switch (fn)
		{
		case ERROR:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					throw new MachineException();
				}
			};
		case SKIP:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{

				}
			};
		case NEXT_SYMBOL:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					currentStr += c;
				}
			};
		case START_PARAM:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					// The parameter is attached to the current section at once, before its value
					// is known; END_PARAM fills the value in later.
					currentParameter = new Parameter();
					currentParameter.setName(currentStr);
					sections.peek().getChildren().add(currentParameter);
					currentStr = "";
				}
			};

		case END_PARAM:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					// Needs a prior START_PARAM, because currentParameter is null otherwise.
					currentParameter.setValue(currentStr);
					currentParameter = null;
					currentStr = "";
				}
			};

		case START_SECTION:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					Section s = new Section();
					s.setName(currentStr);
					currentStr = "";
					// Added as a child of the enclosing section, then pushed so later children go
					// into it.
					sections.peek().getChildren().add(s);
					sections.push(s);
				}
			};
		case END_SECTION:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					// Refuses to pop the root, so an unmatched end throws MachineException.
					if (sections.size() == 1)
						throw new MachineException();
					sections.pop();
				}
			};
		case START_COMMENT:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					// Parks the partial token so the comment text starts empty. The comment is
					// attached now and gets its text at END_COMMENT.
					savedStr = currentStr;
					currentStr = "";
					currentComment = new Comment();
					sections.peek().getChildren().add(currentComment);
				}
			};

		case END_COMMENT:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					currentComment.setValue(currentStr);
					// Restores the parked token, so "ab" interrupted by a comment continues as
					// "ab" plus whatever follows.
					currentStr = savedStr;
					savedStr = "";
					currentComment = null;
					getParser().returnMachine();
				}
			};
		case SAVE_CHAR:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					saveChar = c;
				}
			};

		case USE_SAVED_CHAR:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					// Example: saveChar on '/', then useSavedChar on 'x' appends "/x".
					currentStr += String.valueOf(saveChar) + c;
				}
			};
		case ADD_NL:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					currentStr += "\n";
				}
			};
		case ADD_SPACE:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					currentStr += " ";
				}
			};
		case ADD_QUOTE:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					currentStr += "\"";
				}
			};
		case ADD_SLASH:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					// Appends a single backslash character.
					currentStr += "\\";
				}
			};
		case ADD_TAB:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					// A tab is written as four spaces.
					currentStr += "    ";
				}
			};
		case RETURN:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					getParser().returnMachine();
				}
			};
		case ADD_DIEZ:
			return new SymbolHandler()
			{

				public final void run(Character c, Machine fromMachine)
				{
					currentStr += "#";
				}
			};
		default:
			System.out.println("!UNKNOWN! " + name);
			break;

		}
		return null;
	}

	private enum FunctionName
	{
		ERROR("error"),

		SKIP("skip"), 
		NEXT_SYMBOL("nextSymbol"), 
		START_PARAM("startParam"), 
		END_PARAM("endParam"),
		START_SECTION("startSection"),
		END_SECTION("endSection"), 
		START_COMMENT("startComment"), 
		END_COMMENT("endComment"),
		SAVE_CHAR("saveChar"), 
		USE_SAVED_CHAR("useSavedChar"),
		ADD_QUOTE("addQuote"),
		ADD_NL("addNL"),
		ADD_TAB("addTab"),
		ADD_SLASH("addSlash"),
		ADD_SPACE("addSpace"), 
		RETURN("return"), 
		ADD_DIEZ("addDiez");
		private String name;

		FunctionName(final String name)
		{
			this.name = name;
		}

		/**
		 * Case-sensitive linear lookup; returns null when no constant's table name matches.
		 */
		public static FunctionName byString(final String name)
		{
			for (FunctionName n : values())
				if (n.name.equals(name))
					return n;
			return null;
		}
	}

	/**
	 * Returns the front of the stack. That is the root only once every section has been ended;
	 * otherwise it is the innermost open section.
	 */
	public Section getGlobalSection()
	{
		return sections.getFirst();
	}

	/**
	 * Registers a Runnable via setAfterRun on the looked-up handler that switches the parser to
	 * nextMachine.
	 */
	public SymbolHandler getHandler(final String name, final Machine nextMachine)
	{
		SymbolHandler res = getHandler(name);
		res.setAfterRun(new Runnable()
		{

			public void run()
			{
				getParser().setMachine(nextMachine);
			}
		});
		return res;
	}
 
	/**
	 * Collects every problem into one message before throwing. Example: with section "a" still
	 * open, the stack is [a, root], so the message lists "Section a" and then "Section root".
	 */
	public void finishCheck() throws ParseException
	{
		String str = "";
		if (currentStr.length() > 0)
			str += currentStr + " is not recognized.\n";
		if (currentParameter != null)
			str += "Parameter " + currentParameter.getName() + " is not finished.\n";

		if (sections.size() > 1)
			for (Section s : sections)
				str += "Section " + s.getName() + " is not finished\n";

		if (str.length() > 0)
			throw new ParseException(str);

	}

	/**
	 * Leaves all state untouched, so a second parse continues from the current tree and buffers.
	 */
	public void reset()
	{
		
	}

}
