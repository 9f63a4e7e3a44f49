/*
 * The texts by id, from /lang/<language>.txt: UTF-8 lines "id text".
 */
package bridano;

import java.io.InputStreamReader;
import java.util.Hashtable;

final class Strings
{
	/**
	 * English is loaded when the class initialises, so texts exist before any language is set.
	 */
	static Hashtable texts = read( "/lang/en.txt" );

	static String get( int id )
	{
		String text = (String) texts.get( "" + id );

		// An unknown id gives "" rather than null.
		return text == null ? "" : text;
	}

	static void setLanguage( String language )
	{
		Hashtable table = read( "/lang/" + language + ".txt" );

		// A language with no file reads as an empty table and keeps the current texts.
		if( ! table.isEmpty() )
			texts = table;
	}

	static Hashtable read( String resource )
	{
		Hashtable table = new Hashtable();
		String line = "";

		try
		{
			// A missing resource throws, caught here, so read returns the entries read so far.
			InputStreamReader in = new InputStreamReader( Strings.class.getResourceAsStream( resource ), "UTF-8" );

			// Characters build a line until a newline or the end; a line with a space after its
			// first character is stored split at that first space.
			for( int c = 0; c >= 0; )
			{
				c = in.read();
				if( c >= 0 && c != '\n' )
					line += (char) c;
				else
				if( line.indexOf( ' ' ) > 0 )
				{
					table.put( line.substring( 0, line.indexOf( ' ' ) ), line.substring( line.indexOf( ' ' ) + 1 ) );
					line = "";
				}
			}
		}
		catch( Exception e )
		{
		}
		return table;
	}
}
