package com.renlavio.activity;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
