package cmj.baselibrary.config;

/**
 * Keys of the extras that the cmj screens hand to the screens they open by route.
 */
public class BaseRouterConfig {
    /** The item the opened screen shows, as JSON. */
    public static final String TO_INTENT_KEY = "to_intent_key";
}
