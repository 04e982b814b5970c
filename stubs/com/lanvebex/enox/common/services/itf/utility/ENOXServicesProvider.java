package com.lanvebex.enox.common.services.itf.utility;

import com.lanvebex.enox.common.services.itf.def.IENOXObjectId;

/**
 * Stand-in for the platform's id factory: builds component and instance ids of a model.
 */
public class ENOXServicesProvider {

	/** An id of a model's component or instance, known by its public id */
	private record ENOXObjectId(String mModelName, boolean mInstance, String mPublicId) implements IENOXObjectId {
		@Override
		public String getPublicId() {
			return mPublicId;
		}
	}

	public static IENOXObjectId createComponentId(String modelName_iStr, String publicId_iStr) {
		return new ENOXObjectId(modelName_iStr, false, publicId_iStr);
	}

	public static IENOXObjectId createInstanceId(String modelName_iStr, String publicId_iStr) {
		return new ENOXObjectId(modelName_iStr, true, publicId_iStr);
	}
}
