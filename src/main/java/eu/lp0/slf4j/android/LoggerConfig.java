/*
 * Holds a partial logger configuration of four settings, in which null means unset. Configurations
 * are layered by merging other sources into the fields that are still null, until isComplete
 * reports all four set. DEFAULT is a fully populated fallback.
 */
package eu.lp0.slf4j.android;

/**
 * Convenience object for building logger configuration objects
 */
final class LoggerConfig
{

    /** Object to use as a default object */
    static final LoggerConfig DEFAULT = new LoggerConfig();
    /**
     * Fills every field, so DEFAULT.isComplete() is true and merging DEFAULT into any
     * configuration completes it.
     */
    static
    {
        DEFAULT.tag = "";
        DEFAULT.logLevel = LogLevel.NATIVE;
        DEFAULT.showName = ShowName.FALSE;
        DEFAULT.enabled = false;
    };

    String tag;
    LogLevel logLevel;
    ShowName showName;
    /**
     * A Boolean object rather than boolean, so null can mean unset; no constructor assigns it.
     */
    Boolean enabled;

    LoggerConfig()
    {

    }

    LoggerConfig(String tag)
    {
        this.tag = tag;
    }

    LoggerConfig(LogLevel logLevel)
    {
        this.logLevel = logLevel;
    }

    LoggerConfig(ShowName showName)
    {
        this.showName = showName;
    }

    /**
     * Checks if this LoggerConfig is complete, i.e. contains values for all fields
     * 
     * @return If this LoggerConfig is complete
     */
    final boolean isComplete()
    {
        return tag != null && logLevel != null && showName != null && enabled != null;
    }

    /**
     * Merges values from otherConfig into any undefined values in this LoggerConfig
     * 
     * @param otherConfig
     *            Source LoggerConfig to take values from
     * @return If this LoggerConfig was already complete before merging,
     *         or, when otherConfig is null, if it is complete
     */
    final boolean mergeFrom(final LoggerConfig otherConfig)
    {
        if (otherConfig == null)
            return isComplete();
        // Reports whether nothing was missing before the merge. Null fields are copied even when
        // the source's own value is null, so a false return does not guarantee completeness
        // afterwards; for example, a config holding only a tag, merged with a full source, returns
        // false and is then complete.
        boolean isComplete = true;
        if (tag == null)
        {
            tag = otherConfig.tag;
            isComplete = false;
        }
        if (logLevel == null)
        {
            logLevel = otherConfig.logLevel;
            isComplete = false;
        }
        if (showName == null)
        {
            showName = otherConfig.showName;
            isComplete = false;
        }
        if (enabled == null)
        {
            enabled = otherConfig.enabled;
            isComplete = false;
        }
        return isComplete;
    }

    /**
     * Show logger name setting
     */
    enum ShowName
    {
        FALSE,
        SHORT,
        COMPACT,
        LONG,
        CALLER
    }

}
