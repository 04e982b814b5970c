package com.lanvebex.enox.navigation.services.itf.def.v1;

import com.lanvebex.enox.common.services.itf.def.IENOXContext;
import com.lanvebex.enox.common.services.itf.def.IENOXObjectId;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's navigation services: only the bulk property read that the adapter calls.
 */
public interface IENOXNavigationServices {

	/**
	 * Properties of every object on the given paths, by object id; objects the service doesn't
	 * hold are left out. The stand-in answers all properties, whatever the property and
	 * operation lists.
	 */
	Map<IENOXObjectId, Map<String, Object>> getENOXProperties(IENOXContext context_iCtx, List<List<IENOXObjectId>> paths_iLstlst,
			List<String> properties_iLst, List<String> operations_iLst, Map<String, Object> parameters_iMap) throws Exception;
}
