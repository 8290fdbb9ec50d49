/*
 * Builds a list of Email objects from per-character callbacks. The name accumulates on the current
 * Email, while domain characters collect in a separate buffer that is flushed as one part. A
 * finished Email is then appended to the result list. createHandler maps each handler name from
 * the table to a SymbolHandler that forwards the character to the matching method. Callbacks must
 * begin with startEmail, because currentEmail is null until then.
 */
package org.garsaro.parser.email;

import java.util.LinkedList;
import java.util.List;

import org.garsaro.parser.AbstractHandlersFactory;
import org.garsaro.parser.Machine;
import org.garsaro.parser.MachineException;
import org.garsaro.parser.ParseException;
import org.garsaro.parser.SymbolHandler;

public class EmailHandler extends AbstractHandlersFactory
{
	private List<Email> emails = new LinkedList<Email>();
	private Email currentEmail = null;
	/**
	 * Domain buffer shared across emails; only saveDomainPart clears it, either directly or
	 * through saveEmail.
	 */
	private String domain = "";
	public final List<Email> getEmails()
	{
		return emails;
	}
	
	public void startEmail(Character c)
	{
		// Replaces any unfinished Email, and the first character becomes the name: 'j' gives the
		// name "j".
		currentEmail = new Email();
		currentEmail.setName(currentEmail.getName() + c);
	}
	public void nextNameSymbol(Character c)
	{
		currentEmail.setName(currentEmail.getName() + c);
	}
	/**
	 * Does nothing, because the name is already held on currentEmail.
	 */
	public void saveName(Character c)
	{
		 
	}
	public void nextDomainSymbol(Character c)
	{
		domain += c;
	}
	public void saveDomainPart(Character c)
	{
		currentEmail.getDomains().add(domain);
		domain = "";
	}
	/**
	 * Example: startEmail('a'), nextDomainSymbol('x'), saveDomainPart('.'), nextDomainSymbol('y'),
	 * then saveEmail yields name "a" with domains ["x", "y"]. A fresh Email is left in place, so
	 * currentEmail is never null after a save.
	 */
	public void saveEmail(Character c)
	{
		saveDomainPart(c);
		emails.add(currentEmail);
		currentEmail = new Email();
	}
	@Override
	protected SymbolHandler createHandler(final String name)
	{
		FunctionName fn = FunctionName.byString(name);
		if (fn == null)
		{
			// Unknown names are reported on standard output and yield no handler.
			System.out.println("UNKNOWN!!! " + name);
			return null;
		}
		switch (fn)
		{
		// A table cell naming error throws MachineException on its character.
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
		case START_EMAIL:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					startEmail(c);
				}
			};
		case NEXT_NAME_SYMBOL:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					nextNameSymbol(c);
				}
			};
		case SAVE_NAME:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					saveName(c);
				}
			};
		case NEXT_DOMAIN_SYMBOL:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					nextDomainSymbol(c);
				}
			};	
		case SAVE_DOMAIN_PART:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					saveDomainPart(c);
				}
			};
		case SAVE_EMAIL:
			return new SymbolHandler()
			{

				public void run(Character c, Machine fromMachine)
				{
					saveEmail(c);
				}
			};
		default:
			System.out.println("UNKNOWN!!! " + name);
			break;

		}
		return null;
	}

	private enum FunctionName
	{
		ERROR("error"),
		
		SKIP("skip"), 
		START_EMAIL("startEmail"), 
		NEXT_NAME_SYMBOL("nextNameSymbol"),
		SAVE_NAME("saveName"),
		NEXT_DOMAIN_SYMBOL("nextDomainSymbol"),
		SAVE_DOMAIN_PART("saveDomainPart"),
		SAVE_EMAIL("saveEmail");
		private String name;

		FunctionName(final String name)
		{
			this.name = name;
		}

		/**
		 * Case-sensitive linear search over the table names; returns null when nothing matches.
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
	 * Performs no end-of-input check, so an Email still being built is simply left out of
	 * getEmails.
	 */
	public void finishCheck() throws ParseException
	{
	
		
	}

	public void reset()
	{
		
	}
}
