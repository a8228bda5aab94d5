package belroren.charts;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
