package com.lanvebex.enoxief.adapterservices.itf.def;

/**
 * Stand-in for the host framework's type of this name: the adapter names it only in signatures.
 */
public interface IENOXIEFRelationType {
}
