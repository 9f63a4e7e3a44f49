/*
 * The command that closed each dialog, kept until it is read once.
 */
package bridano;

import java.util.Hashtable;

final class Dialogs
{
	static final Hashtable results = new Hashtable();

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
