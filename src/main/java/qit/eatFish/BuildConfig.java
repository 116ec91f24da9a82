package qit.eatFish;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
