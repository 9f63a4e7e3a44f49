/*
 * The phone's name and memory, and leaving the program.
 */
package bridano;

final class Platform
{
	static String getDescription()
	{
		return System.getProperty( "microedition.platform" );
	}

	static long getTotalMemory()
	{
		return Runtime.getRuntime().totalMemory();
	}

	static long getFreeMemory()
	{
		return Runtime.getRuntime().freeMemory();
	}

	static void exit()
	{
		Launcher.instance.notifyDestroyed();
	}
}
