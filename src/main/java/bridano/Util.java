/*
 * Checks and formats of account data, fonts by size setting, and base64 for the login.
 */
package bridano;

import javax.microedition.lcdui.Font;

final class Util
{
	/**
	 * user@domain: a user without spaces or "&'/:<>@, a domain of letters, digits, '-' and '.'.
	 */
	static boolean isValidJid( String jid )
	{
		int at = jid.indexOf( '@' );

		if( at <= 0 || at == jid.length() - 1 )
			return false;

		for( int i = 0; i < jid.length(); i++ )
		{
			char c = jid.charAt( i );

			if( i < at ? " \"&'/:<>".indexOf( c ) >= 0 :
				! ( ( c >= 'a' && c <= 'z' ) || ( c >= 'A' && c <= 'Z' ) || ( c >= '0' && c <= '9' ) || c == '-' || c == '.' ) )
				return false;
		}
		return true;
	}

	static boolean isValidPassword( String password )
	{
		return password.length() >= 6;
	}

	/**
	 * The digits as "+digits", without a leading 00; "" where there are no digits.
	 */
	static String normalizePhone( String phone )
	{
		StringBuffer digits = new StringBuffer();

		for( int i = 0; i < phone.length(); i++ )
			if( phone.charAt( i ) >= '0' && phone.charAt( i ) <= '9' )
				digits.append( phone.charAt( i ) );

		String number = digits.toString();

		if( number.startsWith( "00" ) )
			number = number.substring( 2 );
		return number.length() == 0 ? "" : "+" + number;
	}

	/**
	 * "+79161234567" gives "+7 9161234567"; a number with no known country code stays as it is.
	 */
	static String formatPhone( String phone )
	{
		String code = PhoneCodes.getCountryCode( phone );

		return code.length() == 0 ? phone : code + " " + phone.substring( code.length() );
	}

	static Font getFont( int size )
	{
		return Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			size == 0 ? Font.SIZE_SMALL : size == 2 ? Font.SIZE_LARGE : Font.SIZE_MEDIUM );
	}

	static String base64( byte[] data )
	{
		String digits = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		StringBuffer out = new StringBuffer();

		for( int i = 0; i < data.length; i += 3 )
		{
			int n = ( data[i] & 255 ) << 16 | ( i + 1 < data.length ? ( data[i + 1] & 255 ) << 8 : 0 ) |
				( i + 2 < data.length ? data[i + 2] & 255 : 0 );

			for( int j = 0; j < 4; j++ )
				out.append( i + j <= data.length ? digits.charAt( n >> 18 - 6 * j & 63 ) : '=' );
		}
		return out.toString();
	}
}
