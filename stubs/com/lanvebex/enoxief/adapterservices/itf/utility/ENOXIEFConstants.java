package com.lanvebex.enoxief.adapterservices.itf.utility;

/**
 * Stand-in for the host framework's constants: the profiling key and the internal attribute
 * names that the adapter writes.
 */
public class ENOXIEFConstants {

	public static final String PROFILING_IENOXIEFOBJECTNAVIGATIONADAPTERSERVICES_GETXCADATTRIBUTES_BULK_USERATTRIBUTES = "IENOXIEFObjectNavigationAdapterServices.getXCADAttributes.bulk.userAttributes";

	public static final String sInternalAttributes = "InternalAttributes";
	public static final String sAuthoringFileSize = "AuthoringFileSize";
	public static final String sExternalIdentifier = "ExternalIdentifier";
	public static final String sMaturityState = "MaturityState";
	public static final String sProjectionFileName = "ProjectionFileName";
	public static final String sDisplayedName = "DisplayedName";
	public static final String sExposedType = "ExposedType";
	public static final String sRevision = "Revision";
	public static final String sInternalIdentifier = "InternalIdentifier";
	public static final String sDocId = "DocId";
}
