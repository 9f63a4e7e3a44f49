/*
 * Keeps the command that closed each dialog until the screen below reads it once.
 */
package bridano;

import java.util.Hashtable;

final class Dialogs
{
	private static final Hashtable results = new Hashtable();

	static void setResult( int dialog, int result )
	{
		results.put( new Integer( dialog ), new Integer( result ) );
	}

	static int lastResult( int dialog )
	{
		Integer result = (Integer) results.remove( new Integer( dialog ) );

		return result == null ? 0 : result.intValue();
	}
}
