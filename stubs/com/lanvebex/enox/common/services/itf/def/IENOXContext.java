package com.lanvebex.enox.common.services.itf.def;

/**
 * Stand-in for the platform's security context: the adapter only checks that it is given one.
 */
public interface IENOXContext {
}
