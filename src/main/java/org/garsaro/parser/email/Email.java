/*
 * Holds one parsed address: a name string and an ordered list of its domain parts.
 */
package org.garsaro.parser.email;

import java.util.LinkedList;
import java.util.List;

public class Email
{
	private String name = "";
	private List<String> domains = new LinkedList<String>();
	public final String getName()
	{
		return name;
	}
	/**
	 * Returns the live list, and callers add to it directly.
	 */
	public final List<String> getDomains()
	{
		return domains;
	}
	public final void setName(final String name)
	{
		this.name = name;
	}
}
