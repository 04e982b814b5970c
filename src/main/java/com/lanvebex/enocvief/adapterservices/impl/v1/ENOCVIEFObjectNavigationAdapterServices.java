/*
 * Implements the object navigation adapter interface, but only getXCADAttributes does real work;
 * every other override throws UnsupportedOperationException. The constructor looks up a navigation
 * service for a fixed model name and keeps it in a field. getXCADAttributes reads from that field.
 * That method turns lists of public ids into paths of component and instance object ids and sends
 * all paths to the service in one bulk call. It then copies selected raw properties of each
 * returned object into a map of internal attribute keys, keyed by the object's public id.
 */
package com.lanvebex.enocvief.adapterservices.impl.v1;

import com.lanvebex.enox.common.services.itf.def.IENOXContext;
import com.lanvebex.enox.common.services.itf.def.IENOXObjectId;
import com.lanvebex.enox.common.services.itf.utility.ENOXDeclarations;
import com.lanvebex.enox.common.services.itf.utility.ENOXServicesProvider;
import com.lanvebex.enox.navigation.services.itf.def.v1.IENOXNavigationServices;
import com.lanvebex.enox.navigation.services.itf.utility.ENOXNavigationServicesProvider;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFBaseType;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFGraphicProperties;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFMultipleBinderEntity;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFObjectEntity;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFRelationType;
import com.lanvebex.enoxief.adapterservices.itf.def.IENOXIEFType;
import com.lanvebex.enoxief.adapterservices.itf.def.v1.IENOXIEFObjectNavigationAdapterServices;
import com.lanvebex.enoxief.adapterservices.itf.utility.ENOXIEFConstants;

import jakarta.json.Json;
import jakarta.json.JsonArray;
import jakarta.json.JsonObject;
import jakarta.json.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;
import org.slf4j.profiler.Profiler;
import org.slf4j.profiler.ProfilerRegistry;

public class ENOCVIEFObjectNavigationAdapterServices implements IENOXIEFObjectNavigationAdapterServices {

	/**
	 * One logger shared by all instances. Most messages go out at debug or trace level, so normal
	 * runs stay quiet.
	 */
	private static final XLogger mLogger = XLoggerFactory.getXLogger(ENOCVIEFObjectNavigationAdapterServices.class);
	/**
	 * Set by the constructor and used by getXCADAttributes without a null check. It is protected,
	 * so subclasses can read it or replace it.
	 */
	protected IENOXNavigationServices mENOXCVNavigationServices = null;
	
	/**
	 * Constructor
	 * @throws Exception 
	 */
	public ENOCVIEFObjectNavigationAdapterServices () throws Exception {
		// The lookup uses the same model name that getXCADAttributes uses when creating ids, so
		// the service and the ids refer to the same model. If the provider throws, construction
		// fails and no instance exists.
		mLogger.trace("ENOCVIEFObjectNavigationAdapterServices constructor()");				
		mENOXCVNavigationServices = ENOXNavigationServicesProvider.getENOXNavigationServices("v2",ENOXDeclarations.sENOPSUModelName);		
		
	}


	@Override
	public Map<String, Map<String, Object>> searchObjectIdentifiers(Object securityContext_iObj,
			List<String> publicId_iLst, Map<String, String> filtersContext_iMap, Boolean completeProperties_iBool)
			throws Exception {
		// Like the other stub overrides below, this one has no behaviour: any call fails
		// immediately. Callers must not route this operation to this adapter.
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, List<Map<String, String>>> searchObjectIdentifiersFromTNR(Object securityContext_iObj,
			Map<String, Map<String, String>> consolidatedTNR_iMap) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Both overloads of expandXCADStructure are unsupported, the three-argument one here and the
	 * one that also takes an attribute list further down.
	 */
	@Override
	public Map<String, Object> expandXCADStructure(Object securityContext_iObj,
			Set<String> publicId_iSet, int depth_i) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Map<String, Map<String, Map<String, Object>>>>
	completeXCADDependencyLinksWithAttributes(Object securityContext_iObj,List<String> publicId_iLst, List<IENOXIEFRelationType> relationTypes_iLst) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, List<String>> getXCADECs(Object securityContext_iObj, List<String> publicId_iLst)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Boolean> isEC(Object securityContext_iObj, List<String> publicId_iLst) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Set<String> getXCADFamilyItems(Object securityContext_iObj, String publicId_iStr) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getXCADFamilyActiveItem(Object securityContext_iObj, String publicId_iStr) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getXCADFamily(Object securityContext_iObj, String publicId_iStr) throws Exception {
		throw new UnsupportedOperationException();
	}
	/**
	 * Each inner list of paths_iLstlst is one path of public ids, alternating component and
	 * instance and starting with a component. The result maps each returned object's public id to
	 * a one-entry map. That entry's key is the internal-attributes constant, and its value holds
	 * the translated properties. parameters_iMap is passed to the navigation service as given,
	 * even when it is null.
	 */
	@Override
	public Map<String, Map<String, Map<String, Object>>> getXCADAttributes(Object securityContext_iObj,
			List<List<String>> paths_iLstlst,
			Map<String, List<String>> type2UserAttributesMap_iMap,
			Map<String, Object> parameters_iMap) throws Exception {
		 // Stays empty when the navigation service returns null, so callers get an empty map
		 // rather than null.
		 Map<String, Map<String, Map<String, Object>>> ReturnedMap = new HashMap<String, Map<String, Map<String, Object>>>();
		 
        //Check entry parameters
		 if (!(securityContext_iObj instanceof IENOXContext)) 
			 throw new Exception("Context object doesn't implement IENOXContext");
		 IENOXContext securityContext = (IENOXContext)securityContext_iObj;				 
        		
        // Only a null list is rejected. An empty list still reaches the bulk call with no paths,
        // and the result then depends only on what the service returns.
        if (null == paths_iLstlst) {
            throw new Exception("List of input paths is null");
        }				 		        
        mLogger.debug("#### Entering ENOCVIEFObjectNavigationAdapterServices::getXCADAttributes ... ");
        mLogger.debug("\t\t\tInput paths size is  : "+ paths_iLstlst.size());
        if (type2UserAttributesMap_iMap != null)
        	mLogger.debug("\t\t\tInput ExposedTypeWithUserAttributes size is  : "+ type2UserAttributesMap_iMap.size());
        if (parameters_iMap != null)
        	mLogger.debug("\t\t\tInput Parameters size is  : "+ parameters_iMap.size());
        
        try {
        	ProfilerRegistry registry = ProfilerRegistry.getThreadContextInstance();
        	Profiler profiler = null;
        	if(registry != null) {
        		profiler = registry.get(ENOXIEFConstants.PROFILING_IENOXIEFOBJECTNAVIGATIONADAPTERSERVICES_GETXCADATTRIBUTES_BULK_USERATTRIBUTES);
        	}
        	
            List<List<IENOXObjectId>> paths = new ArrayList<List<IENOXObjectId>>();
            // Caches ids by public id across all paths, so a public id that occurs in several
            // paths maps to one shared id object. The kind chosen at its first position is kept.
            // For example, an id first seen at position 0 stays a component id even if a later
            // path holds it at position 1.
            Map<String, IENOXObjectId> idsBuffer = new HashMap<String, IENOXObjectId>();
            /* Prepare paths */            
            for(List<String> currentPath : paths_iLstlst) {
                List<IENOXObjectId> currentPathIds = new ArrayList<IENOXObjectId>();
                // Resets for every path, so position parity is counted from the start of each
                // path. For the path [A, i1, B], A and B become component ids and i1 becomes an
                // instance id.
                int count = 0;
                for(String pid : currentPath) {
                    IENOXObjectId currId = null;
                    if(!idsBuffer.containsKey(pid)) {
                    	// Even positions in a path are components, odd positions are instances
                    	if(count %2 == 0) {
                    		currId = ENOXServicesProvider.createComponentId(ENOXDeclarations.sENOPSUModelName, pid);
                    	}
                    	else {
                    		currId = ENOXServicesProvider.createInstanceId(ENOXDeclarations.sENOPSUModelName, pid);
                    	}
                        idsBuffer.put(pid, currId);
                    } else {
                        currId = idsBuffer.get(pid);
                    }                    
                    currentPathIds.add(currId);
                    count++;
                }
                paths.add(currentPathIds);
            }
            mLogger.debug("\t\t## Call ENOCVIEFObjectNavigationAdapterServices.getPropertiesAndOperationsXCAD ... ");
            // Sends all paths in a single bulk call rather than one call per path. The two null
            // arguments are passed as they stand.
            Map<IENOXObjectId, Map<String, Object>> returned_IENOXObjectIdPropertiesMap = this.mENOXCVNavigationServices.getENOXProperties(securityContext, paths, null, null, parameters_iMap);
            if(returned_IENOXObjectIdPropertiesMap != null) {
            	Iterator<Entry<IENOXObjectId, Map<String, Object>>> IENOXObjectIdMapIterator = returned_IENOXObjectIdPropertiesMap.entrySet().iterator();
                mLogger.debug("\t\tIterate over ENOXObjectId to get attributes and operations");                
                /* Complete data of ENOXObjectId */
                while(IENOXObjectIdMapIterator.hasNext()) {              
                	// Created fresh for each object, so no attribute map is shared between entries
                	// of the result.
                	Map<String, Map<String, Object>> currentXcadObjectKeyToAttributesMap = new HashMap<String, Map<String,Object>>(); 
                    Entry<IENOXObjectId, Map<String, Object>> currentEntry = IENOXObjectIdMapIterator.next();                         
                    // Result entries are keyed by public id. If the service returns two object ids
                    // with the same public id, the later entry replaces the earlier one.
                    String currentObjectId = currentEntry.getKey().getPublicId();
                    mLogger.trace("\t\t\tCurrent ENOXObjectId is "+ currentObjectId + ".");
                    /* Collect the internal attributes of the ENOXObjectId */ 
                    Map<String,Object> XCADObjectAttributesMap = currentEntry.getValue();                    
                    Map<String,Object> internalAttributes = new HashMap<String,Object>();  
                    
                    /* Use authfilesizevpm; fall back to authfilesize when authfilesizevpm is missing or empty */
					if (XCADObjectAttributesMap.get("authfilesizevpm") != null) {
						internalAttributes.put(ENOXIEFConstants.sAuthoringFileSize, XCADObjectAttributesMap.get("authfilesizevpm").toString());
					}
					if (internalAttributes.get(ENOXIEFConstants.sAuthoringFileSize) == null
							|| internalAttributes.get(ENOXIEFConstants.sAuthoringFileSize).toString().isEmpty()) {
						if (XCADObjectAttributesMap.get("authfilesize") != null) {
							internalAttributes.put(ENOXIEFConstants.sAuthoringFileSize, XCADObjectAttributesMap.get("authfilesize").toString());
						}
					}                     
                    // Each remaining source key is copied through toString only when its value is
                    // non-null. Missing properties are therefore absent from the internal map
                    // rather than stored as null.
                    if (XCADObjectAttributesMap.get("identifier") != null) {
						internalAttributes.put(ENOXIEFConstants.sExternalIdentifier, XCADObjectAttributesMap.get("identifier").toString());
					}					
                    if (XCADObjectAttributesMap.get("current") != null) {
						internalAttributes.put(ENOXIEFConstants.sMaturityState, XCADObjectAttributesMap.get("current").toString());
					}
					if (XCADObjectAttributesMap.get("xcadpersistencyfilename") != null) {
						internalAttributes.put(ENOXIEFConstants.sProjectionFileName, XCADObjectAttributesMap.get("xcadpersistencyfilename").toString());
					}
					if (XCADObjectAttributesMap.get("label") != null) {
						internalAttributes.put(ENOXIEFConstants.sDisplayedName, XCADObjectAttributesMap.get("label").toString());
					}
					if (XCADObjectAttributesMap.get("type") != null) {
						internalAttributes.put(ENOXIEFConstants.sExposedType, XCADObjectAttributesMap.get("type").toString());
					}
					if (XCADObjectAttributesMap.get("revision") != null) {
						internalAttributes.put(ENOXIEFConstants.sRevision, XCADObjectAttributesMap.get("revision").toString());
					}  
					if (XCADObjectAttributesMap.get("physicalid") != null) {
						internalAttributes.put(ENOXIEFConstants.sInternalIdentifier, XCADObjectAttributesMap.get("physicalid").toString());
					}
					if (XCADObjectAttributesMap.get("mappingtable") != null) {
						// The value is cast to String and parsed as JSON of the shape
						// {"References":[{"Instances":[{"CustomData":...}]}]}. Only the first
						// reference and its first instance are read. A missing array gives null
						// and then a NullPointerException. An empty array throws
						// IndexOutOfBoundsException. A missing or non-string CustomData makes
						// getString throw. Any of these failures aborts the whole call.
						String mappingtable = (String)XCADObjectAttributesMap.get("mappingtable");
						JsonReader jsonReader = Json.createReader(new StringReader(mappingtable));
						JsonObject jsonObj = jsonReader.readObject();
						JsonArray jsonReferences = jsonObj.getJsonArray("References");
						JsonObject jsonReferencesObj = jsonReferences.getJsonObject(0);
						JsonArray jsonInstances = jsonReferencesObj.getJsonArray("Instances");
						JsonObject jsonInstancesObj = jsonInstances.getJsonObject(0);
						String docId = jsonInstancesObj.getString("CustomData");
						internalAttributes.put(ENOXIEFConstants.sDocId, docId); 
					}
					// Every object returned by the service gets an entry, even when none of the
					// source keys were present and the internal map is empty.
					if(internalAttributes != null) {
		                /* Store the internal attributes under the object's public id */
						currentXcadObjectKeyToAttributesMap.put(ENOXIEFConstants.sInternalAttributes, internalAttributes);
		                ReturnedMap.put(currentObjectId, currentXcadObjectKeyToAttributesMap);
		            }
                }
            }
            // Logs the size of the raw service result, which can be larger than the result map
            // when public ids repeat.
            if(returned_IENOXObjectIdPropertiesMap != null) {
     	       mLogger.debug("\t\tSize of returned ENOXObjectIds : " + returned_IENOXObjectIdPropertiesMap.size());
            }
        } catch(Exception ex) {
            // Exceptions from id creation, the bulk service call or JSON parsing reach the caller
            // unchanged. No partial result is returned, because the method exits before its return
            // statement.
            throw ex;
        }
        mLogger.debug("#### Exit ENOPSUIEFObjectNavigationAdapterServices::getXCADAttributes.");         
        // Keys are public ids as reported by the service, so they may differ from the inputs when
        // the service returns fewer objects than were requested.
        return ReturnedMap;
	}

	@Override
	public String getXCADObjectFirstRevisionLabel(Object securityContext_iObj, String id_iStr) throws Exception {
		// Unsupported, like the other stubs. No first-revision lookup takes place here.
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Map<String, String>> getXCADObjectsAccess(Object securityContext_iObj, List<String> objects_iLst)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, List<Map<String, String>>> getXCADFolderInfo(Object securityContext_iObj,
			List<String> objects_iLst) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, String> getXCADRelationsStamp(Object securityContext_iObj, List<String> objects_iLst)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Map<String, String>> getXCADRelationsStampANDStatus(Object securityContext_iObj,
			List<String> objects_iLst) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getCADOriginFromXCADIntegrationName(String integrationName_iStr) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<String> compareConsolidatedStampWithPaths(Object securityContext_iObj,
			Map<String, List<List<String>>> paths_iMap, Map<String, String> consolidatedStamp_iMap,
			Map<String, String> integrationNameConsolidatedListMap_iMap) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Boolean> compareConsolidatedStampWithPathsAndReturnDiffInfo(Object securityContext_iObj,
			Map<String, List<List<String>>> paths_iMap, Map<String, String> consolidatedStamp_iMap,
			Map<String, String> integrationNameConsolidatedListMap_iMap) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<List<String>, IENOXIEFGraphicProperties> getGraphicPropertiesBulk(Object securityContext_iObj,
			List<List<String>> BULKPathToObjectMap_iMap) throws Exception {
		// Unsupported. No graphic properties are computed for any of the given paths.
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Object> completeBasedOnXCADGenericType(Object securityContext_iObj,
			Map<IENOXIEFBaseType, Set<String>> baseTypeToIdSetMap_iMap, int depth_i,
			Set<IENOXIEFRelationType> relationsFilter_iSet, Set<IENOXIEFType> fileTypeFilter_iSet) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Map<String, Map<String, String>>> getAttributesNativeInfosFromNativeName(
			Object securityContext_iObj, Map<String, Set<String>> nativeNameToAttributesSetMap_iMap) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, Object> executeExpandFilter(Object securityContext_iObj, Set<String> Publicid_iSet)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, List<Map<String, String>>> getXCADTemplate(Object securityContext_iObj, Set<String> id_iSet)
			throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, List<Map<String, List<Object>>>> getDerivedOutputAndJobDetails(Object securityContext_iObj,
																					  Map<String, List<String>> publicId_iMap, boolean computeJobStamps_i) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<IENOXIEFObjectEntity, List<IENOXIEFMultipleBinderEntity>> completeMultipleBinders(Object securityContext_iObj, 
		Set<IENOXIEFObjectEntity> document_iSet) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public Map<String, String> getObjectIdsFromImportIds(Object securityContext_iObj, List<String> importIds_iLst,
														 String exposedTypeName_iStr) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getDerivedFormatAsJson(Object securityContext_iObj, String publicId_iStr, String derivedFormat_iStr)
			throws Exception {
		throw new UnsupportedOperationException();
	}


	@Override
	public Map<String, Boolean> isXCADComponentsSynchronizedWithStructure(Object securityContext_iObj,
			Set<String> componentIds, String integrationId) throws Exception {
		// Unsupported. No synchronization check is made for the given components or integration
		// id.
		throw new UnsupportedOperationException();
	}


	@Override
	public Map<String, Object> expandXCADStructure(Object securityContext_iObj,
			Set<String> publicId_iSet, int depth_i, List<String> attributes_iLst) throws Exception {
		// Unsupported even though an attribute list is accepted. Passing attributes does not
		// change the result.
		throw new UnsupportedOperationException();
	}


	@Override
	public JsonObject getNlsStateName(Object securityContext_iObj, String state) throws Exception {
		// Unsupported. No state name is resolved, and callers get the exception instead of a JSON
		// object.
		throw new UnsupportedOperationException();
	}
}
