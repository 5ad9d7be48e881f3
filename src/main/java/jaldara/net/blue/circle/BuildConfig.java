package jaldara.net.blue.circle;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
