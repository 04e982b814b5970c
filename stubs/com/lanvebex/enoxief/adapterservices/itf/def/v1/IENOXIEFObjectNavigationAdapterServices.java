package com.lanvebex.enoxief.adapterservices.itf.def.v1;

import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFBaseType;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFGraphicProperties;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFMultipleBinderEntity;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFObjectEntity;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFRelationType;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFType;

import jakarta.json.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host framework's object navigation adapter interface: the operations that
 * the adapter implements, in their signatures.
 */
public interface IENOXIEFObjectNavigationAdapterServices {

	Map<String, Map<String, Object>> searchObjectIdentifiers(Object securityContext_iObj, List<String> publicId_iLst,
			Map<String, String> filtersContext_iMap, Boolean completeProperties_iBool) throws Exception;

	Map<String, List<Map<String, String>>> searchObjectIdentifiersFromTNR(Object securityContext_iObj,
			Map<String, Map<String, String>> consolidatedTNR_iMap) throws Exception;

	Map<String, Object> expandXCADStructure(Object securityContext_iObj, Set<String> publicId_iSet, int depth_i) throws Exception;

	Map<String, Object> expandXCADStructure(Object securityContext_iObj, Set<String> publicId_iSet, int depth_i,
			List<String> attributes_iLst) throws Exception;

	Map<String, Map<String, Map<String, Map<String, Object>>>> completeXCADDependencyLinksWithAttributes(Object securityContext_iObj,
			List<String> publicId_iLst, List<IENOXIEFRelationType> relationTypes_iLst) throws Exception;

	Map<String, List<String>> getXCADECs(Object securityContext_iObj, List<String> publicId_iLst) throws Exception;

	Map<String, Boolean> isEC(Object securityContext_iObj, List<String> publicId_iLst) throws Exception;

	Set<String> getXCADFamilyItems(Object securityContext_iObj, String publicId_iStr) throws Exception;

	String getXCADFamilyActiveItem(Object securityContext_iObj, String publicId_iStr) throws Exception;

	String getXCADFamily(Object securityContext_iObj, String publicId_iStr) throws Exception;

	/**
	 * Internal attributes of the objects on the given paths of public ids, by public id.
	 */
	Map<String, Map<String, Map<String, Object>>> getXCADAttributes(Object securityContext_iObj, List<List<String>> paths_iLstlst,
			Map<String, List<String>> type2UserAttributesMap_iMap, Map<String, Object> parameters_iMap) throws Exception;

	String getXCADObjectFirstRevisionLabel(Object securityContext_iObj, String id_iStr) throws Exception;

	Map<String, Map<String, String>> getXCADObjectsAccess(Object securityContext_iObj, List<String> objects_iLst) throws Exception;

	Map<String, List<Map<String, String>>> getXCADFolderInfo(Object securityContext_iObj, List<String> objects_iLst) throws Exception;

	Map<String, String> getXCADRelationsStamp(Object securityContext_iObj, List<String> objects_iLst) throws Exception;

	Map<String, Map<String, String>> getXCADRelationsStampANDStatus(Object securityContext_iObj, List<String> objects_iLst) throws Exception;

	String getCADOriginFromXCADIntegrationName(String integrationName_iStr) throws Exception;

	List<String> compareConsolidatedStampWithPaths(Object securityContext_iObj, Map<String, List<List<String>>> paths_iMap,
			Map<String, String> consolidatedStamp_iMap, Map<String, String> integrationNameConsolidatedListMap_iMap) throws Exception;

	Map<String, Boolean> compareConsolidatedStampWithPathsAndReturnDiffInfo(Object securityContext_iObj, Map<String, List<List<String>>> paths_iMap,
			Map<String, String> consolidatedStamp_iMap, Map<String, String> integrationNameConsolidatedListMap_iMap) throws Exception;

	Map<List<String>, IENOXIEFGraphicProperties> getGraphicPropertiesBulk(Object securityContext_iObj,
			List<List<String>> BULKPathToObjectMap_iMap) throws Exception;

	Map<String, Object> completeBasedOnXCADGenericType(Object securityContext_iObj, Map<IENOXIEFBaseType, Set<String>> baseTypeToIdSetMap_iMap,
			int depth_i, Set<IENOXIEFRelationType> relationsFilter_iSet, Set<IENOXIEFType> fileTypeFilter_iSet) throws Exception;

	Map<String, Map<String, Map<String, String>>> getAttributesNativeInfosFromNativeName(Object securityContext_iObj,
			Map<String, Set<String>> nativeNameToAttributesSetMap_iMap) throws Exception;

	Map<String, Object> executeExpandFilter(Object securityContext_iObj, Set<String> Publicid_iSet) throws Exception;

	Map<String, List<Map<String, String>>> getXCADTemplate(Object securityContext_iObj, Set<String> id_iSet) throws Exception;

	Map<String, List<Map<String, List<Object>>>> getDerivedOutputAndJobDetails(Object securityContext_iObj,
			Map<String, List<String>> publicId_iMap, boolean computeJobStamps_i) throws Exception;

	Map<IENOXIEFObjectEntity, List<IENOXIEFMultipleBinderEntity>> completeMultipleBinders(Object securityContext_iObj,
			Set<IENOXIEFObjectEntity> document_iSet) throws Exception;

	Map<String, String> getObjectIdsFromImportIds(Object securityContext_iObj, List<String> importIds_iLst,
			String exposedTypeName_iStr) throws Exception;

	String getDerivedFormatAsJson(Object securityContext_iObj, String publicId_iStr, String derivedFormat_iStr) throws Exception;

	Map<String, Boolean> isXCADComponentsSynchronizedWithStructure(Object securityContext_iObj, Set<String> componentIds,
			String integrationId) throws Exception;

	JsonObject getNlsStateName(Object securityContext_iObj, String state) throws Exception;
}
