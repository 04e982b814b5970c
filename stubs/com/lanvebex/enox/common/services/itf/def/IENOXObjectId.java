package com.lanvebex.enox.common.services.itf.def;

/**
 * Stand-in for the platform's object id: carries the public id it was built from.
 */
public interface IENOXObjectId {

	String getPublicId();
}
