/*
 * Checks and formats of account data, fonts by size setting, and base64 for the login.
 */
package bridano;

import javax.microedition.lcdui.Font;

final class Util
{
	static boolean isValidJid( String jid )
	{
		// One '@' must split a non-empty user part from a non-empty domain; user characters must
		// avoid space, quote, ampersand, apostrophe, slash, colon and angle brackets, and domain
		// characters must be letters, digits, '-' or '.'; a second '@' fails the domain check.
		int at = jid.indexOf( '@' );

		for( int i = 0; i < jid.length(); i++ )
		{
			char c = jid.charAt( i );

			if( i < at ? " \"&'/:<>".indexOf( c ) >= 0 : i > at &&
				"abcdefghijklmnopqrstuvwxyz0123456789-.".indexOf( Character.toLowerCase( c ) ) < 0 )
				return false;
		}
		return at > 0 && at < jid.length() - 1;
	}

	static boolean isValidPassword( String password )
	{
		return password.length() >= 6;
	}

	/**
	 * Keeps only digits, drops a leading "00" international prefix and adds "+"; e.g. "+7 (916)
	 * 123-45-67" becomes "+79161234567", and input with no digits gives "".
	 */
	static String normalizePhone( String phone )
	{
		String digits = "";

		for( int i = 0; i < phone.length(); i++ )
			if( Character.isDigit( phone.charAt( i ) ) )
				digits += phone.charAt( i );
		if( digits.startsWith( "00" ) )
			digits = digits.substring( 2 );
		return digits.length() == 0 ? "" : "+" + digits;
	}

	/**
	 * Puts a space after the country code: "+79161234567" becomes "+7 9161234567"; without a known
	 * code the number is returned as it is.
	 */
	static String formatPhone( String phone )
	{
		String code = PhoneCodes.getCountryCode( phone );

		return code.length() == 0 ? phone : code + " " + phone.substring( code.length() );
	}

	static Font getFont( int size )
	{
		// Setting 0 is small, 2 large, anything else medium.
		return Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, size == 0 ? Font.SIZE_SMALL : size == 2 ? Font.SIZE_LARGE : Font.SIZE_MEDIUM );
	}

	/**
	 * Standard base64: each 3 bytes form a 24-bit n split into four 6-bit digits.
	 */
	static String base64( byte[] data )
	{
		String digits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", out = "";

		for( int i = 0; i < data.length; i += 3 )
		{
			int n = ( data[i] & 255 ) << 16 | ( i + 1 < data.length ? ( data[i + 1] & 255 ) << 8 : 0 ) |
				( i + 2 < data.length ? data[i + 2] & 255 : 0 );

			for( int j = 0; j < 4; j++ )
				out += i + j <= data.length ? digits.charAt( n >> 18 - 6 * j & 63 ) : '=';
		}
		return out;
	}
}
