package com.lanvebex.enox.common.services.itf.utility;

/**
 * Stand-in for the platform's declarations: the model name the adapter works on.
 */
public class ENOXDeclarations {

	public static final String sENOPSUModelName = "ENOPSU";
}
