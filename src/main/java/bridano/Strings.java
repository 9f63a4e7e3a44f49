/*
 * The program's texts by id, read from /lang/<language>.txt: UTF-8 lines "id text".
 */
package bridano;

import java.io.InputStreamReader;
import java.util.Hashtable;

final class Strings
{
	private static Hashtable texts = read( "/lang/en.txt" );

	static String get( int id )
	{
		String text = (String) texts.get( String.valueOf( id ) );

		return text == null ? "" : text;
	}

	static void setLanguage( String language )
	{
		Hashtable table = read( "/lang/" + language + ".txt" );

		if( ! table.isEmpty() )
			texts = table;
	}

	/**
	 * Reads lines "key text" of a resource into a table; an empty table when there is none.
	 */
	static Hashtable read( String resource )
	{
		Hashtable table = new Hashtable();
		StringBuffer line = new StringBuffer();

		try
		{
			InputStreamReader in = new InputStreamReader( Strings.class.getResourceAsStream( resource ), "UTF-8" );
			int c;

			do
			{
				c = in.read();
				if( c == '\n' || c < 0 )
				{
					String text = line.toString().trim();
					int space = text.indexOf( ' ' );

					if( space > 0 )
						table.put( text.substring( 0, space ), text.substring( space + 1 ) );
					line.setLength( 0 );
				}
				else
					line.append( (char) c );
			}
			while( c >= 0 );
			in.close();
		}
		catch( Exception e )
		{
		}
		return table;
	}
}
