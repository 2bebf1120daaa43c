package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the IronSource SDK, with no ad network behind it: an error the listener callbacks
 * name.
 */
public class IronSourceError {
}
