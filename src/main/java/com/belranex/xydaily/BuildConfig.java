package com.belranex.xydaily;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
